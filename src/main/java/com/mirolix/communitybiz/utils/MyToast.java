package com.mirolix.communitybiz.utils;

import com.github.johnpersano.supertoasts.SuperToast;
import com.mirolix.communitybiz.App;

/**
 * Shows one SuperToast at a time: a new message replaces the one on screen.
 */
public class MyToast {

    private static MyToast instance;

    public static MyToast getInstance() {
        if (instance == null) {
            instance = new MyToast();
        }
        return instance;
    }

    /** background is one of SuperToast.Background. */
    public void showToast(String text, int background) {
        SuperToast.cancelAllSuperToasts();
        SuperToast toast = new SuperToast(App.getContext());
        toast.setText(text);
        toast.setBackground(background);
        toast.setDuration(SuperToast.Duration.SHORT);
        toast.show();
    }

    public void showToast(int resId, int background) {
        showToast(App.getContext().getString(resId), background);
    }
}
