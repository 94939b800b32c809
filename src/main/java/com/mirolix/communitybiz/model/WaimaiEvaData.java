package com.mirolix.communitybiz.model;

import java.util.List;

/**
 * One takeaway comment.
 */
public class WaimaiEvaData {
    public String comment_id;
    public Member member;
    public String score;
    public String score_fuwu;
    public String score_kouwei;
    public String pei_time_label;
    public String content;
    /** "1" when photo_list holds photos. */
    public String have_photo;
    public List<String> photo_list;
    /** Epoch seconds. */
    public String dateline;
}
