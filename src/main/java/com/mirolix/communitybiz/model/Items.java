package com.mirolix.communitybiz.model;

import java.io.Serializable;

/**
 * A row of a list: a group-buy item (tuan_id) or a category (cate_id).
 */
public class Items implements Serializable {
    public String tuan_id;
    public String cate_id;
    public String title;
    /** Position of a category among its siblings. */
    public String orderby;
    public String price;
    public String sales;
    /** End of a group-buy item's sale, in epoch seconds. */
    public String ltime;
}
