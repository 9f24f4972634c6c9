/*
 * Offers an optional update: the new version and its notes, "not now" (the listener hears
 * onNotToUpdate) or "update now" (the download starts).
 */
package com.dalrerio.plugins.update.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.mixsdk.sdk.impl.listeners.IEagleUpdateListener;
import com.dalrerio.plugins.update.EagleUpdate;
import com.dalrerio.plugins.update.config.Configure;
import com.galrifen.zssj.yayagame.R;

public class SoftUpdateDialog extends Dialog {

    public static void actionDialog(Context context) {
        new SoftUpdateDialog(context).show();
    }

    private SoftUpdateDialog(final Context context) {
        super(context);
        setTitle(R.string.find_new_version);
        setContentView(R.layout.find_new_soft_version);
        setCancelable(false);
        ((TextView) findViewById(R.id.soft_version_num)).setText(Configure.updateInfo.optString("versionName"));
        ((TextView) findViewById(R.id.soft_update_textview_content)).setText(Configure.updateInfo.optString("content"));
        findViewById(R.id.not_to_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                IEagleUpdateListener listener = EagleUpdate.getEagleUpdate().getEagleUpdateListener();
                if (listener != null) {
                    listener.onNotToUpdate();
                }
            }
        });
        findViewById(R.id.btn_soft_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DownloadDialog.actionDialog(context);
            }
        });
    }
}
