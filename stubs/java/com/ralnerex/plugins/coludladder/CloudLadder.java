/*
 * Stand-in for the CloudLadder library: its shared-preferences store, and server-time correction.
 * There is no time server here, so local time stands.
 */
package com.ralnerex.plugins.coludladder;

import android.content.Context;

public class CloudLadder {
    private final SharedPreferencesUtils sharedPreferencesUtils;

    public CloudLadder(Context context) {
        sharedPreferencesUtils = new SharedPreferencesUtils(context);
    }

    public static long fixTimeStamp(long timeStamp) {
        return timeStamp;
    }

    public SharedPreferencesUtils getSharedPreferencesUtils() {
        return sharedPreferencesUtils;
    }
}
