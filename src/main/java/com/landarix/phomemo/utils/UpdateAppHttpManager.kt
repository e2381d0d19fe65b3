/*
 * Supplies the update library's HttpManager with OkHttpUtils requests. GET and POST send a fixed
 * header map built once at construction, while download sends no headers and writes to path and
 * fileName. Each OkHttpUtils callback is forwarded to the matching HttpManager callback, with
 * errors first passed through validateError.
 */
package com.landarix.phomemo.utils

import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.vector.update_app.HttpManager
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import com.zhy.http.okhttp.callback.StringCallback
import java.io.File
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class UpdateAppHttpManager: HttpManager {
    private val headers=HashMap<String,String>()
    /**
     * Header values are read once per instance. For example, source joins version name and code
     * with a space, as in "1.0 1", and ua carries the Android ID.
     */
    init{
        headers["device"] = "android"
        headers["source"] = AppUtils.getAppVersionName() + " " + AppUtils.getAppVersionCode()
        headers["ua"] = DeviceUtils.getAndroidID()
        headers["versionCode"] = AppUtils.getAppVersionName()
        headers["versionName"] = "phomemo"
        // Turns on OkHttpUtils request logging under the tag phomemo each time an instance is
        // created.
        OkHttpUtils.getInstance().debug(true,"phomemo");
    }

    override fun asyncGet(url: String, params: MutableMap<String, String>, callBack: HttpManager.Callback) {
        OkHttpUtils.get().url(url).headers(headers).params(params).build().execute(object : StringCallback(){
            override fun onError(call: Call, response: Response?, e: Exception?, id: Int) {
                // The error goes to the caller first and is then logged with its stack trace under
                // the UpdateApp tag.
                callBack.onError(validateError(e,response));
                Log.i("UpdateApp",Log.getStackTraceString(e));
            }

            override fun onResponse(response: String, id: Int) {
                callBack.onResponse(response);
            }
        })
    }

    override fun download(url: String, path: String, fileName: String, callback: HttpManager.FileCallback) {
        // FileCallBack is built with the target directory and file name, and the library saves the
        // body there before onResponse delivers the File.
        OkHttpUtils.get().url(url).build().execute(object : FileCallBack(path, fileName){
            override fun inProgress(progress: Float, total: Long, id: Int) {
                callback.onProgress(progress,total);
            }

            override fun onError(call: Call, response: Response?, e: Exception?, id: Int) {
                callback.onError(validateError(e,response));
            }

            override fun onResponse(response: File, id: Int) {
                callback.onResponse(response);
            }

            // Runs the library's own onBefore first, then tells the updater that the download is
            // starting.
            override fun onBefore(request: Request?, id: Int) {
                super.onBefore(request, id);
                callback.onBefore();
            }
        })
    }

    override fun asyncPost(url: String, params: MutableMap<String, String>, callBack: HttpManager.Callback) {
        OkHttpUtils.post().url(url).headers(headers).params(params).build().execute(object : StringCallback(){
            override fun onError(call: Call, response: Response?, e: Exception?, id: Int) {
                callBack.onError(validateError(e,response));
                Log.i("UpdateApp",Log.getStackTraceString(e));
            }

            override fun onResponse(response: String, id: Int) {
                callBack.onResponse(response);
            }
        })
    }



}
