/*
 * Reports network connectivity, either through a one-off check of the active network or through a
 * registered callback that tells the caller when a connection becomes available. On Android N and
 * later it uses a default network callback; on older versions it listens for the connectivity
 * broadcast instead. Either path forwards onAvailable only while forwarding has been enabled with
 * setCallBackEnable(true) and the active network is connected. unregisterNetworkCallback removes
 * whichever listener the platform version chose, so it follows a registerNetworkCallback call.
 */
package com.landarix.phomemo.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkManager {
    private Context mContext;
    private ConnectivityManager mConnectivityManager;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    private NetWorkStateCallBack mNetWorkStateCallBack;
    private BroadcastReceiver mNetBroadcastReceiver;
    /**
     * Starts false, so no events reach the caller until setCallBackEnable(true) is called.
     */
    private boolean mCallBackEnable = false;

    /**
     * Subclasses override onAvailable; the default does nothing.
     */
    public static abstract class NetWorkStateCallBack {
        protected void onAvailable() {
        }
    }

    public NetworkManager(Context context) {
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated as no network.
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public boolean isConnectedNetwork() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void registerNetworkCallback(NetWorkStateCallBack netWorkStateCallBack) {
        mNetWorkStateCallBack = netWorkStateCallBack;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Both paths apply the same test: the active network is connected and
                    // forwarding is enabled.
                    if (isConnectedNetwork() && mCallBackEnable) {
                        mNetWorkStateCallBack.onAvailable();
                    }
                }
            };
            mConnectivityManager.registerDefaultNetworkCallback(mNetworkCallback);
        } else {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mNetBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // This broadcast fires on loss as well as gain, and the connected check
                    // filters out losses.
                    if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                        if (isConnectedNetwork() && mCallBackEnable) {
                            mNetWorkStateCallBack.onAvailable();
                        }
                    }
                }
            };
            mContext.registerReceiver(mNetBroadcastReceiver, filter);
        }
    }

    public void unregisterNetworkCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        } else {
            mContext.unregisterReceiver(mNetBroadcastReceiver);
        }
    }

    /**
     * Toggling this does not register or unregister anything; it only gates forwarding.
     */
    public void setCallBackEnable(boolean enable) {
        mCallBackEnable = enable;
    }
}
