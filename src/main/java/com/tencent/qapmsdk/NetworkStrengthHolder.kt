/*
 * Keeps one phone-signal monitor and one Wi-Fi-signal monitor and reports the strength that
 * matches the current network type. register must run first; until then getSignalStrength returns
 * -1. The phone monitor is created only when READ_PHONE_STATE is granted, and FeatureFlags chooses
 * its implementation. The Wi-Fi monitor is also registered as a receiver for RSSI-change
 * broadcasts on the given context.
 */
package com.tencent.qapmsdk

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.tencent.qapmsdk.common.network.WifiStrengthMonitor

object NetworkStrengthHolder {

    private var phoneMonitor: SignalStrengthMonitor? = null
    private var wifiMonitor: SignalStrengthMonitor? = null

    fun register(context: Context) {
        if (AppUtils.PermissionChecker.hasPermissions(context,
                arrayOf(Manifest.permission.READ_PHONE_STATE))) {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.run {
                phoneMonitor = if (FeatureFlags.supportsNewTelephonyApi()) {
                    PhoneStrengthMonitor(this)
                } else {
                    LegacyPhoneStrengthMonitor(this)
                }
            }
        }

        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).run {
            wifiMonitor = WifiStrengthMonitor(this)
            context.registerReceiver(
                wifiMonitor as BroadcastReceiver,
                IntentFilter(WifiManager.RSSI_CHANGED_ACTION)
            )
        }
    }

    /**
     * Any network type other than Wi-Fi is answered by the phone monitor. If the needed monitor
     * was never created, the result falls through to -1.
     */
    fun getSignalStrength(): Int {

        if (MetricsProvider.getNetworkType() == NetworkInfo2.NETWORK_WIFI) {
            wifiMonitor?.run {
                return this.getStrength()
            }
        } else {
            phoneMonitor?.run {
                return this.getStrength()
            }
        }
        return -1
    }
}
