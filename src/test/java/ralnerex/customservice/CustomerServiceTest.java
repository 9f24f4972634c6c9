/*
 * Covers the customer-service flow. The game's isCustomer command asks the status endpoint at
 * SERVICE_HOST for a page URL and starts WebViewActivity on it. That page's web view can dial
 * phone links, pick an image from a camera/gallery sheet, and close itself through a JavaScript
 * object. startStatusServer answers /api/common/getStatus with the given body only for the query
 * appId=20001, and with a 404 JSON otherwise; stopServer stops it when a test started one. Helpers
 * poll the main looper for started activities and take the ServiceWebView out of the page's
 * content view.
 */
package ralnerex.customservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.galrifen.zssj.yayagame.R;
import com.solvarex.play.TQUnityContext;
import com.solvarex.sdk.SdkTianYu;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import ralnerex.customservice.utils.HttpManager;

/**
 * The game's isCustomer command opens the service page; the page picks an image.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    private HttpServer server;

    private void startStatusServer(final String body) throws Exception {
        // Uses the port of the configured SERVICE_HOST, so the SDK's status request lands on this
        // server.
        URI host = URI.create(EagleSDK.getInstance().getSDKParams().getString("SERVICE_HOST"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", host.getPort()), 0);
        server.createContext("/api/common/getStatus", ex -> {
            // The query must be exactly appId=20001; anything else gets a statusCode of 404.
            String reply = ex.getRequestURI().getQuery().equals("appId=20001") ? body : "{\"statusCode\":404}";
            ex.sendResponseHeaders(200, reply.length());
            ex.getResponseBody().write(reply.getBytes());
            ex.close();
        });
        server.start();
    }

    /**
     * FileProvider keeps the external root of the first test, while Robolectric gives each test
     * its own; a test that shares files through it forgets the old root first.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // Reads the static sCache map by reflection; clearing it makes FileProvider build its
        // roots again for the current test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void stopServer() {
        // Not every test starts a server.
        if (server != null) {
            server.stop(0);
        }
    }

    private static Activity callIsCustomer() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        TQUnityContext.getInstance().setActivity(game);
        SdkTianYu sdk = new SdkTianYu();
        sdk.onCreate(null);
        // Logs in first, so the service URL can carry the uid and login token.
        sdk.login(new HashMap<String, String>(), 1);
        HashMap<String, String> parms = new HashMap<String, String>();
        parms.put("cmd", "isCustomer");
        sdk.call(parms, 2);
        return game;
    }

    /**
     * Polls up to the given number of tries with 50 ms sleeps, and returns null if nothing was
     * started.
     */
    private static Intent nextStartedActivity(Activity game, int tries) throws Exception {
        Intent page = null;
        for (int i = 0; i < tries && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(game).getNextStartedActivity();
        }
        return page;
    }

    @Test
    public void isCustomerOpensTheServicePageOfTheApp() throws Exception {
        startStatusServer("{\"statusCode\":200,\"data\":{\"pageUrl\":\"http://127.0.0.1/page\"}}");
        Activity game = callIsCustomer();
        Intent page = nextStartedActivity(game, 100);
        // Builds the page from the intent the game started, so it reads the same extras.
        WebViewActivity service = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        String url = shadowOf(webView(service)).getLastLoadedUrl();
        // The page URL gets a query with appId, uid and loginToken, followed by the channel, sc,
        // extc and deviceId fields.
        assertTrue(url, url.startsWith("http://127.0.0.1/page?appId=20001&uid="
                + EagleSDK.getInstance().getUToken().getUserID() + "&loginToken=" + EagleSDK.getInstance().getUToken().getToken()));
        assertTrue(url, url.contains("&c=1031&sc=0&extc=yaya&"));
        assertTrue(url, url.contains("&deviceId=" + com.dalrerio.mixsdk.sdk.did.RalneRexUtils.getDeviceID(game)));

        // A caller may leave out the listener.
        RalneRexService.getInstance().init(game, "20001", EagleSDK.getInstance().getSDKParams().getString("SERVICE_HOST"), new ServiceEntity(), null);
        assertNotNull(nextStartedActivity(game, 100));
    }

    @Test
    public void failedStatusOpensNoPageAndReachesTheListener() throws Exception {
        startStatusServer("{\"statusCode\":500}");
        Activity game = callIsCustomer();
        // About 2 seconds pass with no page started; the 500 status is logged instead.
        assertNull(nextStartedActivity(game, 40));
        assertTrue(ShadowLog.getLogsForTag("EagleSDK").stream().anyMatch(log -> log.msg.equals("the status code is 500")));
    }

    @Test
    public void phoneLinkOpensTheDialer() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent()).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE granted, a tel: link is handled by the client, which returns true and
        // starts ACTION_DIAL.
        assertTrue(shadowOf(webView(page)).getWebViewClient().shouldOverrideUrlLoading(webView(page), "tel:10086"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void statusRequestFailuresReachTheListener() throws Exception {
        final List<String> failures = new ArrayList<String>();
        HttpManager.OnHttpCallBackListener listener = new HttpManager.OnHttpCallBackListener() {
            @Override
            public void onSuccess(int state, JSONObject jo) {
                failures.add("success " + jo);
            }

            @Override
            public void onFailure(int state, String message) {
                failures.add(state + " " + message);
            }
        };
        String url = EagleSDK.getInstance().getSDKParams().getString("SERVICE_HOST") + "/api/common/getStatus?appId=20001";
        // No server listens yet, so the request fails with state 0.
        HttpManager.get(url, null, listener);
        assertEquals("0 http request happen unkown exception", failures.get(0));
        startStatusServer("not json");
        // A body that is not JSON fails to parse, and the failure message starts with "Value not".
        HttpManager.get(url, null, listener);
        assertTrue(failures.get(1), failures.get(1).startsWith("0 Value not"));
        // An empty URL is rejected before any request is made.
        HttpManager.get("", null, listener);
        assertEquals("0 url not be null...", failures.get(2));
    }

    @Test
    public void emptyAppIdOpensNothing() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> failures = new ArrayList<String>();
        RalneRexService.getInstance().init(game, "", "http://127.0.0.1", new ServiceEntity(), new RalneRexService.OnServiceInitListener() {
            @Override
            public void onSuccess() {
                failures.add("success");
            }

            @Override
            public void onFailure(String message) {
                failures.add(message);
            }
        });
        // Idles the main looper so a failure callback posted to it can run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[the serviceAppId not allows be null...]", failures.toString());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void pageCanTakeAPhotoPickFromTheGalleryOrCancel() throws Exception {
        // The photo URI comes from FileProvider, so its cached root is cleared first.
        forgetFileProviderRoots();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent()).setup().get();
        final List<Uri[]> answers = new ArrayList<Uri[]>();
        ValueCallback<Uri[]> callback = new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(value);
            }
        };

        // Without the camera grant the camera is not started and the page hears no file.
        chooseSheetItem(page, callback, 0);
        // Without the camera grant, only permission requests are started; the loop drains every
        // one of them.
        for (Intent started; (started = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.getAction());
        }
        // The page is answered with null.
        assertNull(answers.remove(0));
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        chooseSheetItem(page, callback, 0);
        Intent camera = shadowOf(page).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo goes under Pictures/customservice with an "IMG_" file name; replaceFirst
        // removes the varying name.
        assertEquals("content://com.galrifen.zssj.yayagame/external/Pictures/customservice/", photo.toString().replaceFirst("IMG_.*", ""));
        // A camera result with no data intent still answers the EXTRA_OUTPUT URI.
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(photo, answers.get(0)[0]);

        // Older web views ask through openFileChooser, which answers one Uri.
        final List<Uri> picks = new ArrayList<Uri>();
        ValueCallback<Uri> single = new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri value) {
                picks.add(value);
            }
        };
        Object client = shadowOf(webView(page)).getWebChromeClient();
        // openFileChooser is called by reflection, looked up on the client's runtime class; it
        // answers a single Uri.
        client.getClass().getMethod("openFileChooser", ValueCallback.class).invoke(client, single);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_popup_window_content)).getChildAt(0).performClick();
        camera = shadowOf(page).getNextStartedActivity();
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), picks.get(0));
        client.getClass().getMethod("openFileChooser", ValueCallback.class).invoke(client, single);
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_popup_window_content)).getChildAt(1).performClick();
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The Uri in the result intent's data is passed straight to the callback.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, picks.get(1));

        shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), callback, null);
        // Cancelling the sheet answers null.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_popup_window_cancel).performClick();
        assertNull(answers.get(1));

        ((AndroidJSObject) shadowOf(webView(page)).getJavascriptInterface("control")).closeCustomerService();
        assertTrue(page.isFinishing());
    }

    private static Intent pageIntent() {
        // The extras WebViewActivity reads: service entity, app id, page URL and orientation.
        return new Intent()
                .putExtra(RalneRexService.SERVICEENTITY_TAG, new ServiceEntity())
                .putExtra(RalneRexService.APPID_TAG, "20001")
                .putExtra(RalneRexService.SERVICE_WEB_URL_TAG, "http://127.0.0.1/page")
                .putExtra(RalneRexService.SERVICE_ORIENTATION, "1");
    }

    /**
     * Opens the chooser sheet and clicks the item at the index: 0 for camera, 1 for gallery.
     */
    private static void chooseSheetItem(WebViewActivity page, ValueCallback<Uri[]> callback, int index) {
        shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), callback, null);
        LinearLayout items = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_popup_window_content);
        items.getChildAt(index).performClick();
    }

    private static ServiceWebView webView(Activity page) {
        // The page layout is the first child of the content view, and the web view is the layout's
        // first child.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (ServiceWebView) layout.getChildAt(0);
    }
}
