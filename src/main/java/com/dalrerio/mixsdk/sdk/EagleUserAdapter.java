/*
 * The channel's user plugin as EagleUser drives it; a channel overrides what it supports.
 */
package com.dalrerio.mixsdk.sdk;

public abstract class EagleUserAdapter {
    public void login() {
    }

    public void logout() {
    }

    public void switchLogin() {
    }

    public boolean showAccountCenter() {
        return false;
    }

    public void submitExtraData(UserExtraData data) {
    }

    public void exit() {
    }

    public boolean isSupportMethod(String funName) {
        return false;
    }

    public String getJsonExt() {
        return "";
    }
}
