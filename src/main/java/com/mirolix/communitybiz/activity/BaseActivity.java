package com.mirolix.communitybiz.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Super of every screen. Each screen draws its own title bar.
 */
public class BaseActivity extends FragmentActivity {
}
