/*
 * Reports method support by name and opens customer service for an app id.
 */
package com.dalrerio.mixsdk.sdk;

public interface IServicePlugin {
    boolean isSupportMethod(String fun);

    void openCustomerService(String appId);
}
