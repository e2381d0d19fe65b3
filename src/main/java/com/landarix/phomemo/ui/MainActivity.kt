/*
 * Hosts the main screen and reacts to printer state and connection changes. On create it reuses or
 * adds a MainFragment in fl_container, starts observing the "device.connected" preference as
 * LiveData, and registers a QYAPI device-state listener that turns numeric codes into a warning
 * dialog being shown or hidden; onDestroy undoes both registrations. Each connection change
 * uploads device info while the network is up. Once the home guide completes, a store banner flow
 * capped per day and an app update check run. Leaving needs two back presses within WAIT_TIME.
 */
package com.landarix.phomemo.ui

import androidx.lifecycle.Observer
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.blankj.utilcode.util.RomUtils
import com.landarix.phomemo.App
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.AimoResult
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.dialog.BannerDialog
import com.landarix.phomemo.dialog.MessageDialog
import com.landarix.phomemo.extensions.asLiveData
import com.landarix.phomemo.extensions.put
import com.landarix.phomemo.ui.main.MainFragment
import com.landarix.phomemo.utils.StatusBarUtils
import com.landarix.phomemo.utils.ToastUtil
import com.landarix.phomemo.utils.UpdateAppHttpManager
import com.landarix.qyapi.QYAPI
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateCallback
import com.vector.update_app.utils.AppUpdateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap

class MainActivity : BaseActivity() {

    /**
     * Holds either the fragment restored by the fragment manager or a newly added one, so a
     * recreated activity does not stack a second copy.
     */
    private var mainFragment: MainFragment? = null

    /**
     * At most one warning dialog is tracked here; each new warning replaces the reference after
     * dismissing the old dialog.
     */
    private var warningDialog: com.landarix.phomemo.dialog.MessageDialog? = null

    companion object {
        /**
         * Window in milliseconds within which a second back press finishes the activity.
         */
        const val WAIT_TIME = 2000L
    }

