/*
 * Drives the channel SDK (LFUser) for the game's activity and turns its answers into EagleSDK's
 * results: init, sign-in, switch of account, logout, pay, and the exit that finishes the game's
 * activity.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;

import com.dalrerio.mixsdk.sdk.listeners.EagleBindMobileListener;
import com.lf.sdk.plugin.LFUser;

/**
 * Lazily created singleton that forwards the game's requests to LFUser using the activity EagleSDK
 * holds. It routes each channel answer through onChannelResult, either to EagleSDK or to the
 * bind-mobile listener.
 */
public class YaYaSDK {
    private static YaYaSDK mYaYaSDK;
    /**
     * Listener from the latest openBindMobilePage call. A new call replaces it, and while it is
     * null, bind results are dropped.
     */
    private EagleBindMobileListener bindMobileListener;

    public static YaYaSDK getInstance() {
        if (mYaYaSDK == null) {
            mYaYaSDK = new YaYaSDK();
        }
        return mYaYaSDK;
    }

    /**
     * EagleSDK.getContext() must already hold the game's activity, so this needs EagleSDK.init to
     * have run. Channel answers then come back through the callback registered here.
     */
    public void initSDK() {
        LFUser.getInstance().init(EagleSDK.getInstance().getContext(), new LFUser.Callback() {
            @Override
            public void onResult(int event, boolean success, String msg) {
                onChannelResult(event, success, msg);
            }
        });
    }

    private void onChannelResult(int event, boolean success, String msg) {
        EagleSDK sdk = EagleSDK.getInstance();
        LFUser user = LFUser.getInstance();
        switch (event) {
            case LFUser.EVENT_INIT:
                sdk.onInitResult(success ? EagleSDK.CODE_INIT_SUCCESS : EagleSDK.CODE_INIT_FAIL, msg);
                break;
            case LFUser.EVENT_LOGIN:
                if (success) {
                    // User id and token are read from LFUser at the moment the answer arrives.
                    sdk.onLoginResult(user.getUserId(), user.getToken());
                } else {
                    sdk.onLoginFail(msg);
                }
                break;
            case LFUser.EVENT_SWITCH_ACCOUNT:
                if (success) {
                    sdk.onSwitchAccount(user.getUserId(), user.getToken());
                } else {
                    // A failed switch of account is reported as a failed sign-in, with
                    // CODE_LOGIN_FAIL.
                    sdk.onLoginFail(msg);
                }
                break;
            case LFUser.EVENT_LOGOUT:
                sdk.onLogout();
                break;
            case LFUser.EVENT_PAY:
                sdk.onPayResult(success ? EagleSDK.CODE_PAY_SUCCESS : EagleSDK.CODE_PAY_FAIL, msg);
                break;
            case LFUser.EVENT_EXIT:
                // Only a successful exit finishes the held activity; a failed one leaves it
                // running.
                if (success) {
                    sdk.getContext().finish();
                }
                break;
            case LFUser.EVENT_BIND_MOBILE:
                if (bindMobileListener != null) {
                    // Success maps to 1 and failure to 0 for the listener.
                    bindMobileListener.onResult(success ? 1 : 0, msg);
                }
                break;
            // Events without a case are ignored.
            default:
                break;
        }
    }

    public void login() {
        LFUser.getInstance().login(EagleSDK.getInstance().getContext());
    }

    public void logout() {
        LFUser.getInstance().logout(EagleSDK.getInstance().getContext());
    }

    public void switchLogin() {
        LFUser.getInstance().switchAccount(EagleSDK.getInstance().getContext());
    }

    public void showAccountCenter() {
        LFUser.getInstance().showAccountCenter(EagleSDK.getInstance().getContext());
    }

    public void submitExtraData(UserExtraData data) {
        // Only six values reach the channel; party, vip, money and the times are not passed.
        LFUser.getInstance().submitRoleData(EagleSDK.getInstance().getContext(), data.getDataType(),
                data.getServerID(), data.getServerName(), data.getRoleID(), data.getRoleName(), data.getRoleLevel());
    }

    public void exit() {
        LFUser.getInstance().exit(EagleSDK.getInstance().getContext());
    }

    public void pay(Activity activity, PayParams params) {
        // Pay uses the activity it is given rather than EagleSDK's stored one.
        LFUser.getInstance().pay(activity, params.getGameOrderID(), params.getProductName(), params.getPrice());
    }

    public boolean isBindMobile() {
        return LFUser.getInstance().isBindMobile();
    }

    public void openBindMobilePage(Activity activity, String roleJson, EagleBindMobileListener listener) {
        bindMobileListener = listener;
        LFUser.getInstance().openBindMobilePage(activity, roleJson);
    }
}
