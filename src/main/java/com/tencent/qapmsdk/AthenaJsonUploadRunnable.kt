/*
 * Posts a JSON object to a URL when run, then reports the result through an optional
 * UploadListener.Callback. run opens a connection via getHttpURLConnection and writes the JSON as
 * UTF-8. It then reads the response and maps the HTTP status to a callback: onSuccess for 200,
 * onFailure 800 for 500/503/504, 700 for other statuses and 600 for OutOfMemoryError. A successful
 * upload is also handed to ReportSender before onSuccess fires.
 */
package com.tencent.qapmsdk

import com.google.android.gms.measurement.internal.S2_2
import com.tencent.qapmsdk.common.logger.Logger

import java.io.BufferedInputStream
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

class AthenaJsonUploadRunnable(url: URL, jsonObject: JSONObject, @JvmField val callback: UploadListener.Callback?) : BaseUploader(), Runnable {

    companion object {
        private const val TAG = "QAPM_base_AthenaJsonUploadRunnable"
    }

    @JvmField
    val url = url
    @JvmField
    val jsonObject = jsonObject

    override fun run() {
        val headerOption = S2_2.a("Content-Type", "application/json", "Accept", "application/json")
        Logger.i(TAG, "[athena_report] json url: $url jsonObj: $jsonObject")

        // If no connection can be opened, run returns without calling the callback at all.
        val connection: HttpURLConnection = getHttpURLConnection(headerOption, url) ?: return

        // Used only after an exception: it re-reads the status code and reports 800 when even that
        // throws; statuses other than 500, 503 and 504 produce no callback here.
        fun onFailed(resp: String) {
            try {
                when (connection.responseCode) {
                    500 -> {
                        // a missing server header is reported as a failure as well
                        val server = connection.getHeaderField("server")
                        if ("AthenaEntrance" != server) {
                            callback?.onFailure(800, resp, 0)
                        }
                    }
                    503, 504 -> {
                        callback?.onFailure(800, resp, 0)
                    }
                    else -> {
                        // do nothing
                    }
                }
            } catch (tr: Exception) {
                Logger.exception(TAG, "fail to get response, save data now \n", tr)
                callback?.onFailure(800, resp, 0)
            }
        }

        fun disconnect() {
            try {
                connection.disconnect()
            } catch (tr: Exception) {
                Logger.exception(TAG, "fail to disconnect, ignore", tr)
            }
        }

        try {
            // use closes the stream after the write, so the request body is complete before the
            // response is read.
            DataOutputStream(connection.outputStream).use {
                it.write(jsonObject.toString().toByteArray(charset("utf-8")))
                it.flush()
            }

            // Reading connection.inputStream throws for HTTP error statuses, which sends those
            // cases to onFailed through the catch blocks below.
            val response = FileIo.readToString(BufferedInputStream(connection.inputStream), 8192)
            Logger.i(TAG, response)

            when (connection.responseCode) {
                200 -> {
                    // A 200 whose body isSucceed rejects fires no callback.
                    if (isSucceed(response, false)) {
                        ReportSender.write2DisruptorIfNeedReUpload(true, false,
                                true, 0, url.toString(), jsonObject.toString(),
                                response, null, headerOption)

                        callback?.onSuccess(HttpURLConnection.HTTP_OK, 0)
                    }
                }
                500 -> {
                    // Unlike onFailed, a 500 without a server header reports nothing here, and one
                    // whose server is AthenaEntrance is also left unreported.
                    connection.getHeaderField("server")?.let {
                        if ("AthenaEntrance" != it) {
                            callback?.onFailure(800, response, 0)
                        }
                    }
                }
                503, 504 -> {
                    callback?.onFailure(800, response, 0)
                }
                else -> {
                    callback?.onFailure(700, response, 0)
                }
            }
        } catch (e: OutOfMemoryError) {
            // The nested catches keep the callback or the logging from throwing again while memory
            // is short.
            try {
                callback?.onFailure(600, "OutOfMemoryError", 0)
                Logger.exception(TAG, "$e: param is $jsonObject} \n", e)
            } catch (tr: Exception) {
                Logger.exception(TAG, "$tr: param is $jsonObject \n", tr)
            } catch (oom: OutOfMemoryError) {
                Logger.exception(TAG, "$oom: param is $jsonObject \n", oom)
            }
        } catch (tr: Exception) {
            try {
                Logger.exception(TAG, "$tr: param is $jsonObject \n", tr)
            } finally {
                // onFailed runs before disconnect because it still reads the status code and
                // headers from the connection.
                onFailed("")
                disconnect()
            }
        } catch (t: Throwable) {
            try {
                Logger.exception(TAG, "$t: param is $jsonObject \n", t)
            } finally {
                onFailed("")
                disconnect()
            }
        }
    }
}
