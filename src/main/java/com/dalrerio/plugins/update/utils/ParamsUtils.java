/*
 * The update check's request: a JSON body of app id, channel, package and version code, signed with
 * the app key from the developer config.
 */
package com.dalrerio.plugins.update.utils;

import android.content.Context;

import com.dalrerio.mixsdk.sdk.EagleSDK;

import org.json.JSONObject;

import java.security.MessageDigest;

public class ParamsUtils {

    public static String createRequestParams(Context context) throws Exception {
        JSONObject params = new JSONObject();
        params.put("appId", EagleSDK.getInstance().getAppID());
        params.put("channel", EagleSDK.getInstance().getCurrChannel());
        params.put("package", context.getPackageName());
        params.put("versionCode", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        return params.toString();
    }

    /**
     * Lower-case hex MD5 of the params followed by the app key.
     */
    public static String createSign(String params) throws Exception {
        String appKey = EagleSDK.getInstance().getSDKParams().getString("EAGLE_APPKEY");
        byte[] digest = MessageDigest.getInstance("MD5").digest((params + appKey).getBytes("UTF-8"));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02x", b & 0xff));
        }
        return sign.toString();
    }
}
