/*
 * Stand-in for the channel SDK's user service (sign-in, account, billing, exit). It has no
 * screens and no server: every call answers at once through the one callback given at init.
 * Sign-in gives this device's account (an id made once per install) with a fresh token; a switch
 * of account makes a new account. Pay always answers unpaid, and exit always confirms.
 */
package com.lf.sdk.plugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;
import java.util.UUID;

public class LFUser {
    public static final int EVENT_INIT = 1;
    public static final int EVENT_LOGIN = 2;
    public static final int EVENT_SWITCH_ACCOUNT = 3;
    public static final int EVENT_LOGOUT = 4;
    public static final int EVENT_PAY = 5;
    public static final int EVENT_EXIT = 6;
    public static final int EVENT_BIND_MOBILE = 7;
    private static final String TAG = "LFUser";
    private static final String PREFS = "lf_account";
    private static LFUser mLFUser;
    private final SecureRandom random = new SecureRandom();
    private Callback callback;
    private long userId;
    private String token;

    public interface Callback {
        void onResult(int event, boolean success, String msg);
    }

    public static LFUser getInstance() {
        if (mLFUser == null) {
            mLFUser = new LFUser();
        }
        return mLFUser;
    }

    public boolean isSupport(String funName) {
        return "switchLogin".equals(funName) || "showAccountCenter".equals(funName);
    }

    public void init(Activity activity, Callback callback) {
        this.callback = callback;
        if (activity == null) {
            callback.onResult(EVENT_INIT, false, "no activity");
        } else {
            callback.onResult(EVENT_INIT, true, "init success");
        }
    }

    public void login(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            callback.onResult(EVENT_LOGIN, false, "no activity to sign in on");
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        userId = prefs.getLong("uid", 0);
        if (userId == 0) {
            userId = newAccount(prefs);
        }
        token = UUID.randomUUID().toString();
        Log.i(TAG, "signed in " + userId);
        callback.onResult(EVENT_LOGIN, true, "login success");
    }

    public void switchAccount(Activity activity) {
        userId = newAccount(activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE));
        token = UUID.randomUUID().toString();
        Log.i(TAG, "switched to " + userId);
        callback.onResult(EVENT_SWITCH_ACCOUNT, true, "switch success");
    }

    private long newAccount(SharedPreferences prefs) {
        long id = 100000000L + random.nextInt(900000000);
        prefs.edit().putLong("uid", id).commit();
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public void logout(Activity activity) {
        token = null;
        callback.onResult(EVENT_LOGOUT, true, "logout success");
    }

    public void showAccountCenter(Activity activity) {
        Log.i(TAG, "account centre of " + userId);
    }

    public void submitRoleData(Activity activity, int type, int serverId, String serverName, String roleId, String roleName, String roleLevel) {
        Log.i(TAG, "role data type=" + type + " server=" + serverId + "/" + serverName + " role=" + roleId + "/" + roleName + " level=" + roleLevel);
    }

    public void pay(Activity activity, String orderId, String productName, int price) {
        Log.i(TAG, "pay order=" + orderId + " product=" + productName + " price=" + price + ": unpaid");
        callback.onResult(EVENT_PAY, false, "unpaid");
    }

    public void exit(Activity activity) {
        callback.onResult(EVENT_EXIT, true, "exit confirmed");
    }

    /**
     * This stand-in's accounts have no bound mobile.
     */
    public boolean isBindMobile() {
        return false;
    }

    public void openBindMobilePage(Activity activity, String roleJson) {
        Log.i(TAG, "bind mobile page for " + roleJson);
        callback.onResult(EVENT_BIND_MOBILE, false, "no bind-mobile page here");
    }
}
