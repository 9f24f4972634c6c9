/*
 * Demands an update: the new version and its notes, "exit game" (the game's activity finishes) or
 * "update now" (the download starts).
 */
package com.dalrerio.plugins.update.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalrerio.plugins.update.config.Configure;
import com.galrifen.zssj.yayagame.R;

public class ForceUpdateDialog extends Dialog {

    public static void actionDiglog(Context context) {
        new ForceUpdateDialog(context).show();
    }

    private ForceUpdateDialog(final Context context) {
        super(context);
        setTitle(R.string.find_new_version);
        setContentView(R.layout.find_new_version);
        setCancelable(false);
        ((TextView) findViewById(R.id.version_num)).setText(Configure.updateInfo.optString("versionName"));
        ((TextView) findViewById(R.id.update_textview_content)).setText(Configure.updateInfo.optString("content"));
        findViewById(R.id.btn_ext_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((Activity) context).finish();
            }
        });
        findViewById(R.id.btn_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DownloadDialog.actionDialog(context);
            }
        });
    }
}
