/*
 * Stand-in for the Archer HTTP library: POSTs its data to its url and answers the callback with
 * the JSON body on HTTP 200, or with the failure.
 */
package com.plugins.archer.runnables;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonPostRunnable implements Runnable {

    public interface OnJsonPostRunnableCallback {
        void onCancel(int errorCode, String errorMessage);

        void onFailure(int errorCode, String errorMessage);

        void onSuccess(int errorCode, JSONObject result);
    }

    private String contentType = "application/json";
    private String data = "";
    private String url;
    private OnJsonPostRunnableCallback callback;

    public JsonPostRunnable setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public JsonPostRunnable setData(String data) {
        this.data = data;
        return this;
    }

    public JsonPostRunnable setUrl(String url) {
        this.url = url;
        return this;
    }

    public JsonPostRunnable setOnJsonPostRunnableCallback(OnJsonPostRunnableCallback callback) {
        this.callback = callback;
        return this;
    }

    public Runnable create() {
        return this;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", contentType);
            OutputStream out = conn.getOutputStream();
            out.write(data.getBytes("UTF-8"));
            out.close();
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onFailure(code, conn.getResponseMessage());
                return;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            callback.onSuccess(0, new JSONObject(body.toString("UTF-8")));
        } catch (Exception e) {
            callback.onFailure(-1, e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
