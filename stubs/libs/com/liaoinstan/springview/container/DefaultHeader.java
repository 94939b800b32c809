/*
 * Stand-in for com.liaoinstan.springview.container.DefaultHeader, of a library that no registry
 * serves here: the line SpringView shows above its content while it refreshes.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新…");
    }
}
