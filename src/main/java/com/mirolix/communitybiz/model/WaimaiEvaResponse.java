/*
 * A server reply whose data is one takeaway comment.
 */
package com.mirolix.communitybiz.model;

public class WaimaiEvaResponse {
    public String error;
    public String message;
    public WaimaiEvaData data;
}
