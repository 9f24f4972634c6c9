/*
 * Update plugin: init takes an activity, and isNeedToUpdate answers through the given listener.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;

import com.dalrerio.mixsdk.sdk.impl.listeners.IEagleUpdateListener;

public interface IUpdatePlugin {
    void init(Activity ctx);

    void isNeedToUpdate(Activity ctx, IEagleUpdateListener listener);

    boolean isSupportMethod(String fun);
}
