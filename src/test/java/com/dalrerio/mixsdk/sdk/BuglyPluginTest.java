/*
 * Starts the SDK the way the game does, through SdkTianYu.onCreate on an activity set in
 * TQUnityContext. It then checks that the crash-report plugin held by EagleSDK was started with
 * channel 1031, and that it keeps a user id, key/value user data and a scene tag for the activity.
 */
package com.dalrerio.mixsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solvarex.play.TQUnityContext;
import com.solvarex.sdk.SdkTianYu;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Crash reporting as init starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuglyPluginTest {

    @Test
    public void initStartsBuglyWithTheConfiguredChannelAndKeepsUserData() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity must be set before onCreate, because init works on it.
        TQUnityContext.getInstance().setActivity(game);
        new SdkTianYu().onCreate(null);
        IBuglyPlugin bugly = EagleSDK.getInstance().getBuglyPlugin();
        // The channel is reported as the string form of the configured channel number.
        assertEquals("1031", CrashReport.getAppChannel());

        bugly.setUserId("677789012");
        assertEquals("677789012", bugly.getUserId());
        bugly.putUserData(game, "server", "S7");
        assertTrue(bugly.containsUserDataKey(game, "server"));
        assertEquals(1, bugly.getUserDatasSize(game));
        // removeUserData returns the value it removed.
        assertEquals("S7", bugly.removeUserData(game, "server"));
        assertFalse(bugly.containsUserDataKey(game, "server"));
        bugly.setUserSceneTag(game, 7);
        assertEquals(7, bugly.getUserSceneTagId(game));
    }
}
