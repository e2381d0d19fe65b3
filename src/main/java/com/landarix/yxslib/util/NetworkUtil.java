/*
 * Answers connectivity questions through the application context and schedules a Runnable to run
 * on the UI thread when a connection appears. The broadcast path fires on a connected active
 * network. The callback path waits for an internet-capable network the system has validated. Each
 * path removes its own registration after the runnable is posted, and its lifecycle observer
 * removes it on destroy, tolerating a registration that is already gone.
 */
package com.landarix.yxslib.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import static app.core.AppContext.appContext;

public class NetworkUtil {

    public static boolean isAirplaneModeOn() {
        // Reads the global setting with a default of 0, so a missing value counts as airplane mode
        // off.
        return Settings.Global.getInt(appContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isConnected() {
        return isNetworkConnected();
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        // Only Wi-Fi, cellular or Ethernet transports count; another transport, or no
        // capabilities, returns false. Validation is not checked, so a connected network without
        // working internet still returns true.
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    public static void runOnNetworkChangeBroadcast(final Activity activity, LifecycleOwner owner, Runnable runnable) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Acts only on a broadcast reporting a connected active network, then unregisters,
                // so later connectivity changes are ignored.
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) &&
                        info != null && info.isConnected()) {
                    activity.runOnUiThread(runnable);
                    activity.unregisterReceiver(this);
                }
            }
        };
        // Registered on the activity, so both unregister calls go through the same activity.
        activity.registerReceiver(receiver, filter);
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            private void onDestroy() {
                try {
                    activity.unregisterReceiver(receiver);
                } catch (IllegalArgumentException e) {
                    // already unregistered after the first connection
                }
            }
        });
    }

    public static void runWhenNetworkAvailable(AppCompatActivity activity, Runnable runnable) {
        runOnNetworkCapabilityCallback(activity, activity, runnable);
    }

    public static void runWhenFragmentNetworkAvailable(Fragment fragment, Runnable runnable) {
        // Cleanup is tied to the fragment's view lifecycle, so this must be called while the view
        // exists; getViewLifecycleOwner throws otherwise.
        runOnNetworkCapabilityCallback(fragment.requireActivity(), fragment.getViewLifecycleOwner(), runnable);
    }

    public static void runOnNetworkCapabilityCallback(Activity activity, LifecycleOwner owner, Runnable runnable) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only networks offering the internet capability are reported to the callback.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            // Availability alone is ignored. The runnable waits for the VALIDATED capability,
            // which the system adds once it has confirmed internet access.
            @Override
            public void onAvailable(@NonNull Network network) {
            }

            @Override
            public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                    activity.runOnUiThread(runnable);
                    // Unregistering after the first validated report means later capability
                    // changes are not delivered to this callback.
                    manager.unregisterNetworkCallback(this);
                }
            }
        };
        manager.registerNetworkCallback(request, networkCallback);
        owner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            private void onDestroy() {
                try {
                    // The manager throws when the callback was already unregistered after running,
                    // so failures here are ignored.
                    manager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    // no-op
                }
            }
        });
    }

}
