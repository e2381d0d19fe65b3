/*
 * Queries connectivity through ConnectivityManager and registers network callbacks. Each query
 * first asks for the active network's NetworkCapabilities and answers from them. Only when those
 * are null does it fall back to the deprecated NetworkInfo, and a missing NetworkInfo counts as
 * false. Registration uses the default request from an unmodified builder, and the lifecycle
 * overload unregisters when its owner is destroyed. Every public method requires the
 * ACCESS_NETWORK_STATE permission.
 */
package com.landarix.libs.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.RequiresPermission;

@SuppressWarnings("unused")
@Keep
public class QYNetwork {
    private static ConnectivityManager getManager(Context context) {
        // ContextCompat is tried first, with the string-keyed lookup as a fallback. If both return
        // null, the callers fail with a NullPointerException.
        ConnectivityManager connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager.class);
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static boolean isConnect(Context context) {
        ConnectivityManager connectivityManager = getManager(context);
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if(networkCapabilities != null) {
            // NET_CAPABILITY_INTERNET means the network claims internet access. It does not mean
            // the access has been validated, so this also returns true behind a captive portal.
            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        @SuppressWarnings("deprecation") NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static boolean isAvailable(Context context) {
        // On the capabilities path, the answer is the same as isConnect. Only the NetworkInfo
        // fallback adds a separate step, which requires both isConnected and isAvailable.
        if(!isConnect(context)) {
            return false;
        }
        ConnectivityManager connectivityManager = getManager(context);
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        if(networkCapabilities != null) {
            return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        @SuppressWarnings("deprecation") NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isAvailable();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static boolean isActiveNetwork(Context context) {
        ConnectivityManager manager = getManager(context);
        // Returns true when the system treats the active network as metered.
        return manager.isActiveNetworkMetered();
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static boolean isWifiNetwork(Context context) {
        ConnectivityManager connectivityManager = getManager(context);
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        if(capabilities != null) {
            // hasTransport checks only the carrier, so a Wi-Fi network without internet access
            // still returns true.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        @SuppressWarnings("deprecation") NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static void registerNetCallback(Context context, ConnectivityManager.NetworkCallback callback) {
        // A request from an unmodified builder carries the builder's default capabilities.
        NetworkRequest request = new NetworkRequest.Builder().build();
        ConnectivityManager manager = getManager(context);
        // Registering the same callback object twice makes ConnectivityManager throw an
        // IllegalArgumentException.
        manager.registerNetworkCallback(request, callback);
    }

    /** 随生命周期销毁自动注销回调 */
    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static void registerNetCallback(Context context, LifecycleOwner owner, ConnectivityManager.NetworkCallback callback) {
        registerNetCallback(context, callback);
        // The owner must not already be destroyed. An observer added in that state never receives
        // onDestroy, so the callback would stay registered.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                // The captured context is kept reachable until the owner is destroyed.
                unregisterNetCallback(context,callback);
            }
        });
    }

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    @Keep
    public static void unregisterNetCallback(Context context, ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager manager = getManager(context);
        // Unregistering a callback that is not registered throws an IllegalArgumentException, so
        // this must run once per registration.
        manager.unregisterNetworkCallback(callback);
    }
}
