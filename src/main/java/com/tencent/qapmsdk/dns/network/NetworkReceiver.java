/*
 * Listens for connectivity-change broadcasts through one shared static receiver and forwards each
 * one to NetworkChangeHandler. Broadcasts arrive only after register has been called with a
 * Context. onReceive first passes the broadcast to the auto-track helper and then runs the
 * network-change handling.
 */
package com.tencent.qapmsdk.dns.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.qapmsdk.NetworkChangeHandler;

public class NetworkReceiver extends BroadcastReceiver {
    public static NetworkReceiver instance = new NetworkReceiver();

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(instance, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        NetworkChangeHandler.onNetworkChanged(context);
    }

}
