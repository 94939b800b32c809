/*
 * Shows one loading dialog that the user cannot cancel, held in a static slot, so any screen can
 * open and close it without keeping a reference.
 */
package com.mirolix.communitybiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.mirolix.communitybiz.R;

/**
 * The one blocking loading dialog: showing it again replaces the one shown before.
 */
public class CustomeroadingIndicatorDialog {

    /**
     * Holds the context it was built with until it is dismissed.
     */
    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        // The back key cannot close it; only dismiss() does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The slot is cleared even when nothing is showing, so a second dismiss does nothing.
        dialog = null;
    }
}
