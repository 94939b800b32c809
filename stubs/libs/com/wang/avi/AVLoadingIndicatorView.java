/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView, a library that no registry serves here.
 * Only what the app uses: a loading indicator placed in layouts. Android's ProgressBar does the
 * work.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
