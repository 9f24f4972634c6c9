/*
 * Activity events that EagleSDK hands to a plugin; a plugin overrides the ones it needs.
 */
package com.dalrerio.mixsdk.sdk;

public abstract class ActivityCallbackAdapter {
    public void onDestroy() {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
