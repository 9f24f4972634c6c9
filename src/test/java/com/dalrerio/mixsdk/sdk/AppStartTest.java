/*
 * Checks that Robolectric starts the manifest's YaYaGameApplication, and that this start loads the
 * developer config into EagleSDK: its params carry the service host and the current channel is
 * 1031.
 */
package com.dalrerio.mixsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationLoadsTheDeveloperConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YaYaGameApplication);
        assertEquals("http://127.0.0.1:18090", EagleSDK.getInstance().getSDKParams().getString("SERVICE_HOST"));
        assertEquals(1031, EagleSDK.getInstance().getCurrChannel());
    }
}
