/*
 * A bare server reply: error and message with no data.
 */
package com.mirolix.communitybiz.model;

public class ReplyBack {
    public String error;
    public String message;
}
