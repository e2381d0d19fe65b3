/*
 * Small Android helpers: deleting a file tree, reading the app's version name, classifying the
 * current connection, copying a JSONObject into a map and posting work to the main thread. The
 * functions share no state and read what they need from the Context or their argument.
 */
package com.landarix.webview.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 一些工具函数
 */
object Util {

    /**
     * Depth-first delete: children go first because a directory must be empty before File.delete
     * can remove it.
     */
    fun deleteRecursively(file: File) {
        if (file.exists()) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                val files: Array<File> = file.listFiles()
                for (file_child in files) {
                    deleteRecursively(file_child)
                }
            }
            // Removes the directory once it is empty; for a plain file this second delete just
            // returns false.
            file.delete()
        } else {
            Log.e("Webview", "delete file no exists " + file.absolutePath)
        }
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    fun getAppVersionName(context: Context): String {
        var versionName: String = ""
        try {
            val packageManager = context.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context): NetworkType {

        // 检测 wifi
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connMgr.activeNetwork
        val actNw = connMgr.getNetworkCapabilities(network)
        // Wi-Fi wins over cellular: if the active network has a Wi-Fi transport, the telephony
        // type is never read. With no active network, actNw is null and the cellular check runs.
        if (actNw != null && actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkType.NETWORK_WIFI
        }

        // 检测2g, 3g, 4g, 5g
        val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val networkType = telMgr.getNetworkType()
        val networkTypeRes = when (networkType) {
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> NetworkType.NETWORK_2G
            TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_UMTS -> NetworkType.NETWORK_3G
            TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.NETWORK_4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.NETWORK_5G
            // IWLAN is cellular service carried over Wi-Fi, so it is reported as Wi-Fi.
            TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.NETWORK_WIFI
            else -> NetworkType.NETWORK_UNKNOWN
        }

        return networkTypeRes
    }

    /**
     * network holds the lower-case label for each kind, e.g. NETWORK_4G.network is "4g".
     */
    enum class NetworkType(val network: String) {
        NETWORK_UNKNOWN("unknown"), //定义为unknown
        NETWORK_WIFI("wifi"), //定义为wifi
        NETWORK_2G("2g"), //定义为2g
        NETWORK_3G("3g"), //定义为3g
        NETWORK_4G("4g"), //定义为4g
        NETWORK_5G("5g") //定义为5g
    }

    fun jsonToMap(jsonObject: JSONObject?): Map<String, Any?> {
        val map = HashMap<String, Any?>()

        if (jsonObject != null) {
            for (key in jsonObject.keys()) {
                // Shallow copy: nested objects and arrays stay as JSONObject or JSONArray, and an
                // explicit JSON null is stored as JSONObject.NULL, not Kotlin null. A null input
                // gives an empty map.
                map[key] = jsonObject.opt(key)
            }
        }

        return map
    }

    fun runOnMainThread(action: () -> Unit) {
        // A new scope is made on each call. Dispatchers.Main posts the action, so it runs later on
        // the main thread even when this is called from that thread.
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { action() }
    }
}
