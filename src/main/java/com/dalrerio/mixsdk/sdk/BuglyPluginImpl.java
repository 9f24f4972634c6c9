/*
 * Sets up Bugly crash reporting once per instance and exposes CrashReport and BuglyLog behind the
 * IBuglyPlugin interface. The constructor runs init, which reads the channel from a bundled
 * properties asset, installs a crash callback and starts reporting. Every other method passes
 * straight through to the static CrashReport API. The crash callback reads the handler field each
 * time a crash is handled, so setCrashHandler may be called after construction and still takes
 * effect. With no handler set, the library's default callback results are used.
 */
package com.dalrerio.mixsdk.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BuglyPluginImpl implements IBuglyPlugin {
    /**
     * Guards init so that a second call on the same instance does not initialize the library
     * again; the flag belongs to this instance, not to the process.
     */
    private boolean isInit = false;

    /**
     * Created lazily by getBuglyLogger and reused after that.
     */
    private IBuglyLoger logger;

    /**
     * Optional; while it is null, both crash callbacks fall back to the library defaults.
     */
    private ICrashHandler handler;

    public BuglyPluginImpl(Activity context) {
        init(context);
    }

    private void init(Context context) {
        if (!isInit) {
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // The channel must be on the strategy before initCrashReport, because the strategy is
            // handed over in that call.
            strategy.setAppChannel(readChannelCode(context));
            Log.d("shen", "bulgy channel--->" + strategy.getAppChannel());
            // Both overrides are synchronized on the callback object, so crashes reported from
            // different threads are handled one at a time.
            strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                    if (handler != null) {
                        return handler.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                    }
                    return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
                }

                @Override
                public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                    if (handler != null) {
                        return handler.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
                    }
                    return super.onCrashHandleStart2GetExtraDatas(crashType, errorType, errorMessage, errorStack);
                }

            });
            // The instance is marked initialized only after this call returns; if it throws,
            // isInit stays false.
            CrashReport.initCrashReport(context, strategy);
            isInit = true;
            Log.d("shen", "bugly初始化");
        }


    }

    /**
     * 获取bugly配置的渠道id
     */
    private String readChannelCode(Context context) {
        // A read failure or a missing Eagle_Channel key both yield the literal "default channel",
        // so the result is never null.
        String eagleChannel = "default channel";
        Properties p = new Properties();
        try {
            InputStream is = context.getAssets().open("eagle_developer_config.properties");
            p.load(is);
            eagleChannel = p.getProperty("Eagle_Channel", "default channel");
            is.close();
        } catch (IOException ie) {
            ie.printStackTrace();
            eagleChannel = "default channel";
        }
        return eagleChannel;
    }

    @Override
    public boolean containsUserDataKey(Context context, String key) {
        Set<String> keySet = getAllUserDataKeys(context);
        // An empty key set returns false at once; otherwise membership of the key decides the
        // result.
        return keySet.isEmpty() ? false : keySet.contains(key);
    }

    @Override
    public void enableBugly(boolean enable) {
        CrashReport.enableBugly(enable);
    }


    @Override
    public Set<String> getAllUserDataKeys(Context context) {
        return CrashReport.getAllUserDataKeys(context);
    }

    @Override
    public IBuglyLoger getBuglyLogger() {
        if (null == logger) {
            // Each method passes the tag and message unchanged to the BuglyLog method of the same
            // level.
            logger = new IBuglyLoger() {
                @Override
                public void d(String tag, String msg) {
                    BuglyLog.d(tag, msg);
                }

                @Override
                public void e(String tag, String msg) {
                    BuglyLog.e(tag, msg);
                }

                @Override
                public void i(String tag, String msg) {
                    BuglyLog.i(tag, msg);
                }

                @Override
                public void v(String tag, String msg) {
                    BuglyLog.v(tag, msg);
                }
            };
        }
        return logger;
    }

    @Override
    public int getUserDatasSize(Context context) {
        return CrashReport.getUserDatasSize(context);
    }

    @Override
    public String getUserId() {
        return CrashReport.getUserId();
    }

    @Override
    public int getUserSceneTagId(Context context) {
        return CrashReport.getUserSceneTagId(context);
    }

    @Override
    public void postCatchedException(Throwable throwable) {
        CrashReport.postCatchedException(throwable);
    }

    @Override
    public void putUserData(Context context, String key, String value) {
        CrashReport.putUserData(context, key, value);

    }

    @Override
    public String removeUserData(Context context, String key) {
        return CrashReport.removeUserData(context, key);

    }

    @Override
    public void setCrashHandler(ICrashHandler handler) {
        // Takes effect on the next crash, because the callback reads this field at that moment.
        this.handler = handler;
    }

    @Override
    public void setIsDevelopmentDevice(Context context, boolean isDev) {

        CrashReport.setIsDevelopmentDevice(context, isDev);
    }

    @Override
    public void setUserId(String id) {
        CrashReport.setUserId(id);
    }

    @Override
    public void setUserSceneTag(Context context, int id) {
        CrashReport.setUserSceneTag(context, id);
    }
}
