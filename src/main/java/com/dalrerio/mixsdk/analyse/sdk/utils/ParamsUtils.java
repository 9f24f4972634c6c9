/*
 * Builds the JSON request bodies for analytics calls. Each builder creates an envelope, stamps it
 * with when, who and what through editJSONObjectHead, and then fills a nested data object. That
 * object gets the shared device and app fields from editCommonParams plus fields specific to the
 * event. Event values are read from the analyse entity held by EagleAnalyse.getInstance(), so that
 * entity must be filled before a builder runs. One instance per process holds the Context from the
 * first getInstance call.
 */
package com.dalrerio.mixsdk.analyse.sdk.utils;

import android.content.Context;

import com.doraemon.eg.CommonUtil;
import com.dalrerio.mixsdk.analyse.sdk.EagleAnalyse;
import com.dalrerio.mixsdk.analyse.sdk.entity.ActiveEntity;
import com.dalrerio.mixsdk.analyse.sdk.log.Log;
import com.dalrerio.mixsdk.sdk.did.RalneRexUtils;
import com.ralnerex.plugins.coludladder.CloudLadder;

import org.json.JSONException;
import org.json.JSONObject;

public class ParamsUtils {

    /**
     * Created on the first getInstance call and reused for every later call.
     */
    private static ParamsUtils mParamsUtils;

    /**
     * Sent as the who value in every envelope header.
     */
    private static String WHO = "EagleAndroidSDK";

    /**
     * Comes from the first getInstance call; it is used for the device id and IMEI lookups.
     */
    private Context context;

    private ParamsUtils(Context context) {
        this.context = context;
    }

