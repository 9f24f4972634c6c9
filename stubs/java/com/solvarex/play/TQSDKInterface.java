/*
 * Stand-in for the game (host): the SDK interface through which the game drives its channel SDK.
 * Each request carries the game's string parameter map and a native callback handle, which the
 * SDK answers through TQUnityContext.
 */
package com.solvarex.play;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

public interface TQSDKInterface {
    void call(HashMap<String, String> parms, int pfnNotify);

    boolean hasSwitchLogin();

    boolean hasCustomer();

    boolean hasExitWindow();

    String getSdkName();

    void onCreate(Bundle savedInstanceState);

    void onRestart();

    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onConfigurationChanged(Configuration newConfig);

    void onDestroy();

    void onNewIntent(Intent newIntent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void login(HashMap<String, String> parms, int pfnNotify);

    void logout(HashMap<String, String> parms, int pfnNotify);

    void exit(HashMap<String, String> parms, int pfnNotify);

    void switchLogin(HashMap<String, String> parms, int pfnNotify);

    void payProduct(HashMap<String, String> parms, int pfnNotify);

    void reportRoleInfo(HashMap<String, String> parms, int pfnNotify);

    void submitExtraData(HashMap<String, String> parms, int pfnNotify);
}
