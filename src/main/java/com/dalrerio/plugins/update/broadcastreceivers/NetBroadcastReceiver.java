/*
 * Watches the connectivity while the update plugin lives, and shows CheckNetWorkDialog when the
 * network is lost.
 */
package com.dalrerio.plugins.update.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.dalrerio.plugins.update.views.CheckNetWorkDialog;
import com.plugins.archer.utils.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {
    private static NetBroadcastReceiver mReceiver;

    public static void regiest(Context context) {
        if (mReceiver == null) {
            mReceiver = new NetBroadcastReceiver();
            context.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unregiest(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvalible(context)) {
            CheckNetWorkDialog.actionDialog(context);
        }
    }
}
