/*
 * Uploads one report's JSON parameters as a gzip-compressed HTTP body and passes the outcome to a
 * sender, an optional listener callback and the inherited response hooks. run is the entry point
 * and is posted to the handler. It checks an auth and config gate, reads the plugin id, adds
 * custom dimensions to blame reports through attachBlameInfo, then opens a connection and writes
 * the body. On a non-success response or an ordinary exception it reposts itself through
 * scheduleRetry, which uses up retryCount. An OutOfMemoryError or any other Throwable sets
 * retryCount to zero, so no retry follows.
 */
package com.tencent.qapmsdk

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.blame.IssueDetails
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPOutputStream

class JsonUploadRunnable(val url: URL,
                         val resultObject: ReportParams,
                         val callback: UploadListener.Callback?,
                         val handler: Handler) : ReportTask(), Runnable {

    companion object {

        private const val T = "QAPM_base_JsonUploadRunnable"
    }

    /**
     * Reposts this runnable only while retries remain, using one per call, so a retryCount of 2
     * allows at most two further runs.
     */
    fun scheduleRetry(delayMillis: Long) {
        if (retryCount > 0) {
            retryCount--
            handler.postDelayed(this, delayMillis)
        }
    }

    fun attachBlameInfo() {

        try {
            // Runs only when a custom field listener is set and the plugin id equals the blame
            // plugin id; a missing "plugin" key throws and is swallowed by the catch below.
            if (!(CustomFieldHolder.customSetListener == null || resultObject.params.getInt("plugin") != SdkSwitches.PluginIds.blame)) {
                val stage = resultObject.params.getString("stage")
                val stacks = ArrayList<String>()
                val jStacks = resultObject.params.getString("stack")
                // Drops the first and last characters and splits on commas without trimming, so
                // "[a,b]" gives "a" and "b"; a string shorter than two characters throws and is
                // only logged.
                val sp = jStacks.substring(1, jStacks.length - 1).split(",")
                for (s in sp) {
                    stacks.add(s)
                }
                val customMeta = CustomFieldHolder.customSetListener!!.onCustomFieldSet(IssueDetails(SdkSwitches.PluginIds.blameIssueType, stage, stacks))
                resultObject.params.put("dimension1", customMeta.firstCustomField)
                resultObject.params.put("dimension2", customMeta.secondCustomField)
            }
        }catch (e:Exception) {
            Logger.e("failed to get blame info!")
        }
    }

    override fun run() {
        // Returns with no callback, report or retry when in pure mode with no auth token and the
        // config gate rejects the key.
        if (SDKConfig.PURE_QAPM && TextUtils.isEmpty(BaseInfo.authToken) && !ConfigGate.instance.get().check(BaseInfo.baseinfo.configKey, true)) {
            return
        }
        // Without a readable plugin id the report is dropped, and nothing is sent or reported.
        val pluginId = try {
            resultObject.params.getInt("plugin")
        } catch (e: Exception) {
            Logger.w(T, "get plugin from params may be fail, this report will be lose, $e")
            return
        }
        val headers = hashMapOf("Content-Type" to "application/x-gzip", "Content-Encoding" to "gzip")
        headers["Authorize"] = BaseInfo.authToken

        // Has to run before the params are serialized below, otherwise the dimension fields would
        // be missing from the logged and uploaded JSON.
        attachBlameInfo()

        Logger.i(T, "[qapm_report] json url: $url jsonObj: ${resultObject.params}")

        // When no connection opens, a failure is recorded with an empty JSON response and the run
        // ends without scheduling a retry.
        var conn: HttpURLConnection? = openConnection(headers, url) ?: kotlin.run {
            try {
                ReportSender.report(false, isZip = true, pch = false, pluginId = pluginId, url = url.toString(), json = resultObject.params.toString(), response = "{}", exception = null, headers = headers)
            } catch (e:Exception) {
                Logger.exception(T, "fail to disconnect, ignore", e)
            }
            return
        }

        // only a failure caught below is reported again with an empty response
        var failed = false
        try {
            // use closes the gzip stream and the connection's output stream before the response is
            // read, so the server receives the complete body first.
            GZIPOutputStream(DataOutputStream(conn!!.outputStream)).use {
                it.write(resultObject.params.toString().toByteArray(charset("utf-8")))
                it.finish()
            }
            val stream = BufferedInputStream(conn.inputStream)
            val resp = FileUtils2.FileIo.read(stream, 8192)
            Logger.i(T, "[qapm_report]$resp")
            onResponse(resultObject.params.getInt("plugin"), resp, false)

            if (isSuccess(resp = resp, pch = false)) {
                Logger.i(T, "[plugin::$pluginId] report success, resp:$resp")
                ReportSender.report(true, isZip = true, pch = false, pluginId = pluginId, url = url.toString(), json = resultObject.params.toString(), response = resp, exception = null, headers = headers)
                callback?.onSuccess(200, resultObject.tag)
                return
            } else {
                if (retryCount > 0) {
                    // Math.random is in [0,1), so 5*r+2 lies in [2,7); truncation gives 2 to 6,
                    // making the delay 2000 to 6000 ms.
                    val delay = (5 * Math.random() + 2).toLong() * 1000
                    scheduleRetry(delay)
                    return
                }

                Logger.i(T, "[plugin::$pluginId] report failed, resp:$resp")
                ReportSender.report(false, isZip = true, pch = false, pluginId = pluginId, url = url.toString(), json = resultObject.params.toString(), response = resp, exception = null, headers = headers)

                // Passes the HTTP status code together with the body, after retries are exhausted.
                onFailure(resultObject.params.getInt("plugin"), conn.responseCode, resp, resultObject.blameInfo)
                callback?.onFailure(700, resp, resultObject.tag)
            }
        } catch (oom: OutOfMemoryError) {
            failed = true
            // Retries are cancelled after running out of memory, and the callback gets code 600
            // with tag 0 instead of the report's tag.
            retryCount = 0
            try {
                callback?.onFailure(600, "OutOfMemoryError", 0)
                Logger.exception(T, "$oom: param is ${resultObject.params} \n", oom)
            } catch (e: Exception) {
                Logger.exception(T, "$e: param is ${resultObject.params} \n", e)
            } catch (e: OutOfMemoryError) {
                Logger.exception(T, "$e: param is ${resultObject.params} \n", e)
            }
        } catch (e: Exception) {
            failed = true
            Logger.i(T, "[plugin::$pluginId] report failed, $e")
            Logger.exception(T, "$e: param is ${resultObject.params} \n", e)
            // Ordinary exceptions, such as I/O failures, retry after 30 minutes (1,800,000 ms)
            // while retries remain.
            scheduleRetry(1800000L)
        } catch (t: Throwable) {
            failed = true
            Logger.i(T, "[plugin::$pluginId] report failed, $t")
            Logger.exception(T, "$t: param is ${resultObject.params} \n", t)
            retryCount = 0
        } finally {
           try {
               if (failed) {
                   ReportSender.report(false, isZip = true, pch = false, pluginId = pluginId, url = url.toString(), json = resultObject.params.toString(), response = "{}", exception = null, headers = headers)
               }
               // Runs on every exit once a connection exists, including the early returns after
               // success and after scheduling a retry.
               conn!!.disconnect()
           } catch (e:Exception) {
               Logger.exception(T, "fail to disconnect, ignore", e)
           }
        }
    }
}
