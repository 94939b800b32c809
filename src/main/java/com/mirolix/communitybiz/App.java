package com.mirolix.communitybiz;

import android.app.Application;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Builds Hawk at start and keeps the application context for the helpers that have none of their
 * own (MyToast, Utils, HttpUtils).
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
    }

    public static Context getContext() {
        return context;
    }
}
