/*
 * Performs a blocking GET through HttpUtils.httpGet, parses the body as a JSON object and reports
 * the outcome to an optional listener. Success always carries state 200 and failure state 0, not
 * the HTTP status.
 */
package ralnerex.customservice.utils;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    public interface OnHttpCallBackListener {
        void onSuccess(int state, JSONObject jo);

        void onFailure(int state, String message);
    }

    /**
     * 请求方法
     *
     * @param url
     * @param params
     * @param callback
     */
    public static void get(String url, Map<String, String> params, OnHttpCallBackListener callback) {

        // The return sits inside the callback check, so with a null callback an empty url still
        // goes on to the request.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onFailure(0, "url not be null...");
                return;
            }
        }
        // 请求网络
        String httpResult = HttpUtils.httpGet(url, params);
        System.out.println("httpResult : " + httpResult);
        // An empty or null body is reported as an unknown failure. A body that is not a JSON
        // object fails with the parser's message.
        if (!TextUtils.isEmpty(httpResult)) {
            try {
                // Json数据封装成功
                JSONObject jo = new JSONObject(httpResult);
                if (callback != null) {
                    callback.onSuccess(200, jo);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(0, e.getLocalizedMessage());
                }
            }
        } else if (callback != null) {
            callback.onFailure(0, "http request happen unkown exception");
        }
    }
}
