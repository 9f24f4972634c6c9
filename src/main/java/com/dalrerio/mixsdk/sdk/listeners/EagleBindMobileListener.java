package com.dalrerio.mixsdk.sdk.listeners;

public interface EagleBindMobileListener {
    /**
     * type 1 is a bound mobile; any other type fails with the message.
     */
    void onResult(int type, String message);
}
