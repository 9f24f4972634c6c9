/*
 * Keeps the suid value in SharedPreferences reached through EagleAnalyse's CloudLadder, with an
 * external file named by Const.AnalyseFile.Analyse_file as a fallback. save writes both stores
 * only while preferences hold no value, so the first saved value sticks.
 */
package com.dalrerio.mixsdk.analyse.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.dalrerio.mixsdk.analyse.sdk.EagleAnalyse;
import com.dalrerio.mixsdk.analyse.sdk.config.Const;
import com.dalrerio.mixsdk.sdk.utils.ExternalOverManager;

public class SUIDUtils {
    private static SUIDUtils mSUIDUtils;
    /**
     * Key used in SharedPreferences.
     */
    private static String SUID = "suid";

    private SUIDUtils() {
    }

    public static SUIDUtils getInstance() {
        if (mSUIDUtils == null) {
            mSUIDUtils = new SUIDUtils();
        }
        return mSUIDUtils;
    }

    public String load() {
        String id = read();
        if (id == null) {
            save(id);
        }
        return id;
    }

    /**
     * Returns "" when there is no CloudLadder. Otherwise it returns the preference value, or the
     * external file value when the preference is empty, trimmed.
     */
    public synchronized String read() {
        String suid = "";
        if (EagleAnalyse.getInstance().getCloudLadder() == null) {
            return suid;
        }
        suid = EagleAnalyse.getInstance().getCloudLadder().getSharedPreferencesUtils().read(SUID);
        if (TextUtils.isEmpty(suid)) {
            // SharedPreferences 中没有时从外部文件读取
            suid = ExternalOverManager.getInstance().read(EagleAnalyse.getInstance().getContext(), Const.AnalyseFile.Analyse_file);
            Log.d(Const.TAG, "read suid : " + suid);
        }
        return suid.trim();
    }

    /**
     * Empty input is ignored and an existing preference value is never overwritten. Unlike read,
     * there is no null check on getCloudLadder, so it must already be set.
     */
    public void save(String suid) {
        if (!TextUtils.isEmpty(suid)) {
            if (TextUtils.isEmpty(EagleAnalyse.getInstance().getCloudLadder().getSharedPreferencesUtils().read(SUID))) {
                EagleAnalyse.getInstance().getCloudLadder().getSharedPreferencesUtils().save(SUID, suid);
                ExternalOverManager.getInstance().write(EagleAnalyse.getInstance().getContext(), suid.trim(), Const.AnalyseFile.Analyse_file);
            }
        }
    }
}