    /**
     * Fills the given data object in place. Any exception is caught and printed, so puts made
     * before the failure stay and later fields are missing. The caller still sends the object as
     * it is.
     */
    private void editCommonParams(JSONObject jsonObject) {
        try {
            jsonObject.put("app_id", EagleAnalyse.getInstance().getAnalyseEntity().getAppid());
            jsonObject.put("channel_id", EagleAnalyse.getInstance().getAnalyseEntity().getChannelID());
            jsonObject.put("sub_channel_id", EagleAnalyse.getInstance().getAnalyseEntity().getSubChannelID());
            jsonObject.put("ext_channel", EagleAnalyse.getInstance().getAnalyseEntity().getExtChannel());
            // Passes through CloudLadder.fixTimeStamp, unlike the header's when value, which is
            // the raw System.currentTimeMillis.
            jsonObject.put("timestamp", CloudLadder.fixTimeStamp(System.currentTimeMillis()));
            jsonObject.put("deviceid", RalneRexUtils.getDeviceID(context));
            jsonObject.put("sdk_version", EagleAnalyse.getInstance().getAnalyseEntity().getSdkVersion());
            jsonObject.put("carrier", CommonUtil.getSimOperatorByMnc());
            jsonObject.put("jbk", CommonUtil.getDeviceRootState());
            jsonObject.put("tz", CommonUtil.getTimeZone());
            jsonObject.put("lang", CommonUtil.getLanguage());//语言
            jsonObject.put("resolution", CommonUtil.getResolution());
            jsonObject.put("network_type", CommonUtil.getNetworkType());
            jsonObject.put("wifi", CommonUtil.getWifiName());
            jsonObject.put("model", CommonUtil.getModel());
            jsonObject.put("os", CommonUtil.getOS());
            jsonObject.put("os_version", CommonUtil.getOSVersion());
            jsonObject.put("game_name", CommonUtil.getAppName());
            jsonObject.put("game_bundle", CommonUtil.getAppPackageName());
            jsonObject.put("game_version", CommonUtil.getAppVersionName());
            jsonObject.put("game_build", CommonUtil.getAppVersionCode());
            // The idfa key carries the IMEI value and idfv is always sent empty.
            jsonObject.put("idfa", CommonUtil.getIMEI(context));
            jsonObject.put("idfv", "");
            jsonObject.put("ip", CommonUtil.getLocalIPAddress());
            // SUIDUtils.read returns "" when EagleAnalyse has no CloudLadder.
            jsonObject.put("suid", SUIDUtils.getInstance().read());
            jsonObject.put("manufacturer", CommonUtil.getManufacturer());//厂商
            jsonObject.put("mac", CommonUtil.getMacAddress());//mac地址
            // The whole common payload is logged on every request.
            Log.e("EagleAnalyse", "jsonObject " + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context argument is used only on the first call. Later calls return the existing
     * instance with the original context.
     */
    public static ParamsUtils getInstance(Context context) {
        if (mParamsUtils == null) {
            mParamsUtils = new ParamsUtils(context);
        }
        return mParamsUtils;
    }

    //请求参数：激活
    public JSONObject editActiveParams(String method, ActiveEntity entity) {
        // Event fields come from the ActiveEntity argument, not from the global analyse entity. A
        // JSONException makes the result null, so callers must handle null.
        JSONObject jsonObject = new JSONObject();
        // The return value is ignored because the header is written into jsonObject in place.
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            data.put("userid", entity.getUserid());
            data.put("code", entity.getCode());
            data.put("link", entity.getLink());
            data.put("guid", entity.getGuid());
            data.put("event", entity.getEvent());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    //请求参数：游戏通用事件
    public JSONObject editGameEvent(String method) {
        JSONObject jsonObject = new JSONObject();
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            // event comes from the entity's current value. editHeartbeat sends the same fields but
            // with a fixed event.
            data.put("userid", EagleAnalyse.getInstance().getAnalyseEntity().getUserID());
            data.put("event", EagleAnalyse.getInstance().getAnalyseEntity().getEvent());
            data.put("server_id", EagleAnalyse.getInstance().getAnalyseEntity().getServerID());
            data.put("server_name", EagleAnalyse.getInstance().getAnalyseEntity().getServerName());
            data.put("role_id", EagleAnalyse.getInstance().getAnalyseEntity().getRoleID());
            data.put("role_name", EagleAnalyse.getInstance().getAnalyseEntity().getRoleName());
            data.put("role_level", EagleAnalyse.getInstance().getAnalyseEntity().getRoleLevel());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    //请求参数：在线心跳
    public JSONObject editHeartbeat(String method) {
        JSONObject jsonObject = new JSONObject();
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            data.put("userid", EagleAnalyse.getInstance().getAnalyseEntity().getUserID());
            // Heartbeats always report event 5, whatever event the entity currently holds.
            data.put("event", 5);
            data.put("server_id", EagleAnalyse.getInstance().getAnalyseEntity().getServerID());
            data.put("server_name", EagleAnalyse.getInstance().getAnalyseEntity().getServerName());
            data.put("role_id", EagleAnalyse.getInstance().getAnalyseEntity().getRoleID());
            data.put("role_name", EagleAnalyse.getInstance().getAnalyseEntity().getRoleName());
            data.put("role_level", EagleAnalyse.getInstance().getAnalyseEntity().getRoleLevel());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    //请求参数：安装
    public JSONObject editInstallParams(String method) {
        // Only the common fields are added. All exceptions are caught, so the envelope is never
        // null but may lack data.
        JSONObject jsonObject = new JSONObject();
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * 请求参数json对象初始化
     */
    public JSONObject editJSONObjectHead(JSONObject jsonObject, String method) {
        // Returns the same object with three keys added, or null when the input is null or a put
        // fails.
        JSONObject result = null;
        if (jsonObject == null) {
            return null;
        } else {
            try {
                jsonObject.put("when", System.currentTimeMillis());
                jsonObject.put("who", WHO);
                jsonObject.put("what", method);
                result = jsonObject;
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    //请求参数：充值
    public JSONObject editPaymentParams(String method) {
        JSONObject jsonObject = new JSONObject();
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            data.put("order_id", EagleAnalyse.getInstance().getAnalyseEntity().getOrderID());
            data.put("userid", EagleAnalyse.getInstance().getAnalyseEntity().getUserID());
            data.put("product_id", EagleAnalyse.getInstance().getAnalyseEntity().getProductID());
            data.put("product_name", EagleAnalyse.getInstance().getAnalyseEntity().getProductName());
            // Scaled by 100 before sending; for example, a money value of 6 is sent as 600.
            data.put("money", EagleAnalyse.getInstance().getAnalyseEntity().getMoney() * 100);//金额乘以100上报
            data.put("server_id", EagleAnalyse.getInstance().getAnalyseEntity().getServerID());
            data.put("server_name", EagleAnalyse.getInstance().getAnalyseEntity().getServerName());
            data.put("role_id", EagleAnalyse.getInstance().getAnalyseEntity().getRoleID());
            data.put("role_name", EagleAnalyse.getInstance().getAnalyseEntity().getRoleName());
            data.put("role_level", EagleAnalyse.getInstance().getAnalyseEntity().getRoleLevel());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }

    //请求参数：SUID获取
    public String editSUIDParams() {
        // Builds a flat device fingerprint with no header and no common fields, and returns it as
        // a string, or null on any exception.
        JSONObject jsonObject = new JSONObject();
        String json = null;
        try {
            jsonObject.put("os", CommonUtil.getOS());
            jsonObject.put("manufacturer", CommonUtil.getManufacturer());
            jsonObject.put("serial_no", CommonUtil.getSerialNo());
            jsonObject.put("brand", CommonUtil.getBrand());
            jsonObject.put("model", CommonUtil.getModel());
            jsonObject.put("resolution", CommonUtil.getResolution());
            jsonObject.put("android_id", CommonUtil.getAndroidId());
            // Put before is_vbox on purpose: this SysPropUtils.get call loads the properties that
            // isVbox then scans. If loading fails, isVbox throws, the catch runs and the method
            // returns null.
            jsonObject.put("uptime", DataCollector.getUptime());
            jsonObject.put("jbk", CommonUtil.getDeviceRootState());
            // Encoded as 1 or 0, not as a JSON boolean.
            jsonObject.put("is_vbox", DataCollector.isVbox() ? 1 : 0);
            json = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    //请求参数：启动
    public JSONObject editStartupParams(String method) {
        // Adds only userid to the common fields. Exceptions are caught, so the envelope is always
        // returned.
        JSONObject jsonObject = new JSONObject();
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            data.put("userid", EagleAnalyse.getInstance().getAnalyseEntity().getUserID());
            jsonObject.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //请求参数：Token
    public JSONObject editTokenParams(String method) {
        // The login result fields is_old, success and cause are copied from the entity as they
        // are.
        JSONObject jsonObject = new JSONObject();
        editJSONObjectHead(jsonObject, method);
        try {
            JSONObject data = new JSONObject();
            editCommonParams(data);
            data.put("userid", EagleAnalyse.getInstance().getAnalyseEntity().getUserID());
            data.put("username", EagleAnalyse.getInstance().getAnalyseEntity().getUserName());
            data.put("token", EagleAnalyse.getInstance().getAnalyseEntity().getToken());
            data.put("channel_userid", EagleAnalyse.getInstance().getAnalyseEntity().getChannelUserID());
            data.put("channel_username", EagleAnalyse.getInstance().getAnalyseEntity().getChannelUserName());
            data.put("is_old", EagleAnalyse.getInstance().getAnalyseEntity().getIsOld());
            data.put("success", EagleAnalyse.getInstance().getAnalyseEntity().getIsSuc());
            data.put("cause", EagleAnalyse.getInstance().getAnalyseEntity().getCause());
            jsonObject.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }



}
