/*
 * Stand-in for the CloudLadder library: string values kept in the app's shared preferences.
 */
package com.ralnerex.plugins.coludladder;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private final SharedPreferences preferences;

    public SharedPreferencesUtils(Context context) {
        preferences = context.getSharedPreferences("cloud_ladder", Context.MODE_PRIVATE);
    }

    /**
     * The value, or "" when there is none.
     */
    public String read(String key) {
        return preferences.getString(key, "");
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
