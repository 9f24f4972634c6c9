/*
 * Checks, under Robolectric, the JSON bodies that ParamsUtils builds for analytics requests, how
 * SUIDUtils keeps the first SUID it is given, and the device facts read by DataCollector and
 * SysPropUtils. Before each test, initLibrary hands the test application to the EagleAnalyse
 * singleton. The payment test then fills that singleton's shared AnalyseEntity, and every body
 * built afterwards picks up those fields. The vbox test swaps the static property map that
 * SysPropUtils loaded and puts it back in a finally block, so later tests see the loaded
 * properties again.
 */
package com.dalrerio.mixsdk.analyse.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalrerio.mixsdk.analyse.sdk.EagleAnalyse;
import com.dalrerio.mixsdk.analyse.sdk.entity.ActiveEntity;
import com.dalrerio.mixsdk.analyse.sdk.entity.AnalyseEntity;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Request bodies, the SUID and the device facts of the analytics library.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Context app;

    @Before
    public void initLibrary() {
        // Kept because the SUID test clears preferences through it and ParamsUtils is built from
        // it.
        app = RuntimeEnvironment.getApplication();
        // Must run before getAnalyseEntity or ParamsUtils read the library's state.
        EagleAnalyse.getInstance().init(app);
    }

    @Test
    public void bodiesCarryTheEnvelopeCommonFieldsAndTheEntity() throws Exception {
        AnalyseEntity entity = EagleAnalyse.getInstance().getAnalyseEntity();
        entity.setAppid("1001");
        entity.setUserID("677789012");
        entity.setEvent(2);
        entity.setRoleName("Lin");
        // The money set as 6 comes out as 600 in the data block, so the body carries the amount
        // times 100 (6 × 100 = 600).
        entity.setMoney(6);
        // Saved before the bodies are built, so the "suid" field of the data block carries it.
        SUIDUtils.getInstance().save("suid-1");
        ParamsUtils params = ParamsUtils.getInstance(app);

        // Each body has the same envelope: "who" is fixed, "what" echoes the argument, and the
        // fields sit in a "data" object.
        JSONObject pay = params.editPaymentParams("payment");
        assertEquals("EagleAndroidSDK", pay.getString("who"));
        assertEquals("payment", pay.getString("what"));
        JSONObject data = pay.getJSONObject("data");
        assertEquals("1001", data.getString("app_id"));
        assertEquals("suid-1", data.getString("suid"));
        // Only the length of the device id is checked, not its value.
        assertEquals(36, data.getString("deviceid").length());
        assertEquals("com.galrifen.zssj.yayagame", data.getString("game_bundle"));
        assertEquals("Lin", data.getString("role_name"));
        assertEquals(600, data.getInt("money"));

        // The game event body carries the entity's event (2). The heartbeat body carries 5 even
        // though the entity still holds 2, so the heartbeat sets its own event.
        assertEquals(2, params.editGameEvent("event").getJSONObject("data").getInt("event"));
        JSONObject heartbeat = params.editHeartbeat("heartbeat").getJSONObject("data");
        assertEquals(5, heartbeat.getInt("event"));
        // Both bodies read the same device id.
        assertEquals(data.getString("deviceid"), heartbeat.getString("deviceid"));
        ActiveEntity active = new ActiveEntity();
        active.setCode("c1");
        assertEquals("c1", params.editActiveParams("active", active).getJSONObject("data").getString("code"));
    }

    @Test
    public void firstSavedSuidSticksAndOutlivesThePreferences() {
        // Before any save, read gives an empty string.
        assertEquals("", SUIDUtils.getInstance().read());
        // The trailing space is trimmed away and the later "suid-2" is ignored, so load returns
        // "suid-1".
        SUIDUtils.getInstance().save("suid-1 ");
        SUIDUtils.getInstance().save("suid-2");
        assertEquals("suid-1", SUIDUtils.getInstance().load());
        // Clearing the "cloud_ladder" preferences does not lose the SUID: read still returns it,
        // so it is kept somewhere besides those preferences.
        app.getSharedPreferences("cloud_ladder", Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals("suid-1", SUIDUtils.getInstance().read());
    }

    @Test
    public void deviceFactsComeFromTheDevicesProperties() throws Exception {
        assertEquals("Generic", DataCollector.getManufacturer_p());
        assertEquals("StandInPhone", DataCollector.getModel_p());
        assertEquals("generic", SysPropUtils.get("ro.product.brand"));
        // An unknown key gives null, not an empty string.
        assertEquals(null, SysPropUtils.get("ro.no.such.key"));
        // The "__finish__" entry is left out of the key set.
        assertFalse(SysPropUtils.getKeySet().contains("__finish__"));
        JSONObject suid = new JSONObject(ParamsUtils.getInstance(app).editSUIDParams());
        // Uptime is carried as a string of digits.
        assertEquals("1765000000000", suid.getString("uptime"));
        // With no VBox key among the properties, is_vbox is 0.
        assertEquals(0, suid.getInt("is_vbox"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anyVboxKeyMarksAVirtualMachine() throws Exception {
        // A first get makes sure the static map is filled before it is read by reflection.
        SysPropUtils.get("ro.product.model");
        Field field = SysPropUtils.class.getDeclaredField("properties");
        field.setAccessible(true);
        Map<String, String> loaded = (Map<String, String>) field.get(null);
        // Works on a copy, so the loaded map stays unchanged and can be put back.
        Map<String, String> vbox = new HashMap<String, String>(loaded);
        // One added key of this kind is enough for isVbox to report true.
        vbox.put("init.svc.VBox86-setup", "running");
        field.set(null, vbox);
        try {
            assertTrue(DataCollector.isVbox());
        } finally {
            // Restores the loaded map even when the assertion fails, because the field is static
            // and shared with other tests.
            field.set(null, loaded);
        }
    }
}
