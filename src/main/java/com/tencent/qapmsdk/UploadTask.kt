/*
 * Uploads a report's JSON and the files it refers to as one multipart HTTP POST, running as a
 * Runnable. run first checks a config gate and the plugin tag. prepareFiles then walks the params'
 * data array, adding checksum and, when needed, encryption fields to each entry and collecting the
 * bytes to send in fileBytes. The body is jsonPart, then one fileHeader plus bytes per collected
 * file, then closingBoundary, all built in one shared StringBuffer. The response leads to success,
 * a delayed rerun through handler, or a backup and failure callback, and finally deletes the
 * collected files and disconnects.
 */
package com.tencent.qapmsdk

import android.os.Handler
import android.text.TextUtils
import com.tencent.qapmsdk.base.config.SDKConfig
import com.tencent.qapmsdk.base.encrypt.SMUtils
import com.tencent.qapmsdk.base.meta.BaseInfo
import com.tencent.qapmsdk.common.logger.Logger
import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import org.json.JSONException

class UploadTask internal constructor(
    url: URL,
    resultObject: ReportParams,
    callback: UploadListener.Callback?,
    handler: Handler
) : ReportTask(), Runnable {

    /**
     * Scratch buffer shared by the part builders; each builder clears it before appending, so only
     * the String returned by toString survives the next call.
     */
    private val buffer: StringBuffer = StringBuffer(512)

    /**
     * Maps each file path to the bytes sent for it; only prepareFiles fills it, and if it is still
     * empty after preparation run ends with code 601.
     */
    private val fileBytes = hashMapOf<String, ByteArray?>()

    /**
     * Multipart boundary; it appears in the Content-Type header and in every part delimiter, so
     * both must use this same value.
     */
    private val boundaryString = "27182818284590452353602874713526"
    private val url = url
    private val resultObject = resultObject
    private val callback = callback

    companion object {
        private const val TAG = "QAPM_base_FileUploadRunnableWithNewProtocol"
    }

    private val handler = handler

    /**
     * Reads the whole file and passes the bytes to SMUtils.encrypt; returns null if the read
     * yields null or any step throws, and the caller then leaves that file out.
     */
    private fun encryptFile(file: File): EncryptMeta? {
        var result: EncryptMeta? = null
        try {
            val bytes = FileUtils2.readBytes(file.absolutePath)
            if (bytes != null) {
                result = SMUtils.encrypt(bytes)
            }
        } catch (e: Exception) {
            Logger.w(TAG, "json upload encrypt fail, don't upload!")
        }
        return result
    }

    /**
     * Deletes every file whose path is a key of fileBytes; run calls it from finally, so it
     * happens whether the upload succeeded or not.
     */
    private fun deleteFiles() {
        fileBytes.entries.forEach {
            File(it.key).delete()
        }
    }

    /**
     * Terminating delimiter: two dashes, the boundary, two dashes, then CRLF.
     */
    private fun closingBoundary(): String {
        buffer.delete(0, buffer.length)
        return buffer.append("--").append(boundaryString).append("--").append("\r\n").toString()
    }

    /**
     * First part of the body, carrying the whole params JSON, including any fields prepareFiles
     * added, as the json_str field.
     */
    private fun jsonPart(): String {
        buffer.delete(0, buffer.length)
        return buffer.append("--").append(boundaryString).append("\r\n")
            .append("Content-Disposition: form-data; name=\"json_str\"\r\n\r\n")
            .append(resultObject.params.toString())
            .append("\r\n").toString()
    }

    /**
     * Part header for one file: the path serves as both the form field name and the filename, and
     * a blank line separates it from the raw bytes.
     */
    private fun fileHeader(fileName: String?): String {
        buffer.delete(0, buffer.length)
        return buffer.append("--").append(boundaryString).append("\r\n")
            .append("Content-Disposition: form-data; name=\"$fileName\"; filename=\"")
            .append(fileName)
            .append("\"").append("\r\n")
            .append("Content-Type: application/octet-stream").append("\r\n\r\n")
            .toString()
    }

    @Throws(JSONException::class)
    private fun prepareFiles() {
        // A missing data key throws JSONException out of this method; run logs it and then fails
        // with 601 because fileBytes stays empty.
        val dataJsonArray = resultObject.params.getJSONArray("data")
        dataJsonArray?.let {
            val len = dataJsonArray.length()
            for (k in 0 until len) {
                // Each entry has its own try, so a malformed entry or unreadable file is logged
                // and skipped while later entries are still processed.
                try {
                    val data = dataJsonArray.getJSONObject(k)
                    val fileName = data.getString("file_key")
                    val file = File(fileName)
                    // Paths that are not regular files get no checksum field and are not added to
                    // fileBytes.
                    if (file.isFile) {
                        if (resultObject.needEncrypt) {
                            val encryptMeta = encryptFile(file)
                            encryptMeta?.let {
                                // Checksum input is the size of it.iv, an ampersand and the path;
                                // for example, a 2048-byte it.iv for /data/x.log gives
                                // "2048&/data/x.log". The bytes stored for the part are it.iv.
                                val intCode = "${it.iv?.size}&$fileName"
                                data.put("INT_Code", ChecksumUtil.checksum(intCode.toByteArray()).toString())
                                data.put("iv", encryptMeta.instanceId)
                                data.put("key", Base64Codec.encode(encryptMeta.key))
                                data.put("format", "1")
                                data.put("Check-Code", encryptMeta.method)
                                fileBytes[fileName] = it.iv
                            }
                        } else {
                            // Without encryption the file length is used instead; for example, 500
                            // bytes at /a/b.txt gives "500&/a/b.txt", and the file's own bytes are
                            // stored.
                            val intCode = "${file.length()}&$fileName"
                            data.put("INT_Code", ChecksumUtil.checksum(intCode.toByteArray()).toString())
                            fileBytes[fileName] = FileUtils2.readBytes(fileName)
                        }
                    }
                } catch (e: Exception) {
                    Logger.w(TAG, "get file_key from data failed,,")
                }
            }
        }
    }

    override fun run() {
        // set once the result has been reported on a normal path
        var handled = false
        // Returns silently, with no callback, when PURE_QAPM is set, the token is empty and the
        // gate value for the user's config key is false.
        if (SDKConfig.PURE_QAPM && TextUtils.isEmpty(BaseInfo.token) && !ConfigGate.getInstance().getBoolean(BaseInfo.userMeta.configKey, true)) {
            return
        }
        var plugin = 0
        try {
            //fetch plugin tag
            plugin = resultObject.params.getJSONObject("meta").getInt("plugin")
        } catch (e: Exception) {
            Logger.w(TAG, "get plugin from meta may be fail, this report will be lose, ${e.message}")
            // Without a plugin tag the report is dropped and no callback fires.
            return
        }
        try {
            this.prepareFiles()
        } catch (e: Exception) {
            Logger.e(TAG, "prepare upload file failed, may be this report will lose, plugin = [${plugin}]")
        }
        // Reached when data held no regular files that could be read or encrypted, or when
        // preparation threw.
        if (fileBytes.isEmpty()) {
            callback?.onFailure(601, "not found file", resultObject.dataId)
            return
        }
        val commonParams =
            hashMapOf(
                "Content-Type" to "multipart/form-data;boundary=$boundaryString"
            )
        commonParams["Authorize"] = BaseInfo.token

        val jsonString = resultObject.params.toString()
        // The params were already changed in place by prepareFiles, so this checksum also covers
        // the added INT_Code and encryption fields.
        commonParams["INTCode"] = ChecksumUtil.checksum(jsonString.toByteArray()).toString()

        Logger.i(TAG, "[qapm_report] file url: $url jsonObj: ${resultObject.params}")
        //tryConnected the web
        val urlConn: HttpURLConnection? = tryConnected(commonParams, url)
        // Starts as "{}" so the statistics report in finally has a value if the request fails
        // before any response is read.
        var StringReportResponse: String? = "{}"
        try {
            // If tryConnected returns null, nothing is sent, handled stays false, and only the
            // failure report in finally runs, with no callback.
            if (null != urlConn) {
                val encoding = "utf-8"
                val charset = Charset.forName(encoding)
                DataOutputStream(urlConn.outputStream).use {
                    it.write(this.jsonPart().toByteArray(charset))
                    // HashMap iteration order sets the order of the file parts; each part is its
                    // header, the raw bytes, then CRLF.
                    val iterator = this.fileBytes.entries.iterator()
                    while (iterator.hasNext()) {
                        val (name, value) = iterator.next()
                        it.write(this.fileHeader(name).toByteArray(charset))
                        it.write(value)
                        it.write("\r\n".toByteArray(charset))
                    }
                    it.write(this.closingBoundary().toByteArray(charset))
                }

                //get the response
                BufferedInputStream(urlConn.inputStream).use {
                    StringReportResponse = FileUtils2.readStream(it, 8192)
                    Logger.i(TAG, "[qapm_report]$StringReportResponse")
                }

                handleResponse(plugin, StringReportResponse, true)
                val success = checkResponseSuccess(StringReportResponse, true)

                when (success) {
                    true -> {
                        Logger.i(TAG, "[plugin::$plugin] report success, resp:$StringReportResponse")
                        //处理数据上报的结果
                        ReportSender.report(true, false, false, plugin, url.toString(), resultObject.params.toString(), StringReportResponse, fileBytes, commonParams)
                        callback?.onSuccess(200, resultObject.dataId)
                    }
                    else -> {
                        Logger.i(TAG, "[plugin::$plugin] report failed, resp:$StringReportResponse")
                        //重试
                        if (retryTimes <= 0) {
                            ReportSender.report(false, false, false, plugin, url.toString(), resultObject.params.toString(), StringReportResponse, fileBytes, commonParams)
                            saveBackUp(plugin, urlConn.responseCode, StringReportResponse, resultObject.backupInfo)
                            callback?.onFailure(700, StringReportResponse, resultObject.dataId)
                        } else {
                            // Otherwise this same task is posted again, and the rerun prepares and
                            // sends everything from the start.
                            scheduleRetry()
                        }
                    }
                }
                // Marks the result as reported so finally does not send a second failure report.
                handled = true
            }
        } catch (e: FileNotFoundException) {
            Logger.i(TAG, "[plugin::$plugin] report failed")
            Logger.e(TAG, "$e: $fileBytes not found")
            callback?.onFailure(601, "FileNotFoundError", resultObject.dataId)
        } catch (e: Exception) {
            Logger.i(TAG, "[plugin::$plugin] report failed, $e")
            Logger.exception(TAG, e)
            // Generic failures pass 0 to the callback instead of the report's data id.
            callback?.onFailure(700, e.message, 0)

        } catch (t: Throwable) {
            Logger.i(TAG, "[plugin::$plugin] report failed, $t")
            // Throwables that are not Exceptions clear the retry count, so scheduleRetry can no
            // longer post this task again.
            this.retryTimes = 0
            Logger.exception(TAG, t)
            callback?.onFailure(700, t.message, 0)
        } finally {
            try {
                if (!handled) {
                    //check code(仅用于统计)
                    ReportSender.report(false, false, false, plugin, url.toString(), resultObject.params.toString(), StringReportResponse, fileBytes, commonParams)
                }
                this.deleteFiles()
                if (null != urlConn) {
                    urlConn.disconnect()
                }
            } catch (e: Exception) { // ignore
                Logger.exception(TAG, "fail to disconnect, ignore", e)
            }
        }
    }
    /**
     * 延时重试
     *
     */
    private fun scheduleRetry() {
        //decrease the retryTimes
        if (retryTimes > 0) {
            // Decrements before posting and reposts this Runnable after 1,800,000 ms, which is 30
            // minutes, so the count limits how many reruns happen.
            retryTimes--
            handler.postDelayed(this, 1800000L)
        }
    }
}
