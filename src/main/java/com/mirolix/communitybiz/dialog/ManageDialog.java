package com.mirolix.communitybiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirolix.communitybiz.R;

/**
 * A category form: its title, the parent's name, a name field and an order field, with cancel and
 * confirm buttons.
 */
public class ManageDialog extends Dialog {

    public ManageDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_manage);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void showTitle(String father) {
        ((TextView) findViewById(R.id.tv_father)).setText(father);
    }

    /** The name field. */
    public View getEditText1() {
        return findViewById(R.id.et_one);
    }

    /** The order field. */
    public View getEditText2() {
        return findViewById(R.id.et_two);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        findViewById(R.id.bt_positive).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.bt_negative).setOnClickListener(listener);
    }
}
