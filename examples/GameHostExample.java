/*
 * Plays the game's side against SdkTianYu in a Robolectric activity, following each request with
 * step, which runs queued main-thread work and prints the messages logged under the TQUnityContext
 * tag since the last step. It logs in, reports a role, pays and sends three commands. It then
 * waits for the customer service page and reads the URL its WebView loaded. Finally it logs out,
 * logs in again, exits and prints whether the game activity is finishing.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.solvarex.play.TQApplication;
import com.solvarex.play.TQUnityContext;
import com.solvarex.sdk.SdkTianYu;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ralnerex.customservice.WebViewActivity;

/**
 * The game's part: it starts its activity, drives SdkTianYu as the game does and prints what the
 * game receives. Start the stand-in server first (README).
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {
    /**
     * Count of TQUnityContext log entries already printed; it carries across steps, so each step
     * prints only the new ones.
     */
    private int shown;

    @Test
    public void run() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        TQUnityContext.getInstance().setActivity(game);
        SdkTianYu sdk = new SdkTianYu();
        sdk.initApp(new TQApplication());
        sdk.onCreate(null);
        step("init");
        sdk.login(new HashMap<String, String>(), 1);
        step("login");
        sdk.reportRoleInfo(role("eRoleEnter"), 2);
        step("reportRoleInfo eRoleEnter");
        HashMap<String, String> pay = role("ePay");
        // The millisecond clock makes the order id differ between runs.
        pay.put("strOrderID", "order-" + System.currentTimeMillis());
        pay.put("nPrice", "6");
        pay.put("strProductName", "60 jade");
        pay.put("strProductDesc", "60 jade");
        sdk.payProduct(pay, 3);
        step("payProduct");
        sdk.call(command("isBindMobile"), 4);
        step("call isBindMobile");
        sdk.call(command("bindMobile"), 5);
        step("call bindMobile");
        sdk.call(command("isCustomer"), 6);
        step("call isCustomer");
        Intent page = null;
        // Polls at most 100 times, 100 ms apart (about 10 s), and idles the main looper each time
        // so posted work runs, until an activity started from the game activity shows up.
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(game).getNextStartedActivity();
        }
        if (page == null) {
            System.out.println("GAME  the service page did not open (is the stand-in server running?)");
        } else {
            WebViewActivity service = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            // The content view's first child is taken as the page's layout and that layout's first
            // child as its WebView, so both casts depend on that structure.
            ViewGroup layout = (ViewGroup) ((ViewGroup) service.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("GAME  service page loads " + shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
        }
        sdk.logout(role("eRoleLogout"), 7);
        step("logout");
        sdk.login(new HashMap<String, String>(), 8);
        step("login");
        sdk.exit(role("OnExitClicked"), 9);
        step("exit");
        // This is true once finish() has been called on the game activity, which YaYaSDK does on a
        // successful channel exit for the activity EagleSDK holds.
        System.out.println("GAME  activity finishing: " + game.isFinishing());
    }

    private void step(String request) {
        // Idling first lets callbacks posted to the main thread log their messages before the log
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("GAME  " + request);
        java.util.List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("TQUnityContext");
        for (; shown < items.size(); shown++) {
            System.out.println("GAME    receives " + items.get(shown).msg);
        }
    }

    private static HashMap<String, String> command(String cmd) {
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("cmd", cmd);
        return parms;
    }

    private static HashMap<String, String> role(String oper) {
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
