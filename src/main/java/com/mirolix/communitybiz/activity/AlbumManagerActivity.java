package com.mirolix.communitybiz.activity;

/**
 * Opened from the shop screens; the first commit gives it no content.
 */
public class AlbumManagerActivity extends BaseActivity {
}
