/*
 * Opens the RalneRex customer-service screen, filled in with the current channel, device, login
 * and role details. init must run first to set the service host from the SDK parameters; otherwise
 * the empty default host is passed on. One shared instance is created lazily by getInstance.
 */
package com.dalrerio.mixsdk.sdk;

import android.text.TextUtils;

import com.dalrerio.mixsdk.sdk.did.RalneRexUtils;
import com.dalrerio.mixsdk.sdk.log.Log;
import com.dalrerio.mixsdk.sdk.plugin.EagleUser;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;

import ralnerex.customservice.ServiceEntity;
import ralnerex.customservice.RalneRexService;

public class EagleService {

    private String host = "";
    private static EagleService mEagleService;

    public static EagleService getInstance() {
        if (mEagleService == null) {
            mEagleService = new EagleService();
        }
        return mEagleService;
    }

    private boolean isNull(String str) {
        // Treats the literal string "null" like an empty one, so a role name of "null" is left off
        // the entity instead of being sent.
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    public void init(SDKParams sdkParams) {
        this.host = sdkParams.getString("SERVICE_HOST");
    }

    public void openCustomerService(final String appId) {
        // An empty or null appId does nothing, and no listener fires.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        ServiceEntity entity = new ServiceEntity();
        // Appending the channel values to an empty string turns them into strings.
        entity.setC("" + EagleSDK.getInstance().getCurrChannel());
        entity.setSc("" + EagleSDK.getInstance().getSubChannel());
        entity.setExtc(EagleSDK.getInstance().getExtChannel());
        entity.setDeviceId(RalneRexUtils.getDeviceID(EagleSDK.getInstance().getContext()));
        EagleToken eagleToken = EagleSDK.getInstance().getUToken();

        // User ID and token are set only when a login token exists; otherwise those fields stay
        // unset.
        if (eagleToken != null) {
            entity.setUid(eagleToken.getUserID() + "");
            entity.setLoginToken(eagleToken.getToken());
        }
        UserExtraData userData = EagleUser.getInstance().getUserExtraData();

        if (userData != null) {
            if (!isNull(userData.getServerName())) {
                entity.setRegionServer(userData.getServerName());
            }
            if (!isNull(userData.getRoleLevel())) {
                entity.setCharLevel(userData.getRoleLevel());
            }
            if (!isNull(userData.getRoleName())) {
                entity.setCharName(userData.getRoleName());
            }
            if (!isNull(userData.getVip())) {
                entity.setVipLevel(userData.getVip());
            }
        }
        // The result is only logged, so callers get no success or failure signal.
        RalneRexService.getInstance().init(EagleSDK.getInstance().getContext(), appId, host, entity, new RalneRexService.OnServiceInitListener() {
            @Override
            public void onSuccess() {
                Log.d("EagleSDK", "客服系统打开成功");
            }

            @Override
            public void onFailure(String error) {
                Log.d("EagleSDK", error);
            }
        });

    }
}
