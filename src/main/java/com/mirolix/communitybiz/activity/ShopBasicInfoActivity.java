package com.mirolix.communitybiz.activity;

/**
 * Opened from the shop screens; it has no content yet.
 */
public class ShopBasicInfoActivity extends BaseActivity {
}
