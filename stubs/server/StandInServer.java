/*
 * Stand-in for the SDK's servers, run by source on this machine:
 *   java stubs/server/StandInServer.java <port> <latestVersionCode> <updateType 1|2> <apkFile>
 * from the project's root, which holds its settings in stubs/server/server.properties.
 * - customer service: GET /api/common/getStatus?appId=.. answers a known app id (server.properties)
 *   with statusCode 200 and the page's URL, any other with 404; GET /service is that page.
 * - update: POST /api/update/check?sign=.. checks the sign (MD5 of the body and the app key), and
 *   answers an update to latestVersionCode when the body's versionCode is older; GET /apk serves
 *   the APK file.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        int latestVersionCode = Integer.parseInt(args[1]);
        int updateType = Integer.parseInt(args[2]);
        String apkFile = args[3];
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream("stubs/server/server.properties")) {
            settings.load(in);
        }
        String appKey = settings.getProperty("appKey");
        List<String> serviceAppIds = Arrays.asList(settings.getProperty("serviceAppIds").split(","));
        String base = "http://127.0.0.1:" + port;

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/common/getStatus", ex -> {
            String appId = query(ex, "appId");
            if (serviceAppIds.contains(appId)) {
                send(ex, 200, "{\"statusCode\":200,\"data\":{\"pageUrl\":\"" + base + "/service\"}}");
            } else {
                send(ex, 200, "{\"statusCode\":404,\"msg\":\"unknown appId\"}");
            }
        });
        server.createContext("/service", ex -> send(ex, 200, "<html><body><h3>Customer service</h3>"
                + "<p id=\"who\"></p><input type=\"file\" accept=\"image/*\">"
                + "<button onclick=\"control.closeCustomerService()\">Close</button>"
                + "<script>document.getElementById('who').textContent=location.search;</script></body></html>"));
        server.createContext("/api/update/check", ex -> {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (!md5(body + appKey).equals(query(ex, "sign"))) {
                send(ex, 200, "{\"state\":0,\"msg\":\"bad sign\"}");
                return;
            }
            Matcher m = Pattern.compile("\"versionCode\"\\s*:\\s*(\\d+)").matcher(body);
            if (m.find() && Integer.parseInt(m.group(1)) < latestVersionCode) {
                send(ex, 200, "{\"state\":1,\"data\":{\"actionType\":1,\"updateType\":" + updateType
                        + ",\"versionCode\":" + latestVersionCode + ",\"versionName\":\"" + latestVersionCode + ".0\""
                        + ",\"content\":\"Version " + latestVersionCode + " is out.\",\"downloadUrl\":\"" + base + "/apk\"}}");
            } else {
                send(ex, 200, "{\"state\":1,\"data\":{\"actionType\":0}}");
            }
        });
        server.createContext("/apk", ex -> {
            byte[] apk = Files.readAllBytes(Paths.get(apkFile));
            ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        System.out.println("stand-in server on " + base);
    }

    private static String query(HttpExchange ex, String name) {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return java.net.URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
