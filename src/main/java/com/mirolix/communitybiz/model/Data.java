package com.mirolix.communitybiz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a reply; each request fills the fields it is about.
 */
public class Data implements Serializable {
    public Verify verify;
    public String logo;
    public String title;
    public String info;
    public Bank my_bank;
    public List<String> bank_list;
    public List<Items> items;
    /** Name of the parent category whose children are listed. */
    public String father;
}
