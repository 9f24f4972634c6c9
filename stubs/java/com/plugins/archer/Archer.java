/*
 * Stand-in for the Archer HTTP library: runs each posted request on a background thread.
 */
package com.plugins.archer;

import android.app.Activity;
import android.content.Context;

public class Archer {
    private static Archer mArcher;

    public static Archer getInstance() {
        if (mArcher == null) {
            mArcher = new Archer();
        }
        return mArcher;
    }

    /**
     * Nothing to set up in this stand-in.
     */
    public void init(Context context) {
    }

    public void postRequest(Context context, Runnable request) {
        new Thread(request, "archer-request").start();
    }

    /**
     * This stand-in asks for no permission, so no request waits on a result.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
