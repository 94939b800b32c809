/*
 * A shop's bank account, held in the my_bank field of Data.
 */
package com.mirolix.communitybiz.model;

import java.io.Serializable;

public class Bank implements Serializable {
    public String account_name;
    /** The bank's name. */
    public String account_type;
    public String account_number;
}
