/*
 * Stand-in for the game (host): receives the SDK's answers (CallNotify) and events (EvtNotify).
 * The game's side is not here, so each one is logged, and the game's current Activity is kept for
 * the SDK.
 */
package com.solvarex.play;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

public class TQUnityContext {
    private static final String TAG = "TQUnityContext";
    private static TQUnityContext mInstance;
    private Activity mActivity;

    public static TQUnityContext getInstance() {
        if (mInstance == null) {
            mInstance = new TQUnityContext();
        }
        return mInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void CallNotify(int code, HashMap<String, String> parms, int pfnNotify) {
        Log.i(TAG, "CallNotify code=" + code + " pfn=" + pfnNotify + " parms=" + parms);
    }

    public void EvtNotify(String event) {
        Log.i(TAG, "EvtNotify " + event);
    }
}
