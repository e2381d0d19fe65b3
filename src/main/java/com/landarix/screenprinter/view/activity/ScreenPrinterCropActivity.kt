/*
 * Shows the first image of a passed path list in a crop view locked to the current printer
 * screen's aspect ratio, then crops it and routes the result. onCreate decodes the image off the
 * main thread and adds a background; only after that are the close and confirm buttons wired. On
 * confirm the crop is stored in BitmapManager under CROPPED_BITMAP_KEY, and then, by connection
 * state and printer model, the code returns to the main screen, saves a file and hands its path
 * on, or opens a preview. A disconnect unbinds the stored crop, once per instance.
 */
package com.landarix.screenprinter.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import com.landarix.basiclib.manager.BitmapManager
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.printer.connect.view.activity.DeviceManageActivity
import com.landarix.printer.connect.view.activity.SelectPrinterActivity
import com.landarix.printsdk.util.XNvUtil
import com.landarix.landarix.databinding.ScreenPrinterCropActivityBinding
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.ImageUtils2
import com.landarix.yxslib.util.SystemBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import router.AppRouter
import androidx.activity.result.contract.ActivityResultContract
import app.panel.BitmapOps
import app.printer3.PrinterManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import printer.status.PrinterEventListener

@QAPMInstrumented
class ScreenPrinterCropActivity : BaseActivity<ScreenPrinterCropActivityBinding>(), PrinterEventListener {
    /**
     * Extra keys and intent builders for callers; CropResultContract launches this screen through
     * newIntentWithPaths.
     */
    companion object ScreenPrinterNavigator {
        const val ARGS_PATH_LIST_EXTRA = "args_pathList"
        const val RATIO_RECT_EXTRA = "screenPrinterRatioRect"
        const val CROPPED_BITMAP_PATH_EXTRA = "args_cropped_bitmap_path"
        const val CROPPED_BITMAP_KEY = "screenPrinterCroppedBitmap"

        /**
         * Every intent built here carries back_to_home_on_disconnect set to true.
         */
        fun newIntent(context: Context): Intent = Intent(context, ScreenPrinterCropActivity::class.java)
            .putExtra("back_to_home_on_disconnect", true)

        fun newIntentWithPaths(context: Context, pathList: ArrayList<String>): Intent =
            newIntent(context).putStringArrayListExtra(ARGS_PATH_LIST_EXTRA, pathList)
    }

    /**
     * Only the first entry is ever decoded and shown.
     */
    private var pathList: ArrayList<String>? = null
    /**
     * Holds the full decoded image with its background, not a cropped one; it is the source handed
     * to cropBitmapAsync.
     */
    private var croppedBitmap: Bitmap? = null
    /**
     * "scan" routes a saved crop to SelectPrinterActivity, and any other value routes it to
     * DeviceManageActivity; the value is forwarded in both intents and to the preview.
     */
    private var entryFrom: String = "device_manage"
    /**
     * One-shot guard so unbindBitmap runs at most once, however many disconnects are reported.
     */
    private var cropSaved = false

