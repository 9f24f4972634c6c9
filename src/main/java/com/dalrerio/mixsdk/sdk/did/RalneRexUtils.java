/*
 * The device id: made once per install and kept in the app's preferences.
 */
package com.dalrerio.mixsdk.sdk.did;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The first call stores a random UUID under device_id in private preferences, and later calls
 * return it until app data is cleared. synchronized keeps two first calls in one process from
 * making two ids.
 */
public class RalneRexUtils {
    private static final String PREFS = "eagle_did";
    private static final String KEY = "device_id";

    public static synchronized String getDeviceID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).commit();
        }
        return id;
    }
}
