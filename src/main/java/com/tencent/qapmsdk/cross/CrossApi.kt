/*
 * Connects cross-platform runtimes to the native monitoring SDK. It registers each platform's info
 * and starts the native SDK through reflection. It turns cross-platform exceptions into JSON crash
 * reports sent through NetworkClient, and forwards page, scene and breadcrumb events. The
 * isRnLaunch flag is shared with LaunchListener. crashReport reads the info registered by
 * initNativeSdk, so its version fields are only filled after registration.
 */
package com.tencent.qapmsdk.cross

import androidx.annotation.Keep
import android.text.TextUtils
import com.tencent.qapmsdk.CrossNotifier
import com.tencent.qapmsdk.CrossPlatformHelper
import com.tencent.qapmsdk.Event
import com.tencent.qapmsdk.NetworkClient
import com.tencent.qapmsdk.ReflectionHelper
import com.tencent.qapmsdk.ReportParams
import com.tencent.qapmsdk.athena.BreadCrumb
import com.tencent.qapmsdk.athena.trackrecord.core.RecordManager
import com.tencent.qapmsdk.base.cross.listener.ICrossSdkLaunchListener
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger
import log.format.ErrorFormatter
import org.json.JSONArray
import org.json.JSONObject

@Keep
object CrossApi {

    private const val TAG = "QAPM_cross_CrossApi"

    /**
     * Set by LaunchListener on the first qualifying ReactNative launch so the delayed launch
     * notification is scheduled at most once per process; internal so that class can write it.
     */
    internal var isRnLaunch = false

    private var rnCrashId = ""

    @Keep
    fun notifyNativeCrashed(uuid: String) {
        rnCrashId = uuid
    }


    @Keep
    fun initNativeSdk(crossPlatform: CrossPlatform, crossInfo: CrossInfo?, switches: Long, listener: ICrossSdkLaunchListener) {
        // Any failure in registration, class lookup or invocation is only logged, and the caller's
        // listener is then never called from here.
        try {
            CrossPlatformHelper.register(crossPlatform, crossInfo)
            // call Magnifier.init()
            val Magnifier = ReflectionHelper.loadClass("com.tencent.qapmsdk.Magnifier")
            // Long::class.java and Boolean::class.java resolve to the primitive long and boolean
            // types, so the lookup matches a static init(long, boolean, ICrossSdkLaunchListener);
            // invoke gets null as receiver for that reason.
            val init = Magnifier.getMethod("init", Long::class.java, Boolean::class.java, ICrossSdkLaunchListener::class.java)
            // The caller's listener is wrapped so a ReactNative launch can be hooked before the
            // result is passed on.
            init.invoke(null, switches, false, LaunchListener(crossPlatform, listener, crossInfo))
        } catch (th: Throwable) {
            Logger.w(TAG, ErrorFormatter.formatError("failed to init native sdk, ", th))
        }
    }


    @Keep
    fun crashReport(exception: CrossExceptionMeta?) {
        // A null exception sends nothing and triggers no callback.
        if (exception == null) {
            return
        }
        try {
            val helper = CrossPlatformHelper
            val info = helper.getInfo(exception.platform)
            val metaInfo = JSONObject()
            metaInfo.put("platform", helper.getPlatformName(exception.platform))
            metaInfo.put("sdk_ver", info?.sdkVersion)
            metaInfo.put("plugin", helper.getPluginName(exception.platform))
            val serviceInfo = JSONObject()
            serviceInfo.put("error_type", exception.errorType)
            // With org.json, putting a null value removes the key, so a missing error, message or
            // version simply leaves that field out.
            serviceInfo.put("error_msg", exception.error?.message)
            serviceInfo.put("cross_version", info?.crossVersion)
            serviceInfo.put("cross_library_version", info?.crossLibraryVersion)
            serviceInfo.put("stack", helper.getStackTrace(exception.error))
            // Extra entries are written after the fixed keys, so an extra key such as "stack"
            // overwrites the built-in value.
            exception.extraInfoMap?.entries?.forEach {
                serviceInfo.put(it.key, it.value)
            }

            val serviceData = JSONArray()
            serviceData.put(JSONObject().also { data ->
                data.put("service_data", serviceInfo.toString())
                data.put("time", exception.time)
                // page_id and id are omitted when null or empty.
                if (!TextUtils.isEmpty(exception.pageId)) {
                    data.put("page_id", exception.pageId)
                }
                if (!TextUtils.isEmpty(exception.uuid)) {
                    data.put("id", exception.uuid)
                }
            })

            val data = JSONObject()
            data.put("meta", metaInfo)
            data.put("data", serviceData)

            // The report title is built from the platform's string form plus " Crash"; a null
            // platform yields "null Crash".
            val params = ReportParams(0,
                    "${exception.platform} Crash",
                    true, 1, 1, data, true, true, BaseInfo.crossUrlMeta.crashUrl)
            params.realtime = true

            // A ReportListener is created only when the caller supplied a callback; it relays the
            // upload result keyed by the exception uuid.
            val listener = if (exception.listener != null) ReportListener(exception) else null

            NetworkClient.send(params, listener, false)

        } catch (t: Throwable) {
            // Only the throwable's message is logged and the caller's callback is not invoked.
            Logger.w(TAG,  "failed to upload ${exception.platform} exception, th: ${t.message}")
        }
    }

    @Keep
    fun onPageStart(crossPlatform: CrossPlatform, lastPage: String, curPage: String,
                    lastPageStartTime: String, lastPageEndTime: String, curPageStartTime: String) {

        CrossNotifier.notifyPageStart(crossPlatform, lastPage, curPage,
            lastPageStartTime, lastPageEndTime, curPageStartTime)
    }

    @Keep
    fun onSceneChange(scene: String) {
        // Scene changes are always attributed to the Cocos platform info, whatever runtime calls
        // this.
        CrossNotifier.notifySceneChange(CrossPlatformHelper.getInfo(CrossPlatform.Cocos), scene)
    }

    @Keep
    fun addEvent(event: Event) {
        // Events are dropped while breadcrumbs are disabled.
        if (BreadCrumb.getInstance().isEnable()) {
            RecordManager.getInstance().recordEvent(event, true, false)
        }
    }
}
