/*
 * Contract of the plugin EagleSDK creates at init. It turns reporting on or off, keeps user data
 * by key per context along with a user id and a scene tag, takes exceptions the app caught, and
 * accepts a crash handler.
 */
package com.dalrerio.mixsdk.sdk;

import android.content.Context;

import java.util.Set;

public interface IBuglyPlugin {
    boolean containsUserDataKey(Context context, String key);

    void enableBugly(boolean enable);

    Set<String> getAllUserDataKeys(Context context);

    IBuglyLoger getBuglyLogger();

    int getUserDatasSize(Context context);

    String getUserId();

    int getUserSceneTagId(Context context);

    void postCatchedException(Throwable throwable);

    void putUserData(Context context, String key, String value);

    String removeUserData(Context context, String key);

    void setCrashHandler(ICrashHandler handler);

    void setIsDevelopmentDevice(Context context, boolean isDev);

    void setUserId(String id);

    void setUserSceneTag(Context context, int id);
}
