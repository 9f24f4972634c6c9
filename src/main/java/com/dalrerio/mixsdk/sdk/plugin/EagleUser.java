/*
 * Holds the channel's user plugin, created at EagleSDK.init, and the last role record submitted.
 */
package com.dalrerio.mixsdk.sdk.plugin;

import com.dalrerio.mixsdk.sdk.EagleUserAdapter;
import com.dalrerio.mixsdk.sdk.UserExtraData;
import com.dalrerio.mixsdk.sdk.YaYaUser;

public class EagleUser {
    private static EagleUser mEagleUser;
    private EagleUserAdapter userPlugin;
    private UserExtraData userExtraData;

    public static EagleUser getInstance() {
        if (mEagleUser == null) {
            mEagleUser = new EagleUser();
        }
        return mEagleUser;
    }

    public void init() {
        userPlugin = new YaYaUser();
    }

    public void login() {
        userPlugin.login();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void exit() {
        userPlugin.exit();
    }

    public void submitExtraData(UserExtraData data) {
        userExtraData = data;
        userPlugin.submitExtraData(data);
    }

    public boolean isSupport(String funName) {
        return userPlugin.isSupportMethod(funName);
    }

    public UserExtraData getUserExtraData() {
        return userExtraData;
    }
}
