/*
 * Asks an update server whether the game needs updating and, depending on the answer, shows a soft
 * or forced update dialog or tells the caller that no update is needed. isNeedToUpdate posts a
 * signed JSON request through Archer. Its callbacks store the response data in the shared
 * Configure.updateInfo and pass the outcome through mHandler, so dialogs and listener calls run on
 * the main looper. One instance is kept in a static field, and most entry points overwrite
 * mContext so dialogs use the latest Activity. Construction also registers a network receiver and
 * an activity callback that unregisters it and routes permission results.
 */
package com.dalrerio.plugins.update;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dalrerio.mixsdk.sdk.ActivityCallbackAdapter;
import com.dalrerio.mixsdk.sdk.EagleSDK;
import com.dalrerio.mixsdk.sdk.IUpdatePlugin;
import com.dalrerio.mixsdk.sdk.impl.listeners.IEagleUpdateListener;
import com.dalrerio.plugins.update.broadcastreceivers.NetBroadcastReceiver;
import com.dalrerio.plugins.update.config.Configure;
import com.dalrerio.plugins.update.utils.InstallAPKUtils;
import com.dalrerio.plugins.update.utils.ParamsUtils;
import com.dalrerio.plugins.update.views.CancelUpdateDialog;
import com.dalrerio.plugins.update.views.CheckNetWorkDialog;
import com.dalrerio.plugins.update.views.ForceUpdateDialog;
import com.dalrerio.plugins.update.views.SoftUpdateDialog;
import com.plugins.archer.Archer;
import com.plugins.archer.runnables.JsonPostRunnable;
import com.plugins.archer.utils.NetworkUtils;

import org.json.JSONObject;

public class EagleUpdate implements IUpdatePlugin {

    /**
     * Request code for the install-packages permission; a grant for this code retries installing
     * the APK stored in mApkPath.
     */
    public static final int REQUEST_INSTALL_PACKAGES_CODE = 100;
    private static EagleUpdate mEagleUpdate = null;
    private Activity mContext;
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAIL = 1;
    private Handler mHandler;
    private IEagleUpdateListener mEagleUpdateListener;
    /**
     * Path of the last APK passed to installApk, kept so the permission callback can retry with
     * it.
     */
    private String mApkPath = "";


    public void cancelUpdateDialog(Activity activity) {
        CancelUpdateDialog.actionDialog(activity);
    }

    public EagleUpdate(Activity activity) {
        mContext = activity;
        // Archer must be initialized before isNeedToUpdate posts any request through it.
        Archer.getInstance().init(mContext);
        initHandler();
        NetBroadcastReceiver.regiest(mContext);
        initActivityLife();
        // Sets the static instance to this object, so getInstance returns it even when the
        // constructor was called directly.
        mEagleUpdate = this;
    }

