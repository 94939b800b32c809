package com.mirolix.communitybiz.model;

/**
 * Posted on the EventBus to tell screens which data changed.
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
