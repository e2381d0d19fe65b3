/*
 * Encrypts one report's JSON payload, uploads it over HTTP and retries on failure through the
 * supplied Handler. run() checks an upload gate, reads the plugin id and merges blame fields into
 * the JSON. It then Base64-encodes and encrypts the serialized payload; the encryption result
 * supplies URL query values, a header and the request body. The response text decides between the
 * success callback, a delayed repost of this same runnable while the inherited retry count lasts,
 * and failure reporting.
 */
package com.tencent.qapmsdk

import android.os.Handler
import android.text.TextUtils

import com.tencent.qapmsdk.base.blame.IssueDetails
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.encrypt.SMUtils
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger

import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

class JsonUploadWithEncryptRunnable constructor(
    val url: String,
    val resultObject: ReportParams,
    val callback: UploadListener.Callback?, val handler: Handler
) : ReportTask(), Runnable {
    companion object {
        private const val TAG = "QAPM_base_JsonUploadWithEncryptRunnable"
    }

    /**
     * Decrements currentRetryCount before posting, and posts nothing once it reaches zero, so the
     * number of reposts is bounded by the starting count.
     */
    fun scheduleRetry(delay: Long) {
        if (currentRetryCount > 0) {
            currentRetryCount--
            handler.postDelayed(this, delay)
        }
    }

    /**
     * Acts only when a CustomFieldHolder instance exists and the payload's plugin equals the
     * configured plugin id. It writes the two custom fields returned for the stage and stack as
     * dimension1 and dimension2. Any exception, such as a missing key, is logged and swallowed so
     * the upload goes on without them.
     */
    fun addBlameInfo() {
        try {
            CustomFieldHolder.instance?.run {
                val jsonObject = resultObject.params()
                if (jsonObject.getInt("plugin") == SdkSwitches.PluginIds.pluginId) {
                    val stage = jsonObject.getString("stage")
                    val stackList = mutableListOf<String>()
                    jsonObject.getString("stack").let {
                        // Drops the first and last characters and splits on commas, so "[a,b]"
                        // gives "a" and "b". Spaces after commas are kept, and a string shorter
                        // than two characters throws into the catch below.
                        it.substring(1, it.length - 1).split(",").forEach { str ->
                            stackList.add(str)
                        }
                    }
                    onCustomFieldSet(
                        IssueDetails(SdkSwitches.PluginIds.issueCategory.toLong(),
                            stage, stackList)
                    ).let {
                        jsonObject.put("dimension1",
                            it.firstCustomField)
                        jsonObject.put("dimension2",
                            it.secondCustomField)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e("failed to get blame info!")
        }
    }

    override fun run() {
        // Skips the upload only when all three hold: pure mode, an empty token, and the upload
        // switch preference explicitly false, since it defaults to true.
        if (SDKConfig.PURE_QAPM && TextUtils.isEmpty(BaseInfo.token) && !ConfigGate.instance.preferences().getBoolean(BaseInfo.prefKeys.uploadSwitch, true) ) {
            return
        }

        // A payload without a readable plugin id is dropped with no retry and no callback.
        val jsonPlugin = try {
            resultObject.params().getInt("plugin")
        } catch (e: Exception) {
            Logger.w(
                TAG,
                "get plugin from params may be fail, this report will be lose, ${e.message}"
            )
            return
        }

        // Called before the payload is serialized for encryption below.
        addBlameInfo()

        val base64 = Base64Codec
        val encrypt = try {
            // Failure here, or a null result, ends the run without a retry or a callback.
            SMUtils.encrypt(base64.encode(resultObject.params().toString()))
        } catch (e: Exception) {
            Logger.w(TAG, "json upload encrypt fail, don't upload!")
            return
        }

        if (encrypt == null) {
            Logger.w(TAG, "json upload encrypt is null, don't upload!")
            return
        }

        // The parameters are appended with '&', so url must already carry a query part.
        val real =
            URL("$url&iv=${encrypt.instanceId}&key=${base64.encodeToString(encrypt.key)}&needDecode=0&format=2")

        val packetHeader = hashMapOf<String, String>()
        packetHeader["Content-Type"] = "application/octet-stream"
        packetHeader["Authorize"] = BaseInfo.token
        packetHeader["Content-Encoding"] = "gzip"
        packetHeader["Check-Code"] = encrypt.method
        Logger.i(TAG, "[qapm_report] json url: $real jsonObj: ${resultObject.params()}")

        // A null connection ends the run silently, with no retry.
        var connection: HttpURLConnection? = openConnection(packetHeader, real) ?: return
        try {
            DataOutputStream(connection?.outputStream).use { writ ->
                writ.write(encrypt.iv)
            }
            val strInput = StreamUtil.readString(BufferedInputStream(connection?.inputStream), 8192)
            Logger.i(TAG, "[qapm_report]${strInput}")
            if (isSuccess(strInput.toString(),false)) {
                Logger.i(TAG, "[plugin::$jsonPlugin] report success, resp:$strInput")
                callback?.onSuccess(HttpURLConnection.HTTP_OK, resultObject.id())
            } else {
                // Math.random()*5+2 lies in [2,7), and toLong truncates it to 2..6 seconds, so 0.5
                // gives 4.5, then 4, then 4000 ms.
                if (currentRetryCount > 0) {
                    // retry after a random delay of 2 to 6 seconds
                    scheduleRetry((Math.random() * 5
                        + 2).toLong() * 1000)
                } else {
                    Logger.i(TAG, "[plugin::$jsonPlugin] report failed, resp:$strInput")
                    // Uses a response code of 0 when none is available, while the callback always
                    // gets 700.
                    reportFailure(
                        resultObject.params().getInt("plugin"),
                        connection?.responseCode ?: 0,
                        strInput.toString(),
                        resultObject.type()
                    )
                    callback?.onFailure(700, strInput.toString(), resultObject.id())
                }
            }
        } catch (e: OutOfMemoryError) {
            // After an OutOfMemoryError retries stop and the callback gets 600 with id 0. Logging
            // is wrapped so that a second error is not thrown on from here.
            currentRetryCount = 0
            try {
                callback?.onFailure(
                    600,
                    "OutOfMemoryError",
                    0
                )
                Logger.exception(TAG, "$e: param is ${resultObject.params()} \n", e)
            } catch (ex: Exception) {
                Logger.exception(TAG, "$ex: param is ${resultObject.params()} \n", ex)
            } catch (ex: OutOfMemoryError) {
                Logger.exception(TAG, "$ex: param is ${resultObject.params()} \n", ex)
            }
        } catch (e: Exception) {
            // Other exceptions, such as network I/O errors, keep the remaining retries and make no
            // failure callback.
            Logger.i(TAG, "[plugin::$jsonPlugin] report failed, $e")
            Logger.exception(TAG, "$e: param is ${resultObject.params()} \n", e)
            // retry after 30 minutes
            scheduleRetry(1800000L)
        } catch (e: Throwable) {
            Logger.i(TAG, "[plugin::$jsonPlugin] report failed, $e")
            Logger.exception(TAG, "$e: param is ${resultObject.params()} \n", e)
            // Any other Throwable stops further retries without a callback.
            currentRetryCount = 0
        } finally {
            try {
                connection?.disconnect()
            } catch (e: Exception) {
                Logger.exception(TAG, "fail to disconnect, ignore", e)
            }finally {
                // Clears the reference even if disconnect threw.
                connection = null
            }
        }
    }
}
