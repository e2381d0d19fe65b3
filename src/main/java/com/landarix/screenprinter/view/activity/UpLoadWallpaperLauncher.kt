/*
 * Gateway activity that checks printer state, then hands off to an album picker aimed at
 * ScreenPrinterCropActivity. If the printer is disconnected at creation, it goes straight to the
 * main route. For the M810 model it first asks the printer for info and compares the stored
 * wallpaper count with its maximum; at the limit it shows a one-button dialog instead of the
 * picker. The dismissing flag and the local handled flag stop disconnect events and repeated info
 * callbacks from acting twice. Every successful path ends by finishing this activity.
 */
package com.landarix.screenprinter.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import album.picker.AlbumPicker
import appres.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.landarix.databinding.UploadWallpaperLauncherBinding
import com.landarix.screenprinter.vm.ScreenPrinterPaperTypeListViewModel
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import printer.status.PrinterEventListener
import app.dialog4.MessageDialog
import app.printer3.PrinterManager
import router.AppRouter

@Route(path = "/ScreenPrinter/UpLoadWallpaperLauncher")
@QAPMInstrumented
class UpLoadWallpaperLauncher : BaseActivity<UploadWallpaperLauncherBinding>(), PrinterEventListener {

    var limitDialog: MessageDialog? = null

    /**
     * Set on the first disconnect so later disconnect events skip dialog teardown and navigation.
     */
    var dismissing = false
    override fun onConnectionChange(connected: Boolean): Boolean {
        if (!connected && !dismissing) {
            dismissing = true
            limitDialog?.dismiss()
            limitDialog = null
            if (!isFinishing && !isDestroyed) {
                navigateToHome()
            } else {
                finish()
            }
            return true
        }
        // Reached for connected events, which return false, and for repeated disconnects, which
        // return true without acting.
        return !connected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(UpLoadWallpaperLauncher::class.java.getName())
        super.onCreate(savedInstanceState)

        // Forwarded unchanged to the crop activity. Defaults to "device_manage" when the launching
        // intent lacks the extra.
        val entryFrom = intent.getStringExtra("screen_printer_entry_from")
            ?: "device_manage"

        if (!PrinterManager.isConnected()) {
            navigateToHome()
            // Recorded here as well because the early return skips the call at the end of
            // onCreate.
            QAPMAppInstrumentation.activityCreateEndIns()
            return
        }

        if (ScreenPrinterPaperTypeListViewModel.isM810Printer()) {
            checkUploadLimit(entryFrom)
        } else {
            startCropActivity(entryFrom)
        }

        QAPMAppInstrumentation.activityCreateEndIns()
    }

    fun checkUploadLimit(entryFrom: String) {
        // The loading indicator stays up until the printer info callback runs on the UI thread.
        showDefaultLoading()
        var handled = false
        PrinterManager.requestPrinterInfo { _ ->
            runOnUiThread {
                // Only the first callback that finds the activity alive acts. A later one returns
                // here, so the picker or dialog is not opened twice.
                if (handled) {
                    return@runOnUiThread
                }
                // A callback arriving after finish only clears loading and leaves handled false.
                if (isFinishing || isDestroyed) {
                    dismissLoading()
                    return@runOnUiThread
                }

                handled = true
                dismissLoading()

                if (isUploadLimitReached()) {
                    showLimitDialog()
                } else {
                    startCropActivity(entryFrom)
                }
            }
        }
    }

    /**
     * Missing printer or missing info counts as not reached, so the upload proceeds. Example:
     * count 5 with max 5 is reached; count 4 with max 5 is not; a max of 0 is always reached.
     */
    fun isUploadLimitReached(): Boolean {
        val manager = PrinterManager.getCurrentPrinter() ?: return false
        val info = manager.printerInfo ?: return false
        return info.backgroundCount >= info.backgroundMax
    }

    private fun showLimitDialog() {
        // Built once and reused; its only button result finishes the activity, and showIfNotShown
        // avoids stacking a second copy.
        if (limitDialog == null) {
            limitDialog = MessageDialog.Builder(supportFragmentManager, "M810WallpaperUploadLimitDialog")
                .setContentText(getString(R.string.wallpaper_upload_limit_tip))
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.dialog_confirm)
                .dialog
            limitDialog?.setResultCallback { _ -> finish() }
        }
        limitDialog?.showIfNotShown()
    }

    fun startCropActivity(entryFrom: String) {
        // Limits the picker to one image, with camera capture and preview enabled; the chosen
        // paths are passed under "args_pathList".
        AlbumPicker(
            this,
            ScreenPrinterCropActivity.newIntent(this).putExtra("screen_printer_entry_from", entryFrom),
            "args_pathList"
        )
            .setCaptureEnableAndPreview(true, true)
            .setMaxSelectCount(1)
            .setTattoo(true)
            .setBackToHomeOnDisconnect(true)
            .start()
        // Finishing right after start keeps this launcher out of the back stack behind the picker.
        finish()
    }

    fun navigateToHome() {
        // Clear-top with single-top brings an existing main screen forward, and args_switchToHome
        // asks it to show its home view.
        AppRouter.getInstance().build("/App/Main")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .withBoolean("args_switchToHome", true)
            .navigation(this)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, UpLoadWallpaperLauncher::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(UpLoadWallpaperLauncher::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(UpLoadWallpaperLauncher::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(UpLoadWallpaperLauncher::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(UpLoadWallpaperLauncher::class.java.name)
        super.onStop()
    }
}
