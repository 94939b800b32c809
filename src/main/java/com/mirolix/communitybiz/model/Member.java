/*
 * The commenting customer's avatar and nickname, nested in a comment.
 */
package com.mirolix.communitybiz.model;

public class Member {
    public String face;
    public String nickname;
}
