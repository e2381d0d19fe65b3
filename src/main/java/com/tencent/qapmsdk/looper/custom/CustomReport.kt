/*
 * Singleton that turns looper stack samples into a JSON file, zips it under the nativeLooper
 * directory, and posts a report that refers to the file by its key. doLooperReport needs install()
 * to have run and the SDK to be running. It checks the throttle for the lag type and then does all
 * JSON building, file I/O and upload on a handler bound to the report looper. The zip is deleted
 * once the upload fails or succeeds, or as soon as storing it fails. uninstall only clears the
 * flag, so later reports are refused while the directory stays.
 */
package com.tencent.qapmsdk.looper.custom

import android.os.Handler
import android.os.SystemClock
import com.tencent.qapmsdk.FileUtils2
import com.tencent.qapmsdk.ClassKey
import com.tencent.qapmsdk.Deobfuscator
import com.tencent.qapmsdk.LooperThrottle
import com.tencent.qapmsdk.NetworkClient
import com.tencent.qapmsdk.ReportParams
import com.tencent.qapmsdk.SdkSwitches
import com.tencent.qapmsdk.ThreadHub
import com.tencent.qapmsdk.UploadListener
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger
import com.tencent.qapmsdk.common.util.ProcessUtil
import com.tencent.qapmsdk.looper.custom.looper.CustomLooperMeta
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

object CustomReport {
    private const val TAG = "QAPM_base_CustomReport"
    private var isInit: Boolean = false
    private var nativeLooperDir = ""
    /**
     * Stays null if creating the handler fails in init. In that case the post call below is
     * skipped through the safe call, and nothing is reported.
     */
    private var reportHandler: Handler? = null

    init {
        try {
            reportHandler = Handler(ThreadHub.getReportLooper())
        } catch (e: Exception) {
            Logger.w(TAG, "init custom report failed, $e")
        }
    }

    @JvmStatic
    fun doLooperReport(
        stacks: ArrayList<CustomLooperMeta>?,
        stage: String, arch: String,
        duration: Long,
        firstCustomField: String,
        secondCustomField: String,
        type: LooperEnum
    ) {
        // install() must have been called first; until then every report is dropped with a
        // warning.
        if (!isInit) {
            Logger.w(TAG, "custom looper is not init")
            return
        }

        if (!SDKConfig.IS_SDK_RUNNING) {
            Logger.w(TAG, "sdk is not running, so report failed")
            return
        }

        try {
            // Default maps to plugin id 0, which the check below always rejects, so Default-typed
            // lags are never uploaded.
            val pluginId = when (type) {
                LooperEnum.Default -> 0
                LooperEnum.HighCpu -> SdkSwitches.highCpuLooper.looperReportSwitch
                LooperEnum.WatchDog -> SdkSwitches.watchDogLooper.looperReportSwitch
                LooperEnum.DeadLock -> SdkSwitches.deadLockLooper.looperReportSwitch
            }
            //检测：限流
            if (!LooperThrottle.canReport(pluginId) || pluginId == 0) {
                Logger.w(TAG, "looper report is full， don't upload!")
                return
            }

            // The rest runs later on the report thread, and the caller returns right away. A null
            // stacks list is only detected there and produces no report.
            reportHandler?.post(Runnable {
                if (stacks == null) {
                    return@Runnable
                }
                val flaggedStacks = JSONArray()
                stacks.forEach {
                    try {
                        val stackObj = JSONObject()

                        val timeSlices = JSONArray()
                        // 没有时间片的数据不上报
                        for (slice in it.timeSlice ?: return@forEach) {
                            val timeObj = JSONObject()
                            val frame = JSONObject()
                            val calls =  JSONArray()
                            for (line in slice.stacks ?: arrayOf()) {
                                val metas = line.split(" ")
                                if (metas.size >= 2) {
                                    val pc = ClassKey.parse(metas[1])
                                    calls.put("$line ${Deobfuscator.getInstance().deobfuscate(pc)}")
                                } else {
                                    calls.put(line)
                                }
                            }
                            frame.put("calls", calls)

                            timeObj.put("id", slice.id.toString())
                            timeObj.put("name", slice.name)
                            timeObj.put("cpu_usage", slice.cpuUsage)
                            timeObj.put("frame", frame)

                            timeSlices.put(timeObj)
                        }
                        stackObj.put("threads", timeSlices)
                        stackObj.put("duration", it.duration)
                        flaggedStacks.put(stackObj)
                    } catch (e: JSONException) {
                        Logger.w(TAG, "looper data may be error, ${e.message}")
                    }
                }

                var realFileKey = ""
                try {
                    val fileJSONObject = JSONObject()
                        .put("cost_time", duration)
                        .put("stage", stage)
                        .put("lag_type", type.value)
                        .put("process_name", ProcessUtil.getProcessNameByAms(BaseInfo.app))
                        .put("stack", JSONObject()
                            .put("time_slices", flaggedStacks)
                        )

                    val realFiles = hashMapOf(
                        "analyze_native_looper.json" to fileJSONObject.toString()
                    )
                    // native looper
                    val storeName = "looper_${SystemClock.uptimeMillis()}.zip"
                    // The file key is the absolute path of the zip, and it is the value sent as
                    // file_key in the report.
                    realFileKey = "$nativeLooperDir/$storeName"
                    val storeSuccess = FileUtils2.storeDataToZipFile(null, realFileKey, false, fileMap = realFiles)
                    // A failed store deletes any partial zip and abandons the report, so no upload
                    // refers to a missing file.
                    if (!storeSuccess) {
                        File(realFileKey).delete()
                        return@Runnable
                    }
                } catch (e: Exception) {
                    Logger.w(TAG, "looper data may be error, $e")
                    return@Runnable
                }

                try {
                    val metaData = JSONObject().put(
                        "plugin", pluginId
                    )

                    val fileArray = JSONArray().put(
                        JSONObject().put(
                            "file_key", realFileKey
                        )
                    )

                    val data = JSONObject().put("meta", metaData).put("data", fileArray)

                    val apmInfo = ReportParams(
                        0, "Native Looper single", true, 1, 1,
                        data, true, true, BaseInfo.userMeta.appVersion
                    )
                    apmInfo.reOpenReport = true
                    // Both callbacks delete the zip, so the file is not kept after an upload
                    // attempt, whatever its result.
                    NetworkClient.postFormToServer(apmInfo, object : UploadListener.Callback {
                        override fun onFailure(errorCode: Int, errorMsg: String?, dbId: Int) {
                            File(realFileKey).delete()
                        }

                        override fun onSuccess(successCode: Int, dbId: Int) {
                            File(realFileKey).delete()
                        }
                    }, false)
                } catch (e: Exception) {
                    Logger.w(TAG, "looper data may be error, ${e.message}")
                }
            })
        } catch (e: Exception) {
            Logger.w(TAG, "may be custom looper data is dirty, $e")
        }
    }

    fun install() {
        // The directory is computed only on the first install. isInit becomes true even if mkdirs
        // fails.
        if (!isInit) {
             val looperDir = FileUtils2.mainDir + "/nativeLooper"
             File(looperDir).mkdirs()
             nativeLooperDir = File(looperDir).absolutePath
        }
        isInit = true
    }

    fun uninstall() {
        // Only the flag is cleared. The handler and directory are kept, so a later install() works
        // again without recomputing the path.
        isInit = false
    }
}