    private void initActivityLife() {
        EagleSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
            @Override
            public void onDestroy() {
                // Clears the fixed notification ID 666, then unregisters the network receiver
                // through onDestory.
                NotificationManager notificationManager = (NotificationManager) getmContext().getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(666);
                EagleUpdate.this.onDestory(EagleSDK.getInstance().getContext());
                Log.d("shen", "activity onDestroy");
            }

            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                EagleUpdate.this.onRequestPermissionsResult(EagleSDK.getInstance().getContext(), requestCode, permissions, grantResults);
            }
        });
    }


    public static EagleUpdate getEagleUpdate() {
        return mEagleUpdate;
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CODE_FAIL:
                        // Failure messages are sent empty, so obj is null here; the text goes
                        // unused because the fail path only shows the network-check dialog.
                        String failMsg = (String) msg.obj;
                        onGetUpdateInfoFail(failMsg);
                        break;

                    case CODE_SUCCESS:
                        // obj is the server state that onSuccess boxed as an Integer.
                        int state = (Integer) msg.obj;
                        onGetUpdateInfoSuccess(state);
                        break;

                    default:
                        break;
                }
            }
        };
    }

    private void onGetUpdateInfoFail(String failMsg) {
        CheckNetWorkDialog.actionDialog(mContext);
    }

    private void onGetUpdateInfoSuccess(int state) {
        // Only state 1 with a nonzero actionType starts an update. For example, state 1 with
        // actionType 0, or any other state, both report onNotToUpdate.
        if (state == 1) {
            if (Configure.updateInfo.optInt("actionType") == 0) {
                if (mEagleUpdateListener != null) {
                    mEagleUpdateListener.onNotToUpdate();
                }
            } else {
                startToUpdate(mContext);
                if (mEagleUpdateListener != null) {
                    mEagleUpdateListener.onNeedToUpdate();
                }
            }
        } else {
            if (mEagleUpdateListener != null) {
                mEagleUpdateListener.onNotToUpdate();
            }
        }
    }

    private void saveUpdateInfo(JSONObject data) {
        Configure.updateInfo = data;
    }

    private void startToUpdate(Context activity) {
        // Type 1 opens the soft-update dialog and type 2 the forced one; any other type is
        // reported to the listener as no update.
        switch (Configure.getUpdateType()) {
            // soft update
            case 1:
                SoftUpdateDialog.actionDialog(activity);
                break;
            // force update
            case 2:
                ForceUpdateDialog.actionDiglog(activity);
                break;

            default:
                if (mEagleUpdateListener != null) {
                    mEagleUpdateListener.onNotToUpdate();
                }
                break;

        }
    }


    @Override
    public void init(Activity ctx) {
        getInstance(ctx);
    }

    public static synchronized EagleUpdate getInstance(Activity ctx) {
        // Synchronized so that concurrent first calls create only one instance.
        if (mEagleUpdate == null) {
            mEagleUpdate = new EagleUpdate(ctx);
        }

        return mEagleUpdate;
    }

    public void installApk(Activity ctx, String path) {
        // mContext is updated even when the path or the activity is rejected below.
        mContext = ctx;
        if (TextUtils.isEmpty(path) || ctx == null) {
            return;
        }
        // Stored before installing, so a permission grant can retry with the same path.
        mApkPath = path;
        InstallAPKUtils.installNormal(ctx, path);
    }

    @Override
    public void isNeedToUpdate(final Activity ctx, IEagleUpdateListener listener) {
        mContext = ctx;
        mEagleUpdateListener = listener;

        // With no network only the dialog is shown, and the listener receives no callback.
        if (!NetworkUtils.isNetworkAvalible(ctx)) {
            CheckNetWorkDialog.actionDialog(ctx);
        } else {
            try {
                final String requestParams = ParamsUtils.createRequestParams(ctx);
                // The URL is Configure.DOWNLOAD_PATH with the signature of requestParams appended.
                final String url = Configure.DOWNLOAD_PATH + ParamsUtils.createSign(requestParams);
                JsonPostRunnable request = (JsonPostRunnable) new JsonPostRunnable().setContentType("application/json").setData(ParamsUtils.createRequestParams(ctx)).setUrl(url).setOnJsonPostRunnableCallback(new JsonPostRunnable.OnJsonPostRunnableCallback() {
                    @Override
                    public void onCancel(int errorCode, String errorMessage) {
                        mHandler.sendEmptyMessage(CODE_FAIL);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        mHandler.sendEmptyMessage(CODE_FAIL);
                    }

                    @Override
                    public void onSuccess(int errorCode, JSONObject result) {
                        Log.d("shen", url);
                        Log.d("shen", requestParams);
                        Log.d("shen", result.toString());
                        int state = result.optInt("state");
                        // The data is saved before the message is posted, so
                        // onGetUpdateInfoSuccess reads the fresh response from
                        // Configure.updateInfo.
                        saveUpdateInfo(result.optJSONObject("data"));
                        mHandler.sendMessage(mHandler.obtainMessage(CODE_SUCCESS, state));


                    }
                }).create();
                Archer.getInstance().postRequest(ctx, request);
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(CODE_FAIL);
            }
        }


    }

    @Override
    public boolean isSupportMethod(String fun) {
        return true;
    }

    public void onDestory(Activity act) {
        // A null activity leaves the receiver registered.
        if (act != null) {
            NetBroadcastReceiver.unregiest(act);
        }
    }

    public void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults) {
        mContext = act;
        if (requestCode == REQUEST_INSTALL_PACKAGES_CODE) {
            // Only a non-empty result whose first entry is granted retries the install; a denial
            // does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                InstallAPKUtils.installNormal(act, mApkPath);
            }
        } else if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Archer.getInstance().onRequestPermissionsResult(act, requestCode, permissions, grantResults);
            }
        }
    }

    public Activity getmContext() {
        return mContext;
    }


    public IEagleUpdateListener getEagleUpdateListener() {
        return mEagleUpdateListener;
    }
}
