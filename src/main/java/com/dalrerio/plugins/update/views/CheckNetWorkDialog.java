/*
 * Shown when the update check cannot reach its server; "try again" runs the check again with the
 * same listener.
 */
package com.dalrerio.plugins.update.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dalrerio.plugins.update.EagleUpdate;
import com.galrifen.zssj.yayagame.R;

public class CheckNetWorkDialog extends Dialog {

    public static void actionDialog(Context context) {
        new CheckNetWorkDialog(context).show();
    }

    private CheckNetWorkDialog(final Context context) {
        super(context);
        setTitle(R.string.net_exception_text);
        setContentView(R.layout.net_exception);
        setCancelable(false);
        findViewById(R.id.btn_remake_to_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EagleUpdate update = EagleUpdate.getEagleUpdate();
                update.isNeedToUpdate((Activity) context, update.getEagleUpdateListener());
            }
        });
    }
}
