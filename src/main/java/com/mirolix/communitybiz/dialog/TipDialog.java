/*
 * A confirmation dialog without a title bar: the caller sets its text and attaches handlers to the
 * confirm and cancel buttons.
 */
package com.mirolix.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirolix.communitybiz.R;

/**
 * Asks to confirm: a text with cancel and confirm buttons.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Setting the layout here lets the setters find their views right after construction.
        setContentView(R.layout.dialog_tip);
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.tv_tip)).setText(text);
    }

    /**
     * A button does only what its listener does, so the listener must dismiss the dialog itself.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        findViewById(R.id.bt_positive).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.bt_negative).setOnClickListener(listener);
    }
}
