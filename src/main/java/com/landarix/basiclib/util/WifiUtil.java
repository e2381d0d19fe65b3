package com.landarix.basiclib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import app.core.AppContext;

/** The phone's Wi-Fi state as the printer's network setup reads it: connection, SSID, band, signal, location switch. */
public class WifiUtil {
    public static final String UNKNOWN_SSID = "<unknown ssid>";

    public static WifiManager wifiManager() {
        return (WifiManager) AppContext.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public static WifiInfo getWifiInfo() {
        return wifiManager().getConnectionInfo();
    }

    /** The SSID without the quotes Android puts around it; "" when unknown. */
    public static String getSsid(WifiInfo info) {
        if (info == null || info.getSSID() == null) return "";
        String ssid = info.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) ssid = ssid.substring(1, ssid.length() - 1);
        return UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }

    public static boolean isValidSsid(String ssid) {
        return ssid != null && !ssid.trim().isEmpty() && !UNKNOWN_SSID.equals(ssid);
    }

    public static boolean is5GHzFrequency(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    /** The printers join 2.4 GHz networks only. */
    public static boolean isSupportedFrequency(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /** Signal level 0 to 3 from the RSSI in dBm (the Wi-Fi list draws 3, 2 and 1 as its three icons, 0 as the weakest). */
    @SuppressWarnings("deprecation")
    public static int calculateSignalLevel(int rssi) {
        return WifiManager.calculateSignalLevel(rssi, 4);
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Opens the system's location settings; the callback runs when the user comes back. */
    public static ActivityResultLauncher<Void> registerLocationSettingsLauncher(ComponentActivity activity, Runnable callback) {
        return register(activity, Settings.ACTION_LOCATION_SOURCE_SETTINGS, callback);
    }

    /** Opens the system's Wi-Fi settings; the callback runs when the user comes back. */
    public static ActivityResultLauncher<Void> registerSettingsLauncher(ComponentActivity activity, Runnable callback) {
        return register(activity, Settings.ACTION_WIFI_SETTINGS, callback);
    }

    private static ActivityResultLauncher<Void> register(ComponentActivity activity, String action, Runnable callback) {
        return activity.registerForActivityResult(new ActivityResultContract<Void, Integer>() {
            @Override
            public Intent createIntent(Context context, Void input) {
                return new Intent(action);
            }

            @Override
            public Integer parseResult(int resultCode, Intent intent) {
                return resultCode;
            }
        }, code -> callback.run());
    }
}
