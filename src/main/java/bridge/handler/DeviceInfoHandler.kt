/*
 * Synchronous bridge method that ignores its parameters and returns the device's platform, network
 * type, model, OS release and app version name as JSON.
 */
package bridge.handler

import android.content.Context
import android.os.Build
import app.bridge.SyncBridgeMethod
import com.landarix.webview.util.Util
import org.json.JSONObject

/**
 * 设备信息相关桥接方法
 */
class DeviceInfoHandler(private val context: Context) : SyncBridgeMethod<JSONObject?>(0) {
    override fun invoke(params: JSONObject?): JSONObject? {
        // putOpt skips a null value, so a null network or version name leaves that key out.
        val json = JSONObject()
            .putOpt("platform", "Android")
            .putOpt("network", Util.getNetworkType(context).network)
            .putOpt("model", Build.MODEL)
            .putOpt("osVersion", Build.VERSION.RELEASE)
            .putOpt("version", Util.getAppVersionName(context))
        return json
    }

}
