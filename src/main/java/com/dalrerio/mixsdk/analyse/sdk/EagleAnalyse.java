/*
 * Entry of the analytics library: init keeps the application context, creates the CloudLadder
 * that stores the SUID and gives CommonUtil its context. The caller fills the analyse entity that
 * the request builders read.
 */
package com.dalrerio.mixsdk.analyse.sdk;

import android.content.Context;

import com.dalrerio.mixsdk.analyse.sdk.entity.AnalyseEntity;
import com.doraemon.eg.CommonUtil;
import com.ralnerex.plugins.coludladder.CloudLadder;

public class EagleAnalyse {
    private static EagleAnalyse mEagleAnalyse;
    private Context context;
    private CloudLadder cloudLadder;
    private final AnalyseEntity analyseEntity = new AnalyseEntity();

    public static EagleAnalyse getInstance() {
        if (mEagleAnalyse == null) {
            mEagleAnalyse = new EagleAnalyse();
        }
        return mEagleAnalyse;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        cloudLadder = new CloudLadder(this.context);
        CommonUtil.init(this.context);
    }

    public Context getContext() {
        return context;
    }

    public CloudLadder getCloudLadder() {
        return cloudLadder;
    }

    public AnalyseEntity getAnalyseEntity() {
        return analyseEntity;
    }
}
