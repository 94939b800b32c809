package com.mirolix.communitybiz.model;

/**
 * The server's reply: error "0" on success, else message says why.
 */
public class BizResponse {
    public String error;
    public String message;
    public Data data;
}
