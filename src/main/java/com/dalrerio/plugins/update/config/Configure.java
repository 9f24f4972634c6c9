/*
 * The update check's URL from the developer config, and the data of the last update answer.
 */
package com.dalrerio.plugins.update.config;

import com.dalrerio.mixsdk.sdk.EagleSDK;

import org.json.JSONObject;

public class Configure {
    /**
     * The check URL; the request's sign is appended to it.
     */
    public static String DOWNLOAD_PATH = EagleSDK.getInstance().getSDKParams().getString("EAGLE_UPDATE_URL");

    /**
     * The data object of the last update answer: actionType, updateType, versionName, content and
     * downloadUrl.
     */
    public static JSONObject updateInfo = new JSONObject();

    /**
     * 1 soft update, 2 forced update.
     */
    public static int getUpdateType() {
        return updateInfo.optInt("updateType");
    }
}
