/*
 * Exercises SdkTianYu as the game calls it. Each request takes a parameter map and a pfn number,
 * and its answer comes back as a "CallNotify code=… pfn=… parms=" line logged by TQUnityContext;
 * assertAnswered reads the last such line after idling the main looper. Before each test,
 * startGame sets a fresh activity into TQUnityContext, runs onCreate and clears the log, so each
 * test sees only its own lines. Channel-side effects are checked through the LFUser and TQSDK log
 * tags and through the token and role record held by EagleSDK and EagleUser.
 */
package com.solvarex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dalrerio.mixsdk.sdk.ActivityCallbackAdapter;
import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.YaYaUser;
import com.dalrerio.mixsdk.sdk.plugin.EagleUser;
import com.solvarex.play.TQSDKError;
import com.solvarex.play.TQUnityContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's requests through SdkTianYu, as the game makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkTianYuTest {
    private Activity game;
    private SdkTianYu sdk;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        TQUnityContext.getInstance().setActivity(game);
        sdk = new SdkTianYu();
        sdk.onCreate(null);
        ShadowLog.clear();
    }

    @Test
    public void initKeepsTheActivityAndTheChannelAnswersSuccess() {
        ShadowLog.clear();
        // onCreate runs again after the clear, so its init lines are logged within this test.
        sdk.onCreate(null);
        assertEquals(game, EagleSDK.getInstance().getContext());
        assertTrue(logged("TQSDK", "init result.code:1;"));
        assertTrue(logged("TQSDK", "~~~init CODE_INIT_SUCCESS"));
    }

    @Test
    public void loginAnswersTheChannelAccountWithItsToken() {
        HashMap<String, String> parms = new HashMap<String, String>();
        sdk.login(parms, 11);
        assertAnswered(0, 11);
        // Login writes the uid and token of EagleSDK's current token into the caller's map.
        assertEquals("" + EagleSDK.getInstance().getUToken().getUserID(), parms.get("strLoginUID"));
        assertEquals(EagleSDK.getInstance().getUToken().getToken(), parms.get("strLoginToken"));
        assertFalse(parms.get("strLoginToken").isEmpty());
    }

    @Test
    public void failedSignInAnswersLoginFailed() {
        // A finished activity makes sign-in fail, and the answer code becomes LoginFailed.
        game.finish();
        sdk.login(new HashMap<String, String>(), 12);
        assertAnswered(TQSDKError.LoginFailed, 12);
    }

    @Test
    public void switchOfAccountRaisesLogoutAndTheNextLoginAnswersAtOnce() {
        sdk.login(new HashMap<String, String>(), 1);
        long before = EagleSDK.getInstance().getUToken().getUserID();
        // Switching account sends the game a logout event and replaces the token's user.
        new YaYaUser().switchLogin();
        assertTrue(logged("TQUnityContext", "EvtNotify onLogout"));
        long switched = EagleSDK.getInstance().getUToken().getUserID();
        assertNotEquals(before, switched);
        HashMap<String, String> parms = new HashMap<String, String>();
        ShadowLog.clear();
        sdk.login(parms, 13);
        assertEquals("" + switched, parms.get("strLoginUID"));
        assertAnswered(0, 13);
        // The next login answers at once with the switched user, without a new sign-in.
        assertFalse(logged("LFUser", "signed in"));
    }

    @Test
    public void logoutSubmitsTheExitRecordAndAnswersWithTheEvent() {
        sdk.login(new HashMap<String, String>(), 1);
        sdk.reportRoleInfo(role("eRoleEnter"), 2);
        ShadowLog.clear();
        sdk.logout(role("eRoleLogout"), 14);
        // Logout submits an exit record of type 5 and clears the token.
        assertEquals(5, EagleUser.getInstance().getUserExtraData().getDataType());
        assertEquals(null, EagleSDK.getInstance().getUToken());
        List<String> notes = notifies();
        // The logout event comes first; the answer is the last line.
        assertEquals("EvtNotify onLogout", notes.get(0));
        assertAnswered(0, 14);
    }

    @Test
    public void logoutBeforeAnyRoleAnswersWithoutTheEvent() {
        sdk.logout(role("eRoleLogout"), 15);
        // With no role entered, the answer is the only notification and no logout event is sent.
        assertEquals(1, notifies().size());
        assertAnswered(0, 15);
    }

    @Test
    public void roleReportsReachTheChannelAsTheirRecordTypes() {
        sdk.reportRoleInfo(role("eRoleCreate"), 1);
        sdk.reportRoleInfo(role("eRoleEnter"), 2);
        sdk.reportRoleInfo(role("eRoleLevelUp"), 3);
        sdk.reportRoleInfo(role("OnExitClicked"), 4);
        List<String> types = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LFUser")) {
            // Messages begin "role data type=N". "role data type=" is 15 characters, so the first
            // space at index 15 or later ends the number; for "role data type=2 ..." this keeps
            // "role data type=2".
            types.add(item.msg.substring(0, item.msg.indexOf(' ', 15)));
        }
        // Four reports log five records in this order, so one report logs two.
        assertEquals("[role data type=2, role data type=1, role data type=3, role data type=4, role data type=5]", types.toString());
        assertEquals("S7", EagleUser.getInstance().getUserExtraData().getServerName());
        // The last answer belongs to the last report, pfn 4.
        assertAnswered(0, 4);
    }

    @Test
    public void roleReportWithoutOperationIsAParameterError() {
        // A null map and a map without strOper both get ErrorParm, and no role record reaches the
        // channel.
        sdk.reportRoleInfo(null, 16);
        assertAnswered(TQSDKError.ErrorParm, 16);
        HashMap<String, String> parms = role("eRoleEnter");
        parms.remove("strOper");
        sdk.reportRoleInfo(parms, 17);
        assertAnswered(TQSDKError.ErrorParm, 17);
        assertFalse(logged("LFUser", "role data"));
    }

    @Test
    public void payReachesTheChannelWhichAnswersUnpaid() {
        sdk.payProduct(pay(), 18);
        // The channel logs the order and answers unpaid, which is reported with CODE_PAY_FAIL. The
        // game's own answer still carries code 0.
        assertTrue(logged("LFUser", "pay order=o-1 product=60 jade price=6: unpaid"));
        assertTrue(logged("TQSDK", "pay result. code:" + EagleSDK.CODE_PAY_FAIL + ";msg:unpaid"));
        assertAnswered(0, 18);
    }

    @Test
    public void payWithoutOrderOrPriceIsAParameterError() {
        HashMap<String, String> noPrice = pay();
        noPrice.remove("nPrice");
        // A missing nPrice or strOrderID gets ErrorParm, and nothing reaches the channel.
        sdk.payProduct(noPrice, 19);
        assertAnswered(TQSDKError.ErrorParm, 19);
        HashMap<String, String> noOrder = pay();
        noOrder.remove("strOrderID");
        sdk.payProduct(noOrder, 20);
        assertAnswered(TQSDKError.ErrorParm, 20);
        assertFalse(logged("LFUser", "pay"));
    }

    @Test
    public void exitSubmitsTheRoleAndTheConfirmedExitFinishesTheGame() {
        sdk.exit(role("OnExitClicked"), 21);
        // Exit submits the role as record type 5, and the confirmed exit finishes the activity.
        assertEquals(5, EagleUser.getInstance().getUserExtraData().getDataType());
        assertTrue(game.isFinishing());
    }

    @Test
    public void emptyExitSubmitsNoRole() {
        // eRoleExitEmpty still finishes the game but submits no role record.
        sdk.exit(role("eRoleExitEmpty"), 22);
        assertFalse(logged("LFUser", "role data"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void switchLoginAndAccountCenterAnswerAtOnce() {
        sdk.switchLogin(new HashMap<String, String>(), 23);
        assertAnswered(0, 23);
        sdk.showAccountCenter(new HashMap<String, String>(), 24);
        assertAnswered(0, 24);
    }

    @Test
    public void bindMobileCommandsAnswerTheChannelState() {
        HashMap<String, String> is = command("isBindMobile");
        // call writes its results back into the same map: isBindMobile reports state "1", while
        // bindMobile reports state "0" with a not-supported message.
        sdk.call(is, 25);
        assertEquals("1", is.get("state"));
        HashMap<String, String> bind = command("bindMobile");
        sdk.call(bind, 26);
        assertEquals("0", bind.get("state"));
        assertEquals("is not Support bind mobile", bind.get("msg"));
        assertAnswered(0, 26);
    }

    @Test
    public void destroyReachesTheActivityCallback() {
        // A one-element array so the anonymous callback can set the flag.
        final boolean[] destroyed = {false};
        EagleSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        });
        sdk.onDestroy();
        assertTrue(destroyed[0]);
    }

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static List<String> notifies() {
        // Idles the main looper first, so notifications posted to it are logged before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> notes = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TQUnityContext")) {
            notes.add(item.msg);
        }
        return notes;
    }

    private static void assertAnswered(int code, int pfn) {
        List<String> notes = notifies();
        // The last TQUnityContext line is the most recent answer.
        String last = notes.get(notes.size() - 1);
        assertTrue(last, last.startsWith("CallNotify code=" + code + " pfn=" + pfn + " parms="));
    }

    private static HashMap<String, String> command(String cmd) {
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("cmd", cmd);
        return parms;
    }

    private static HashMap<String, String> pay() {
        HashMap<String, String> parms = role("ePay");
        parms.put("strOrderID", "o-1");
        parms.put("nPrice", "6");
        parms.put("strProductName", "60 jade");
        return parms;
    }

    /**
     * Every value is a string, and every role is on server 7, "S7".
     */
    static HashMap<String, String> role(String oper) {
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("strOper", oper);
        parms.put("nServerID", "7");
        parms.put("strServerName", "S7");
        parms.put("nRoleID", "70001");
        parms.put("strRoleName", "Lin");
        parms.put("nRoleLevel", "12");
        parms.put("nVipLevel", "1");
        parms.put("nMoneyNum", "300");
        parms.put("nRoleCTime", "1765000000");
        parms.put("nRoleLevelIMTime", "1765100000");
        return parms;
    }
}
