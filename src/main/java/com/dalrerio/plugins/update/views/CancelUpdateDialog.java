/*
 * Asked when a download is cancelled: "exit game" finishes the game's activity, "continue"
 * starts the download again.
 */
package com.dalrerio.plugins.update.views;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.galrifen.zssj.yayagame.R;

public class CancelUpdateDialog extends Dialog {

    public static void actionDialog(Activity activity) {
        new CancelUpdateDialog(activity).show();
    }

    private CancelUpdateDialog(final Activity activity) {
        super(activity);
        setTitle(R.string.cancel_text_remind);
        setContentView(R.layout.cancel_update);
        setCancelable(false);
        findViewById(R.id.cancel_exit_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.finish();
            }
        });
        findViewById(R.id.cancel_continue_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                DownloadDialog.actionDialog(activity);
            }
        });
    }
}