    override fun initParams() {
        pathList = intent.getStringArrayListExtra(ARGS_PATH_LIST_EXTRA)
        entryFrom = intent.getStringExtra("screen_printer_entry_from") ?: "device_manage"
        // finish() only schedules closing; onCreate still runs and returns early on its own when
        // there is no first path.
        if (pathList.isNullOrEmpty()) finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, ScreenPrinterCropActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ScreenPrinterCropActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(ScreenPrinterCropActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ScreenPrinterCropActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ScreenPrinterCropActivity::class.java.name)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(ScreenPrinterCropActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // With no path, creation stops here, but the create trace is still closed so
        // instrumentation stays balanced.
        val filePath = pathList?.firstOrNull() ?: run {
            QAPMAppInstrumentation.activityCreateEndIns()
            return
        }
        showDefaultLoading()
        lifecycleScope.launch {
            // Decoding runs on Dispatchers.IO and the coroutine resumes on the main thread for
            // view work; a failed decode dismisses the loading view and closes the screen.
            val originBitmap = withContext(Dispatchers.IO) {
                ImageUtils2.decodeWithMaxTextureSize(filePath)
            }
            if (originBitmap == null) {
                dismissLoading()
                finish()
                return@launch
            }
            // The !! below throws if addBackground returns null.
            val previewBitmap = XNvUtil.addBackground(originBitmap, -1)
            croppedBitmap = previewBitmap
            showCroppedImage(previewBitmap!!)
            // Listeners are attached only now, so a tap can never crop before the source bitmap
            // exists.
            initClickListeners()
            dismissLoading()
        }
        // Runs right after the coroutine is launched, so the create trace ends before decoding
        // finishes.
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    // Drops the cached crop once, the first time the printer reports a disconnect.
    override fun onConnectionChange(isConnected: Boolean): Boolean {
        if (!isConnected && !cropSaved) {
            cropSaved = true
            BitmapManager.unbindBitmap(this, CROPPED_BITMAP_KEY)
        }
        return false
    }

    private fun showCroppedImage(previewBitmap: Bitmap) {
        // Opaque black status bar with the light-status-bar flag cleared, to suit the dark crop
        // screen.
        SystemBarUtils.setStatusBarColor2(this, 0xFF000000.toInt())
        SystemBarUtils.clearLightStatusBar(this)
        binding.ivCrop.setImageBitmap(previewBitmap)
        val printerInfo = PrinterManager.getCurrentPrinter().printerInfo
        // Use the printer screen's aspect ratio, falling back to 16:9 when it is unknown.
        var ratioW = 16
        var ratioH = 9
        // Example: lcdWidth 240 and lcdHeight 320 lock the crop frame to 240:320; if either is 0
        // or printerInfo is null, it stays 16:9.
        if (printerInfo != null && printerInfo.lcdWidth > 0 && printerInfo.lcdHeight > 0) {
            ratioW = printerInfo.lcdWidth
            ratioH = printerInfo.lcdHeight
        }
        binding.ivCrop.setFixedRatio(ratioW, ratioH)
    }

    private fun initClickListeners() {
        binding.ivClose.setOnClickListener {
            ClickUtil.onClick(it)
            // Close goes through the back dispatcher, so it behaves the same as the system back
            // action.
            onBackPressedDispatcher.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.ivConfirm.setOnClickListener {
            ClickUtil.onClick(it)
            lifecycleScope.launch {
                // The crop rectangle is read at tap time, so the user's last adjustment is what
                // gets cropped.
                val ratioRectF = binding.ivCrop.getCropRatio()
                // The callback's croppedBitmap parameter shadows the field; a null result does
                // nothing and leaves the screen open.
                BitmapOps.cropBitmapAsync(
                    this@ScreenPrinterCropActivity,
                    ratioRectF,
                    croppedBitmap,
                    false,
                    false
                ) { croppedBitmap ->
                    croppedBitmap?.let {
                        // Stored before any branch, so every route below sees the crop;
                        // onConnectionChange may unbind it later.
                        BitmapManager.putBitmapForActivity(this@ScreenPrinterCropActivity, CROPPED_BITMAP_KEY, it)
                        // Disconnected: clear back to the main screen, asking it to switch to
                        // home, and close this screen.
                        if (!PrinterManager.isConnected()) {
                            AppRouter.getInstance().build("/App/Main")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .withBoolean("args_switchToHome", true)
                                .navigation(this@ScreenPrinterCropActivity)
                            finish()
                            return@cropBitmapAsync
                        }
                        if (!isM85Device()) {
                            val savedPath = ImageFileUtil.saveBitmapWithGeneratedName(it)
                            // A null or empty path aborts quietly and leaves the user on the crop
                            // screen.
                            if (savedPath.isNullOrEmpty()) {
                                return@cropBitmapAsync
                            }
                            if ("scan" == entryFrom) {
                                startActivity(Intent(this@ScreenPrinterCropActivity, SelectPrinterActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putExtra(CROPPED_BITMAP_PATH_EXTRA, savedPath)
                                    .putExtra("screen_printer_entry_from", entryFrom))
                                finish()
                            } else {
                                startActivity(Intent(this@ScreenPrinterCropActivity, DeviceManageActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    .putExtra(CROPPED_BITMAP_PATH_EXTRA, savedPath)
                                    .putExtra("screen_printer_entry_from", entryFrom))
                                finish()
                            }
                        } else {
                            // The intent carries only entryFrom, with no file path, and unlike the
                            // other branches this screen is not finished.
                            val previewIntent = ScreenPrinterPreviewActivity.createIntentWithEntry(this@ScreenPrinterCropActivity, entryFrom)
                            startActivity(previewIntent)
                        }
                    }
                }
            }
            // Tracking fires as soon as the crop is launched, before the async crop completes.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun isM85Device(): Boolean {
        val printerModel = PrinterManager.getModelName(PrinterManager.getCurrentPrinter().model)
        // Exact, case-sensitive match on the model name of the current printer.
        return "M85" == printerModel
    }
    /**
     * Launches this screen with the path list and reads the result as a RectF.
     */
    class CropResultContract : ActivityResultContract<ArrayList<String>, RectF?>() {
        override fun createIntent(context: Context, input: ArrayList<String>): Intent =
            ScreenPrinterNavigator.newIntentWithPaths(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): RectF? =
            if (resultCode == Activity.RESULT_OK) {
                // A null intent or a missing extra also yields null, the same as a cancelled
                // result.
                intent?.getParcelableExtra(RATIO_RECT_EXTRA)
            } else {
                null
            }
    }

}
