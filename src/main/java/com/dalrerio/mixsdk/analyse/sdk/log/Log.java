/*
 * Sends messages to Android's log at error level with the tag unchanged.
 */
package com.dalrerio.mixsdk.analyse.sdk.log;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
