/*
 * The SDK's entry point for the game's adapter: init, the user calls through EagleUser, pay and
 * bind mobile through the channel, customer service through the service plugin, and the game
 * activity's events.
 */
package com.dalrerio.mixsdk.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.PayParams;
import com.dalrerio.mixsdk.sdk.UserExtraData;
import com.dalrerio.mixsdk.sdk.YaYaSDK;
import com.dalrerio.mixsdk.sdk.listeners.EagleBindMobileListener;
import com.dalrerio.mixsdk.sdk.plugin.EagleUser;

public class EaglePlatform {
    private static EaglePlatform mEaglePlatform;

    public static EaglePlatform getInstance() {
        if (mEaglePlatform == null) {
            mEaglePlatform = new EaglePlatform();
        }
        return mEaglePlatform;
    }

    public void init(Activity activity, EagleInitListener listener) {
        EagleSDK.getInstance().init(activity, listener);
    }

    public void login(Activity activity) {
        EagleUser.getInstance().login();
    }

    public void logout() {
        EagleUser.getInstance().logout();
    }

    public void exitSDK() {
        EagleUser.getInstance().exit();
    }

    public void submitExtraData(UserExtraData data) {
        EagleUser.getInstance().submitExtraData(data);
    }

    public boolean isSupportMethod(String funName) {
        return EagleUser.getInstance().isSupport(funName);
    }

    public void pay(Activity activity, PayParams params) {
        YaYaSDK.getInstance().pay(activity, params);
    }

    public boolean isBindMobile() {
        return YaYaSDK.getInstance().isBindMobile();
    }

    public void openBindMobilePage(Activity activity, String roleJson, EagleBindMobileListener listener) {
        YaYaSDK.getInstance().openBindMobilePage(activity, roleJson, listener);
    }

    public void openCustomerService(String appId) {
        EagleSDK.getInstance().getServicePlugin().openCustomerService(appId);
    }

    public void onPause() {
        EagleSDK.getInstance().onPause();
    }

    public void onResume() {
        EagleSDK.getInstance().onResume();
    }

    public void onStart() {
        EagleSDK.getInstance().onStart();
    }

    public void onStop() {
        EagleSDK.getInstance().onStop();
    }

    public void onRestart() {
        EagleSDK.getInstance().onRestart();
    }

    public void onDestroy() {
        EagleSDK.getInstance().onDestroy();
    }

    public void onNewIntent(Intent newIntent) {
        EagleSDK.getInstance().onNewIntent(newIntent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EagleSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        EagleSDK.getInstance().onConfigurationChanged(newConfig);
    }
}
