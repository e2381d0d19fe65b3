/*
 * A monitor plugin that reports a device profile at most once per 30 days. The profile covers
 * base, CPU, screen, network, memory, storage, battery, sensors and locale. start registers a
 * lifecycle listener, and every move to background posts reportIfDue to the ThreadHub looper.
 * reportIfDue checks the last report time kept in the reportDeviceInfo file, builds and encodes
 * the JSON, sends it, and saves the time only if sending went through. lastReportTime caches the
 * file value, and reportSent carries the send result from reportDeviceInfo to reportIfDue, so the
 * two must run in that order on one thread.
 */
package com.tencent.qapmsdk.device

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import androidx.annotation.RequiresApi
import com.tencent.qapmsdk.DeviceInfoCollector
import com.tencent.qapmsdk.FeatureFlags
import com.tencent.qapmsdk.FileUtils2
import com.tencent.qapmsdk.LooperThrottle
import com.tencent.qapmsdk.NetworkClient
import com.tencent.qapmsdk.PayloadEncoder
import com.tencent.qapmsdk.ReportParams
import com.tencent.qapmsdk.SdkSwitches
import com.tencent.qapmsdk.ThreadHub
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.listener.IBaseListener
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.base.monitorplugin.QAPMMonitorPlugin
import com.tencent.qapmsdk.common.activty.IForeBackInterface
import com.tencent.qapmsdk.common.activty.LifecycleCallback
import com.tencent.qapmsdk.common.logger.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileReader

class DeviceInfo : QAPMMonitorPlugin() {
    /**
     * -1 means not yet loaded from the file; otherwise epoch milliseconds of the last saved
     * report.
     */
    var lastReportTime: Long = -1
    val collector = DeviceInfoCollector()
    val foregroundListener: IForeBackInterface = ForegroundListener()
    /**
     * Reset at the start of every attempt; true only when send returned without throwing.
     */
    private var reportSent = false

    inner class ForegroundListener : IForeBackInterface {
        override fun onCreate(activity: Activity) {}
        override fun onStop(activity: Activity) {}
        override fun onDestroy(activity: Activity) {}
        override fun onResume(activity: Activity) {}
        override fun onForeground(activity: Activity) {}
        override fun onBackground(activity: Activity) {
            // Runs the check on the ThreadHub looper instead of inside the lifecycle callback.
            Handler(ThreadHub.getLooper()).post { reportIfDue() }
        }
    }

    fun reportDeviceInfo(context: Context) {
        val selfConfig = SdkSwitches.monitorConfig
        reportSent = false
        // A throttled attempt leaves reportSent false, so no time is saved and the next background
        // move tries again.
        if (!LooperThrottle.isAllowed(selfConfig.pluginId)) {
            return
        }
        try {
            val data = buildDeviceJson(context)
            data.put("data_time", System.currentTimeMillis().toString())
            data.put("plugin", selfConfig.pluginId)
            val params = ReportParams(0, selfConfig.pluginName, true, 1, 1, data, true, true, BaseInfo.deviceUrlMeta.deviceUrl)
            // Replaces the payload with its encoded form combined with the merge header, after the
            // params are built.
            params.data = PayloadEncoder.encode(BaseInfo.mergeHeader, params.data)
            NetworkClient.send(params, null, false)
            reportSent = true
        } catch (t: Exception) {
            // Also catches a JSONException from buildDeviceJson; reportSent stays false.
            Logger.exception(TAG, t)
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Throws(JSONException::class)
    fun buildDeviceJson(context: Context): JSONObject {
        val data = JSONObject()
        // Each collect step writes its fields into the same data object.
        collector.collectBase(data)
            .collectCpu(data)
            .collectScreen(context, data)
            .collectNetwork(context, data)
            .collectMemory(data)
            .collectStorage(data)
            .collectBattery(data)
            .collectSensors(data)
            .collectLocale(data)
        return data
    }

    fun isReportDue(): Boolean {
        // The file is read only while nothing is cached.
        if (lastReportTime == -1L) {
            val fileStorage = FileUtils2
            val file = File("${fileStorage.getStorageDir()}/reportDeviceInfo")
            try {
                // A missing file is created empty and counts as due immediately.
                if (!file.exists()) {
                    file.createNewFile()
                    return true
                }
                val lastTime = fileStorage.readFile(FileReader(file)).trim()
                if (lastTime.isNotEmpty()) {
                    lastReportTime = lastTime.toLong()
                } else {
                    // An existing blank file counts as not due, and since lastReportTime stays -1
                    // the file is read again on the next check.
                    return false
                }
            } catch (t: Throwable) {
                Logger.getThrowableMessage(t)
                // Any read failure or non-numeric content, which toLong rejects, counts as not
                // due.
                return false
            }
        }
        // Strictly greater: a last time of 1,000,000 and a now of 2,593,000,001 is due, but
        // exactly 30 days later is not.
        return System.currentTimeMillis() - lastReportTime > ONE_MONTH_MS
    }

    fun saveReportTime() {
        val now = System.currentTimeMillis()
        val fileStorage = FileUtils2
        // The cache is updated only when the write succeeds, so memory and file agree.
        if (fileStorage.writeFile("${fileStorage.getStorageDir()}/reportDeviceInfo", now.toString(), false)) {
            lastReportTime = now
        }
    }

    fun reportIfDue() {
        // Without an application context nothing is checked or sent.
        val app = BaseInfo.context?.applicationContext ?: return
        if (isReportDue()) {
            reportDeviceInfo(app)
            // The time is saved only after a report is sent, so a report always comes before the
            // timestamp update.
            if (reportSent) {
                saveReportTime()
            }
        }
    }

    override fun start() {
        // The plugin stays inactive unless the launch switch bit is set in the launch mode.
        if ((SDKConfig.LAUNCH_SWITCH and SdkSwitches.launch.mode) <= 0L) {
            return
        }
        // Without the feature flag no listener is registered, so no reports are ever triggered.
        if (FeatureFlags.isEnabled()) {
            LifecycleCallback.register(foregroundListener)
        }
    }

    override fun pause() {}

    override fun resume() {}

    override fun setListener(listener: IBaseListener) {}

    override fun clearUp() {}

    override fun stop() {
        // Unregisters even when start never registered the listener.
        LifecycleCallback.unRegister(foregroundListener)
    }

    override fun reportHistoryData() {}

    companion object {
        private const val TAG = "QAPM_device_DeviceInfo"

        // 30 days
        private const val ONE_MONTH_MS = 2592000000L
    }
}