    /**
     * Time of the last back press that showed the quit toast; starting at 0 makes the first press
     * always toast instead of finishing.
     */
    private var TOUCH_TIME = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarUtils.immersiveStatusBar(this)
        FragmentUtils.findFragment(supportFragmentManager, MainFragment::class.java).let {
            if (it == null) {
                mainFragment = MainFragment()
                FragmentUtils.add(supportFragmentManager, mainFragment!!, R.id.fl_container)
            } else mainFragment = it as MainFragment
        }
        // observeForever is not tied to the lifecycle, so the matching removeObserver in onDestroy
        // is what stops uploads and releases this activity.
        connectPreference.observeForever(observer)
        //设备警告监听
        QYAPI.getInstance().setDeviceStateListener {
            // Codes 1, 2, 3, 5 and 7 show a dialog built from their own string resources; each
            // branch catches and prints its own exceptions so a failure never escapes the SDK
            // callback.
            when (it) {
                1 -> {
                    try {
                        val title = resources.getString(R.string.Key_BatteryLowTen)
                        val message =
                            resources.getString(R.string.Key_BatteryLowTenWarning)
                        val ok = resources.getString(R.string.Key_OK)
                        showWarningDialog(title, message, ok)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                2 -> {
                    try {
                        val title = resources.getString(R.string.Key_BatteryLowFive)
                        val message =
                            resources.getString(R.string.Key_BatteryLowFiveWarning)
                        val ok = resources.getString(R.string.Key_OK)
                        showWarningDialog(title, message, ok)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                3 -> {
                    try {
                        val title = resources.getString(R.string.Key_CoverOpens)
                        val message =
                            resources.getString(R.string.Key_CoverOpensWarning)
                        val ok = resources.getString(R.string.Key_OK)
                        showWarningDialog(title, message, ok)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Codes 4, 6 and 8 dismiss whatever warning is currently showing, whichever code
                // opened it.
                4 -> {
                    try {
                        hideWarningDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                5 -> {
                    try {
                        val title = resources.getString(R.string.Key_NoPaper)
                        val message = resources.getString(R.string.Key_NoPaperWarning)
                        val ok = resources.getString(R.string.Key_OK)
                        showWarningDialog(title, message, ok)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                6 -> {
                    try {
                        hideWarningDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                7 -> {
                    try {
                        val title = resources.getString(R.string.Key_PrinterHeated)
                        val message = resources.getString(R.string.Key_PrinterHeatedWarning)
                        val ok = resources.getString(R.string.Key_OK)
                        showWarningDialog(title, message, ok)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                8 -> {
                    try {
                        hideWarningDialog()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Code 11 goes through the static MessageDialog call with empty button text, so
                // warningDialog never tracks it and codes 4, 6 and 8 cannot hide it.
                11 -> {
                    try {
                        val title = resources.getString(R.string.Key_BatteryLowOff)
                        val message = resources.getString(R.string.Key_BatteryLowOffWarning)
                        MessageDialog.showWarningDialog(title, message, "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Clearing the listener keeps the printer SDK from calling into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        connectPreference.removeObserver(observer)
        QYAPI.getInstance().setDeviceStateListener(null)
    }

    override fun isLayoutFullScreen(): Boolean {
        return true
    }

    /**
     * Both requests are skipped when there is no connection; nothing retries them until this is
     * called again.
     */
    fun onCompleteHomeGuide() {
        if (NetworkUtils.isConnected()) {
            checkAndShowStationAd()
            updateApp()
        }
    }

    /**
     * 检查是否展示门店活动
     */
    private fun checkAndShowStationAd() {
        // Only the day of the month is compared. Example: stored {currentDate=14, time=3} on the
        // 14th shows nothing; on the 15th the count resets to 0 and a request is made.
        val timeInfo = getAdTimePeriodFromSp()
        val currentDate = Calendar.getInstance().get(Calendar.DATE)
        if (timeInfo.currentDate == currentDate) {
            // The daily cap is 3, and time only rises when a banner is actually shown.
            if (timeInfo.time < 3) {
                questNeedStationAd(timeInfo)
            }
        } else {
            timeInfo.currentDate = currentDate
            timeInfo.time = 0
            questNeedStationAd(timeInfo)
        }
    }


    /**
     * 获取forbidStore，表示是否拒绝展示门店活动的广告
     * 1-不展示，-1-展示
     */
    private fun questNeedStationAd(stationAdTimeInfo: StationAdTimeInfo) {
        // The per-serial preference caches the server answer: 0 means not yet known, 1 banned, -1
        // allowed. An empty LAST_SN stops the flow before any request.
        val sp = App.getInstance().preferences
        val lastSn = sp.getString("LAST_SN", null)
        if (TextUtils.isEmpty(lastSn)) return
        val bakBanAdStore = "BAN_ADVERT_STORE_$lastSn"
        var forbidStore = sp.getInt(bakBanAdStore, 0)
        // After a failed request or a non-success code nothing is stored, so the next call asks
        // again; once 1 or -1 is cached for a serial, it is never re-queried.
        if (forbidStore == 0) {
            launchOnIO {
                try {
                    val result = ApiClient.aimoApiService.isBanAdvertAndStore(lastSn!!).await()
                    if (result.code == AimoResult.SUCCESS) {
                        // On an allowed answer the banner request starts before the -1 is saved.
                        forbidStore = if (result.data) {
                            //不展示
                            1
                        } else {
                            //展示
                            questStationAd(stationAdTimeInfo)
                            -1
                        }
                        sp.put(bakBanAdStore, forbidStore)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (forbidStore == -1) {
            questStationAd(stationAdTimeInfo)
        }
    }

    /**
     * 获取门店广告
     */
    private fun questStationAd(stationAdTimeInfo: StationAdTimeInfo) {
        launchOnIO {
            try {
                // The result is read in the coroutine; UI work later switches to the main
                // dispatcher.
                val result = ApiClient.apiService.getV1StationAd().await()
                if (result.status == Result.SUCCESS) {
                    val data = result.data
                    if (data != null) {
                        // Showing the dialog and saving the counter happen on the main thread; an
                        // empty imgUrl shows nothing and leaves the count unchanged.
                        withContext(Dispatchers.Main) {
                            if (!TextUtils.isEmpty(data.imgUrl)) {
                                BannerDialog.init(
                                    supportFragmentManager,
                                    data.imgUrl,
                                    data.jumpUrl
                                ).show()
                                //展示三次后停止展示
                                stationAdTimeInfo.time = stationAdTimeInfo.time + 1
                                // This saves the same object checkAndShowStationAd may have reset,
                                // so a new day's date is stored along with the incremented count.
                                saveAdBannerInfoToSp(stationAdTimeInfo)
                            }
                        }
                    }
                } else {
                    // A non-success status surfaces the server's msg as a toast.
                    withContext(Dispatchers.Main) {
                        ToastUtil.toast(result.msg)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the saved counter, or a fresh one for today with time 0 when nothing is stored or
     * Gson yields null.
     */
    private fun getAdTimePeriodFromSp(): StationAdTimeInfo {
        val json = App.getInstance().preferences.getString("ad_time_period", "")
        val calendar = Calendar.getInstance()
        if (!json.isNullOrEmpty()) {
            val fromJson = Gson().fromJson(json, StationAdTimeInfo::class.java)
            if (fromJson != null) {
                return fromJson
            }
        }
        return StationAdTimeInfo(calendar.get(Calendar.DATE))
    }

    /**
     * Written under "ad_time_period", the key getAdTimePeriodFromSp reads.
     */
    private fun saveAdBannerInfoToSp(timeInfo: StationAdTimeInfo) {
        val sp = App.getInstance().preferences
        val json = Gson().toJson(timeInfo)
        sp.put("ad_time_period", json)
    }

    /**
     * Fields are var so the counter can be reset and incremented in place before being serialized.
     */
    data class StationAdTimeInfo(
        var currentDate: Int,
        var time: Int = 0 //展示次数
    )

    /**
     * Runs for each connection value the preference LiveData emits; nothing is uploaded while
     * offline, and no later retry happens.
     */
    val observer = Observer<Boolean> {
        if (NetworkUtils.isConnected())
            updateInfo(it!!)
    }

    /**
     * GlobalScope lets the upload outlive this activity; the response is ignored and any failure
     * is only printed.
     */
    private fun updateInfo(connect: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val rom = RomUtils.getRomInfo()
                // The ROM name and version are sent as one space-separated string; the MAC and
                // mileage come from default preferences with empty and 0 defaults.
                val deviceInfo = QYAPI.getInstance().getDeviceInfo(null)
                ApiClient.apiService.uploadDeviceInfo(
                    "${rom.name} ${rom.version}",
                    deviceInfo.firmwareVersion,
                    connect,
                    "",
                    "",
                    PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                        .getString("device.mac", "")!!,
                    deviceInfo.deviceNumber,
                    PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                        .getFloat("user.mileage", 0f)
                ).await()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * lazy delays opening preferences until first use in onCreate, when the activity has a
     * context.
     */
    private val connectPreference by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
            .asLiveData("device.connected", Boolean::class.java, false)
    }

    /**
     * The dialog takes the top activity as its context, which need not be this one.
     */
    private fun showWarningDialog(
        title: String,
        message: String,
        ok: String
    ) {
        //隐藏提示框
        warningDialog?.takeIf { it.isShowing }?.dismiss()
        warningDialog =
            MessageDialog(ActivityUtils.getTopActivity(), title, message, ok).apply { show() }
    }

    private fun hideWarningDialog() {
        // The reference is kept after dismissal; the next show replaces it.
        warningDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onBackPressed() {
        // Example: a press at t=10000 toasts and stores 10000; a press at 11500 gives 1500 < 2000
        // and finishes; a press at 12500 would toast again and restart the window.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish()
        } else {
            TOUCH_TIME = System.currentTimeMillis()
            ToastUtil.toast(getString(R.string.Key_ClickQuit))
        }
    }

    /**
     * 更新APP
     */
    private fun updateApp() {
        // The check is a GET (setPost(false)) carrying the stored firmware number, which defaults
        // to "1.0", and the app version code as a string.
        val url = ApiClient.baseUrl + "user/v1/appInfo"
        val versionCode: Int = AppUpdateUtils.getVersionCode(this)
        val params = HashMap<String, String>()
        params["firmwareVersion"] = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("firmware.number", "1.0")!!
        params["versionCode"] = versionCode.toString() + ""
        UpdateAppManager.Builder()
            .setActivity(this)
            .setHttpManager(UpdateAppHttpManager())
            .setUpdateUrl(url)
            .handleException {  //非必填 处理错误
                Log.e("UpdateAppManager", Log.getStackTraceString(it))
            }
            .setPost(false)
            .setParams(params)
            .setTopPic(R.mipmap.update_app_top_bg)
            .setThemeColor(resources.getColor(R.color.pink))
            .setUpdateDialogFragmentListener { }
            .build()
            .checkNewApp(object : UpdateCallback() {
                // A missing "data" object throws a JSONException that is logged, and the bare bean
                // is returned; the other fields fall back to opt defaults. isUpdate becomes the
                // strings "Yes" or "No", and isForce sets the constraint flag.
                override fun parseJson(json: String): UpdateAppBean {
                    val updateAppBean = UpdateAppBean()
                    try {
                        Log.i("json", json)
                        val jsonObject0 = JSONObject(json)
                        val jsonObject = jsonObject0.getJSONObject("data")
                        val version = jsonObject.optString("newVersion")
                        val url = jsonObject.optString("url")
                        val updateLog = jsonObject.optString("updateLog")
                        val isUpdate = jsonObject.optBoolean("isUpdate", false)
                        val isForce = jsonObject.optBoolean("isForce", false)
                        val targetSize = (jsonObject.optInt("targetSize", 0) / 1024).toString()
                        updateAppBean
                            .setUpdate(if (isUpdate) "Yes" else "No")
                            //（必须）最新版本号
                            .setNewVersion(version)
                            //（必须）下载地址
                            .setApkFileUrl(url)
                            .setConstraint(isForce)
                            .setUpdateDefDialogTitle(
                                String.format(
                                    resources.getString(R.string.Key_NewVersionNotice)
                                )
                            )
                            //（非必填）更新日志
                            .setUpdateLog(updateLog)
                            .setTargetSize("")
                    } catch (e: JSONException) {
                        Log.e("UpdataApp", Log.getStackTraceString(e));
                    }
                    return updateAppBean
                }

                // The update dialog opens only for a new version; the before, after and no-update
                // callbacks do nothing.
                override fun hasNewApp(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager) {
                    updateAppManager.showDialogFragment()
                }

                override fun onBefore() {}

                override fun onAfter() {}

                override fun noNewApp(error: String?) {}
            })
    }

}
