/*
 * Drives the update check that SdkTianYu.onCreate starts against a local HttpServer on the port of
 * EAGLE_UPDATE_URL, then follows the soft, forced, retry, download and cancel dialogs it shows.
 * The check handler records each request body together with its query in checks, and replies with
 * whatever answer holds. The /apk handler sends half an APK and waits on apkRest before sending
 * the rest, so a test can reach the download dialog before the file completes. Tests wait by
 * idling the main looper and sleeping in loops, because the check and the download run off the
 * main thread.
 */
package com.dalrerio.plugins.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.plugins.update.broadcastreceivers.NetBroadcastReceiver;
import com.dalrerio.plugins.update.views.CancelUpdateDialog;
import com.dalrerio.plugins.update.views.CheckNetWorkDialog;
import com.dalrerio.plugins.update.views.DownloadDialog;
import com.dalrerio.plugins.update.views.ForceUpdateDialog;
import com.dalrerio.plugins.update.views.SoftUpdateDialog;
import com.galrifen.zssj.yayagame.R;
import com.solvarex.play.TQUnityContext;
import com.solvarex.sdk.SdkTianYu;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ralnerex.customservice.CustomerServiceTest;

/**
 * The update check that init starts, and the download and install it leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class EagleUpdateTest {
    /**
     * The first %d is the update type (the tests use 1 for the soft dialog and 2 for the forced
     * one). The second is the port, so the download URL points back at this server's /apk context.
     */
    private static final String UPDATE = "{\"state\":1,\"data\":{\"actionType\":1,\"updateType\":%d,\"versionName\":\"2.0\","
            + "\"content\":\"New maps\",\"downloadUrl\":\"http://127.0.0.1:%d/apk\"}}";
    /**
     * A concurrent list because the server thread adds entries while the test thread reads them.
     */
    private final List<String> checks = new CopyOnWriteArrayList<String>();
    /**
     * Written by the test thread and read by the server thread, hence volatile.
     */
    private volatile String answer;
    /**
     * Holds back the second half of the APK until it counts down.
     */
    private final CountDownLatch apkRest = new CountDownLatch(1);
    private HttpServer server;
    private int port;
    private Activity game;

    @Before
    public void startServer() throws Exception {
        // Takes the port from the SDK's configured update URL, so the check the SDK sends lands on
        // this server.
        port = URI.create(EagleSDK.getInstance().getSDKParams().getString("EAGLE_UPDATE_URL")).getPort();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/update/check", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads the whole body, so the recorded entry holds the full JSON that was sent.
            for (int n; (n = ex.getRequestBody().read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            checks.add(body + " " + ex.getRequestURI().getQuery());
            byte[] reply = answer.getBytes();
            // A JSON answer gets 200 and anything else gets 500; for example, "server error"
            // produces a 500, which leads to the retry dialog.
            ex.sendResponseHeaders(answer.startsWith("{") ? 200 : 500, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.createContext("/apk", ex -> {
            // Declares 200000 bytes but writes only 100000 at first, so the download stays
            // unfinished until the latch opens.
            ex.sendResponseHeaders(200, 200000);
            ex.getResponseBody().write(new byte[100000]);
            try {
                // Waits at most 10 seconds, then sends the second half anyway.
                apkRest.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // If interrupted, returns without sending the rest or closing the exchange.
                return;
            }
            ex.getResponseBody().write(new byte[100000]);
            ex.close();
        });
        server.start();
        // Install URIs come from FileProvider, so its cached root from an earlier test is cleared
        // first.
        CustomerServiceTest.forgetFileProviderRoots();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        TQUnityContext.getInstance().setActivity(game);
    }

    @After
    public void stopServer() {
        // Counts down before stopping, so an /apk handler still blocked on the latch can finish.
        apkRest.countDown();
        server.stop(0);
    }

    /**
     * Reset so that the latest dialog can only come from this init.
     */
    private Dialog initAndWaitFor(Class<? extends Dialog> type) throws Exception {
        ShadowDialog.reset();
        new SdkTianYu().onCreate(null);
        return waitFor(type);
    }

    private static Dialog waitFor(Class<? extends Dialog> type) throws Exception {
        // Tries up to 100 times with 50 ms sleeps, about 5 seconds in all; a dialog counts only if
        // it has the wanted type and is showing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void signedCheckLeadsToTheSoftDialogWhoseNotNowTellsTheListener() throws Exception {
        answer = String.format(UPDATE, 1, port);
        Dialog soft = initAndWaitFor(SoftUpdateDialog.class);
        // The expected check body; the sign is MD5 over this body followed by the key string.
        // %032x pads the hex back to 32 digits, since BigInteger drops leading zeros.
        String body = "{\"appId\":1001,\"channel\":1031,\"package\":\"com.galrifen.zssj.yayagame\",\"versionCode\":1}";
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((body + "5f2b8c1e9a7d4e6b").getBytes("UTF-8"))));
        // Each recorded entry is the body, a space, then the query, so the sign travels as the
        // "sign" query parameter.
        assertEquals(body + " sign=" + sign, checks.get(0));
        assertEquals("2.0", text(soft, R.id.soft_version_num));
        assertEquals("New maps", text(soft, R.id.soft_update_textview_content));
        assertTrue(ShadowLog.getLogsForTag("EagleSDK").toString().contains("update needed"));
        soft.findViewById(R.id.not_to_update).performClick();
        // Choosing not now makes the listener log "no update needed".
        assertTrue(ShadowLog.getLogsForTag("EagleSDK").toString().contains("no update needed"));
    }

    @Test
    public void forcedUpdateCanOnlyExitOrUpdate() throws Exception {
        // Update type 2 gives the forced dialog, which offers only exit or update.
        answer = String.format(UPDATE, 2, port);
        Dialog force = initAndWaitFor(ForceUpdateDialog.class);
        assertEquals("2.0", text(force, R.id.version_num));
        force.findViewById(R.id.btn_ext_game).performClick();
        // Exit finishes the game activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void noUpdateUnknownTypeOrRefusedStateTellTheListener() throws Exception {
        // Three answers that end in "no update needed": actionType 0, an updateType of 3 that the
        // client does not handle, and a refused state 0.
        String[] answers = {"{\"state\":1,\"data\":{\"actionType\":0}}",
                "{\"state\":1,\"data\":{\"actionType\":1,\"updateType\":3}}",
                "{\"state\":0,\"msg\":\"bad sign\"}"};
        for (int i = 0; i < answers.length; i++) {
            // Cleared on each pass, so the check below sees only this answer's message.
            ShadowLog.clear();
            answer = answers[i];
            new SdkTianYu().onCreate(null);
            // Polls up to 100 times with 50 ms sleeps.
            for (int t = 0; t < 100 && !ShadowLog.getLogsForTag("EagleSDK").toString().contains("no update needed"); t++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(answers[i], ShadowLog.getLogsForTag("EagleSDK").toString().contains("no update needed"));
        }
    }

    @Test
    public void failedCheckOffersARetryThatChecksAgain() throws Exception {
        // A non-JSON answer makes the handler reply 500, so the check fails.
        answer = "server error";
        Dialog retry = initAndWaitFor(CheckNetWorkDialog.class);
        // Switched before the retry click, so the second check gets a soft update; checks then
        // holds two entries.
        answer = String.format(UPDATE, 1, port);
        retry.findViewById(R.id.btn_remake_to_update).performClick();
        waitFor(SoftUpdateDialog.class);
        assertEquals(2, checks.size());
    }

    @Test
    public void withoutNetworkTheCheckAndTheReceiverShowTheRetryDialog() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, no request is sent (checks stays empty), yet the retry dialog
        // still shows.
        shadowOf(cm).setActiveNetworkInfo(null);
        initAndWaitFor(CheckNetWorkDialog.class);
        assertEquals(0, checks.size());
        ShadowDialog.reset();
        // The connectivity receiver, fired while still offline, shows the same retry dialog.
        new NetBroadcastReceiver().onReceive(game, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckNetWorkDialog);
    }

    @Test
    public void updateNowDownloadsTheApkAndStartsItsInstall() throws Exception {
        // Allows package installs, so the install starts as soon as the download ends.
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
        answer = String.format(UPDATE, 1, port);
        initAndWaitFor(SoftUpdateDialog.class).findViewById(R.id.btn_soft_update_now).performClick();
        Dialog download = waitFor(DownloadDialog.class);
        // Releases the second half of the APK so the download can complete.
        apkRest.countDown();
        Intent install = null;
        // Polls up to 100 times with 50 ms sleeps for the install intent started on the game
        // activity.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(game).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved as the package name under external Download and shared through a
        // FileProvider content URI.
        assertEquals("content://com.galrifen.zssj.yayagame/external/Download/com.galrifen.zssj.yayagame.apk", install.getData().toString());
        // The progress text reaches "100%" once the whole file has arrived.
        assertEquals("100%", text(download, R.id.text_downloading));
    }

    @Test
    public void cancelledDownloadAsksToExitOrContinue() throws Exception {
        answer = String.format(UPDATE, 2, port);
        // Forced update, then update now, download, cancel and continue; the download comes back,
        // and a second cancel followed by exit ends the game.
        initAndWaitFor(ForceUpdateDialog.class).findViewById(R.id.btn_update_now).performClick();
        waitFor(DownloadDialog.class).findViewById(R.id.update_cancel).performClick();
        waitFor(CancelUpdateDialog.class).findViewById(R.id.cancel_continue_update).performClick();
        waitFor(DownloadDialog.class).findViewById(R.id.update_cancel).performClick();
        waitFor(CancelUpdateDialog.class).findViewById(R.id.cancel_exit_game).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void installWaitsForThePermissionAndRetriesWhenItIsGranted() {
        EagleUpdate update = EagleUpdate.getInstance(game);
        // Installs cannot be requested yet, so installApk asks for the permission with
        // REQUEST_INSTALL_PACKAGES_CODE instead of starting the install.
        update.installApk(game, new File(Environment.getExternalStorageDirectory(), "Download/game.apk").getPath());
        assertEquals(EagleUpdate.REQUEST_INSTALL_PACKAGES_CODE, shadowOf(game).getLastRequestedPermission().requestCode);
        // Drops any activity started along with the request, so the next check sees only what
        // follows.
        shadowOf(game).getNextStartedActivity();
        // A denied result starts nothing.
        update.onRequestPermissionsResult(game, EagleUpdate.REQUEST_INSTALL_PACKAGES_CODE, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(game).getNextStartedActivity());
        shadowOf(game.getPackageManager()).setCanRequestPackageInstalls(true);
        // Once installs are allowed, a granted result retries the install with the path passed
        // earlier, shared as a content URI.
        update.onRequestPermissionsResult(game, EagleUpdate.REQUEST_INSTALL_PACKAGES_CODE, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("content://com.galrifen.zssj.yayagame/external/Download/game.apk", shadowOf(game).getNextStartedActivity().getData().toString());
    }
}
