/*
 * The game's settings for this channel, read from the SDK's config asset: the customer-service
 * app id and the pay notify URL passed with every purchase.
 */
package com.solvarex.sdk;

import com.dalrerio.mixsdk.sdk.EagleSDK;

public class SdkConfig {
	public static String appid = EagleSDK.getInstance().getSDKParams().getString("SERVICE_APPID");
	public static String PayNotifyUrl = EagleSDK.getInstance().getSDKParams().getString("PAY_NOTIFY_URL");
}
