/*
 * Core of the aggregation SDK. It loads the developer config when the application attaches, keeps
 * the game's activity and init listener, creates the plugins at init (crash reporting, customer
 * service, the channel's user plugin and the update check), and passes the channel's answers on
 * to the listener. The login token made from the channel's sign-in is kept for getUToken.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dalrerio.mixsdk.sdk.impl.listeners.IEagleUpdateListener;
import com.dalrerio.mixsdk.sdk.log.Log;
import com.dalrerio.mixsdk.sdk.platform.EagleInitListener;
import com.dalrerio.mixsdk.sdk.plugin.EagleUser;
import com.dalrerio.mixsdk.sdk.verify.EagleToken;
import com.dalrerio.plugins.update.EagleUpdate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Lazily created, process-wide singleton. Calls come in this order: onAppAttachBaseContext loads
 * the config, then init stores the activity and listener and starts the plugins. Only after that
 * can the channel's answers be forwarded, because each answer method calls the stored listener
 * directly.
 */
public class EagleSDK {
    /**
     * Result codes handed to the listener; YaYaSDK turns the channel's success flag into the
     * matching SUCCESS or FAIL code.
     */
    public static final int CODE_INIT_SUCCESS = 1;
    public static final int CODE_INIT_FAIL = 2;
    public static final int CODE_LOGIN_SUCCESS = 4;
    public static final int CODE_LOGIN_FAIL = 5;
    public static final int CODE_PAY_SUCCESS = 10;
    public static final int CODE_PAY_FAIL = 11;
    private static final String TAG = "EagleSDK";
    private static final String CONFIG_FILE = "eagle_developer_config.properties";
    private static EagleSDK mEagleSDK;
    private SDKParams sdkParams;
    private Activity context;
    private EagleInitListener listener;
    private EagleToken uToken;
    private ActivityCallbackAdapter activityCallback;
    private IServicePlugin servicePlugin;
    private IBuglyPlugin buglyPlugin;

    public static EagleSDK getInstance() {
        if (mEagleSDK == null) {
            mEagleSDK = new EagleSDK();
        }
        return mEagleSDK;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        Properties properties = new Properties();
        try {
            // A missing asset is logged and is not fatal: sdkParams is still built on the empty
            // Properties, so every getString then returns null.
            InputStream is = base.getAssets().open(CONFIG_FILE);
            properties.load(is);
            is.close();
        } catch (IOException e) {
            Log.d(TAG, "no " + CONFIG_FILE + ": " + e);
        }
        sdkParams = new SDKParams(properties);
    }

    public void onAppCreate(Application application) {
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onTerminate() {
    }

    public void init(Activity activity, EagleInitListener listener) {
        this.context = activity;
        this.listener = listener;
        // Plugins are created anew on each init, so a second call replaces the earlier ones.
        buglyPlugin = new BuglyPluginImpl(activity);
        servicePlugin = new EagleServiceUser(activity);
        // The channel's init answers through onInitResult.
        EagleUser.getInstance().init();
        IUpdatePlugin updatePlugin = EagleUpdate.getInstance(activity);
        // The update check's answer is only logged; nothing else reacts to it.
        updatePlugin.isNeedToUpdate(activity, new IEagleUpdateListener() {
            @Override
            public void onNeedToUpdate() {
                Log.d(TAG, "update needed");
            }

            @Override
            public void onNotToUpdate() {
                Log.d(TAG, "no update needed");
            }
        });
    }

    public void onInitResult(int code, String msg) {
        listener.onInitResult(code, msg);
    }

    /**
     * The token is kept for getUToken until onLogout clears it; a switch of account replaces it.
     */
    public void onLoginResult(long userId, String token) {
        uToken = new EagleToken(userId, token);
        listener.onLoginResult(CODE_LOGIN_SUCCESS, uToken);
    }

    /**
     * A failed sign-in leaves any earlier token in place.
     */
    public void onLoginFail(String msg) {
        listener.onLoginFail(CODE_LOGIN_FAIL, msg);
    }

    public void onSwitchAccount(long userId, String token) {
        uToken = new EagleToken(userId, token);
        listener.onSwitchAccount(uToken);
    }

    /**
     * Logout drops the token, so getUToken returns null until the next sign-in.
     */
    public void onLogout() {
        uToken = null;
        listener.onLogout();
    }

    public void onPayResult(int code, String msg) {
        listener.onPayResult(code, msg);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * Only onDestroy is passed on to the registered callback, and only when one is set.
     */
    public void onDestroy() {
        if (activityCallback != null) {
            activityCallback.onDestroy();
        }
    }

    // No plugin of this SDK reacts to these activity events.
    public void onPause() {}
    public void onResume() {}
    public void onStart() {}
    public void onStop() {}
    public void onRestart() {}
    public void onNewIntent(Intent newIntent) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onConfigurationChanged(Configuration newConfig) {}

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public Activity getContext() {
        return context;
    }

    public EagleToken getUToken() {
        return uToken;
    }

    public IServicePlugin getServicePlugin() {
        return servicePlugin;
    }

    public IBuglyPlugin getBuglyPlugin() {
        return buglyPlugin;
    }

    /**
     * The config value is parsed as a decimal int, so EAGLE_APPID=1001 gives 1001. A missing key
     * gives null, which makes parseInt throw NumberFormatException, and non-numeric text does the
     * same.
     */
    public int getAppID() {
        return Integer.parseInt(sdkParams.getString("EAGLE_APPID"));
    }

    /**
     * The key is matched exactly as written, Eagle_Channel in this mixed case, unlike the other
     * keys.
     */
    public int getCurrChannel() {
        return Integer.parseInt(sdkParams.getString("Eagle_Channel"));
    }

    public int getSubChannel() {
        return Integer.parseInt(sdkParams.getString("EAGLE_SUB_CHANNEL"));
    }

    /**
     * Returned as text without parsing, so a missing key gives null here instead of an exception.
     */
    public String getExtChannel() {
        return sdkParams.getString("EAGLE_EXT_CHANNEL");
    }
}
