/*
 * Adapts EagleService to IServicePlugin and sets the service host from the SDK parameters on
 * construction, so later customer-service calls use the configured host.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;

public class EagleServiceUser implements IServicePlugin {
    public EagleServiceUser(Activity ctx) {
        EagleService.getInstance().init(EagleSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String fun) {
        return true;
    }

    @Override
    public void openCustomerService(String appId) {
        EagleService.getInstance().openCustomerService(appId);

    }
}
