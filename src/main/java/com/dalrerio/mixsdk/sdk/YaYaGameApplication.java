/*
 * Application subclass that forwards attach, configuration change, create and terminate to
 * EagleSDK, each one after the LFQuickApplication superclass has handled it.
 */
package com.dalrerio.mixsdk.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.lf.sdk.LFQuickApplication;

public class YaYaGameApplication extends LFQuickApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so the base context is already attached when EagleSDK receives it.
        EagleSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EagleSDK.getInstance().onAppConfigurationChanged(this, newConfig);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        EagleSDK.getInstance().onAppCreate(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        EagleSDK.getInstance().onTerminate();

    }
}
