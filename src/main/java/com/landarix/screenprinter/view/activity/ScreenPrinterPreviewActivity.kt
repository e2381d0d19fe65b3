/*
 * Shows a cropped bitmap as a preview and, on the next button, sends it to the connected printer
 * while a chain of message dialogs reports progress. The bitmap comes from BitmapManager under
 * croppedBitmapKey, so whoever opens this screen must bind it first, and onDestroy unbinds it. A
 * transfer shows a progress dialog, starts a timeout coroutine and waits for the printer callback.
 * Whichever of callback, timeout, user cancel or disconnect comes first sets transferAborted, and
 * the later ones then show no result dialog. A disconnect, whether reported through
 * onConnectionChange or found when a transfer starts, dismisses every dialog once (guarded by
 * cleanedUp), routes to the main screen and finishes.
 */
package com.landarix.screenprinter.view.activity

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.base2.MessageResources
import com.landarix.basiclib.manager.BitmapManager
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.printer.connect.view.activity.DeviceManageActivity
import com.landarix.printsdk.util.XNvUtil
import com.landarix.landarix.databinding.ScreenPrinterPreviewActivityBinding
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.ImageUtils2
import com.landarix.yxslib.util.SystemBarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import app.dialog4.MessageDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import printer3.BasePrinter
import printer3.PrinterBase
import app.printer3.PrinterManager
import res.R
import router.AppRouter
import printer.status.PrinterEventListener

@QAPMInstrumented
class ScreenPrinterPreviewActivity : BaseActivity<ScreenPrinterPreviewActivityBinding>(), PrinterEventListener {

    companion object {
        /**
         * Must match the key used by the screen that binds the bitmap before launching this
         * activity.
         */
        const val croppedBitmapKey = "screenPrinterCroppedBitmap"
        /**
         * 60 seconds; the timeout coroutine waits this long before treating a pending transfer as
         * failed.
         */
        const val transferTimeoutMillis = 60_000L

        fun createIntent(context: Context): Intent {
            return Intent(context, ScreenPrinterPreviewActivity::class.java)
        }

        /**
         * A null entryFrom leaves the extra unset, so setupPreview falls back to "device_manage".
         */
        fun createIntentWithEntry(context: Context, entryFrom: String?): Intent {
            return Intent(context, ScreenPrinterPreviewActivity::class.java)
                .putExtra("screen_printer_entry_from", entryFrom)
        }

        /** The printer-info answers that the upload dialogs ask for and need no handling (PreviewResultConsumer, PreviewStateConsumer). */
        @JvmStatic
        fun cancelListener(info: BasePrinter.PrinterInfo?) {
        }

        @JvmStatic
        fun dismissListener(info: BasePrinter.PrinterInfo?) {
        }
    }

    /**
     * Set in setupPreview during onCreate and read by the click handlers; startTransfer replaces
     * it with the background-added copy on every attempt.
     */
    private lateinit var croppedBitmap: Bitmap
    private var entryFrom: String = "device_manage"
    private var pendingDialog: MessageDialog? = null
    /**
     * Each dialog is built lazily on first show and reused; teardown dismisses it and sets it back
     * to null so a later show builds a new one.
     */
    private var transferringDialog: MessageDialog? = null
    private var uploadFailedDialog: MessageDialog? = null
    private var uploadSuccessDialog: MessageDialog? = null
    private var timeoutJob: Job? = null
    /**
     * Set by cancel, timeout or disconnect so that a printer callback arriving afterwards shows
     * neither result dialog; cleared at the start of each transfer.
     */
    private var transferAborted = false
    /**
     * One-shot flag so that the disconnect teardown and navigation run at most once, even if
     * several disconnect events arrive.
     */
    private var cleanedUp = false

    override fun initParams() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after setup, so the measured span includes
        // binding and preview setup.
        QAPMTraceEngine.startTracing(ScreenPrinterPreviewActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setupPreview()
        bindClickListeners()
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout so it cannot try to show a dialog on a destroyed activity.
        timeoutJob?.cancel()
        timeoutJob = null
        BitmapManager.unbindBitmap(this, croppedBitmapKey)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, ScreenPrinterPreviewActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(ScreenPrinterPreviewActivity::class.java.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(ScreenPrinterPreviewActivity::class.java.name)
        super.onResume()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(ScreenPrinterPreviewActivity::class.java.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(ScreenPrinterPreviewActivity::class.java.name)
        super.onStop()
    }

    override fun onConnectionChange(isConnect: Boolean): Boolean {
        // A repeated disconnect after cleanup skips this block but still returns true through the
        // last line.
        if (!isConnect && !cleanedUp) {
            cleanedUp = true
            transferAborted = true
            timeoutJob?.cancel()
            timeoutJob = null
            val printer = PrinterManager.getPrinter()
            // Errors from disconnecting are swallowed so the dialog teardown and navigation below
            // still run.
            runCatching {
                if (printer is PrinterBase) {
                    printer.disconnectConnector()
                }
            }
            transferringDialog?.dismiss()
            transferringDialog = null
            pendingDialog?.dismiss()
            pendingDialog = null
            uploadSuccessDialog?.dismiss()
            uploadSuccessDialog = null
            uploadFailedDialog?.dismiss()
            uploadFailedDialog = null
            // Navigation is skipped when the activity is already closing, but finish is still
            // called.
            if (!isFinishing && !isDestroyed) {
                AppRouter.getInstance().build("/App/Main")
                    .withFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("args_switchToHome", true)
                    .navigation(this)
            }
            finish()
            return true
        }
        // Reports true for any disconnect and false while connected.
        return !isConnect
    }

    private fun setupPreview() {
        // Opaque black status bar, with light-status-bar icons cleared so they stay visible on it.
        SystemBarUtils.setStatusBarColor2(this, 0xFF000000.toInt())
        SystemBarUtils.clearLightStatusBar(this)
        entryFrom = intent.getStringExtra("screen_printer_entry_from") ?: "device_manage"
        croppedBitmap = BitmapManager.getBitmapForActivity(this, croppedBitmapKey)
        // Only the displayed copy is rotated by 90 degrees; croppedBitmap itself stays unrotated
        // and is what gets sent.
        val rotatedBitmap = ImageUtils2.rotate(croppedBitmap, 90f, false)
        binding.ivPreview.setImageBitmap(rotatedBitmap)
    }

    private fun bindClickListeners() {
        binding.ivBack.setOnClickListener { view ->
            ClickUtil.handleClick(view)
            // Tracking runs after the back press, so it is recorded even though the activity may
            // be closing.
            onBackPressedDispatcher.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.ivNext.setOnClickListener { view ->
            if (croppedBitmap.isRecycled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            startTransfer()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun startTransfer() {
        // Same teardown as onConnectionChange, except that finish runs even when cleanup already
        // happened.
        if (!PrinterManager.isConnected()) {
            transferAborted = true
            timeoutJob?.cancel()
            timeoutJob = null
            if (!cleanedUp) {
                cleanedUp = true
                transferringDialog?.dismiss()
                transferringDialog = null
                pendingDialog?.dismiss()
                pendingDialog = null
                uploadSuccessDialog?.dismiss()
                uploadSuccessDialog = null
                uploadFailedDialog?.dismiss()
                uploadFailedDialog = null
                AppRouter.getInstance().build("/App/Main")
                    .withFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("args_switchToHome", true)
                    .navigation(this)
            }
            finish()
            return
        }
        // Cleared so that a retry from the failure dialog can show a result again.
        transferAborted = false
        showTransferringDialog()
        startTransferTimeout()
        croppedBitmap = XNvUtil.addBackground(croppedBitmap, -1)
        // The result callback is moved onto the UI thread because it touches dialogs and fields
        // shared with the timeout coroutine.
        PrinterManager.transferBitmap(croppedBitmap, 1, null) { result ->
            runOnUiThread {
                // The timer and progress dialog are cleared even for an aborted transfer, so
                // neither outlives the callback.
                timeoutJob?.cancel()
                timeoutJob = null
                transferringDialog?.dismiss()
                transferringDialog = null
                if (transferAborted) return@runOnUiThread
                // Only an explicit true counts as success; false or null, for example, both lead
                // to the failure dialog.
                val success = result.second == true
                if (success) {
                    showUploadSuccessDialog()
                } else {
                    showUploadFailedDialog()
                }
            }
        }
    }

    // Treats the transfer as failed when no result arrives within the timeout.
    private fun startTransferTimeout() {
        timeoutJob?.cancel()
        timeoutJob = lifecycleScope.launch {
            delay(transferTimeoutMillis)
            // Skipped if the activity is closing, a disconnect already tore down or the transfer
            // was aborted, so a timeout never stacks on top of those paths.
            if (!isFinishing && !isDestroyed && !cleanedUp && !transferAborted) {
                transferAborted = true
                transferringDialog?.dismiss()
                transferringDialog = null
                showUploadFailedDialog()
            }
        }
    }

    private fun showTransferringDialog() {
        if (transferringDialog == null) {
            // The fixed tag identifies this dialog in the fragment manager; it cannot be dismissed
            // by back or outside touch.
            transferringDialog = MessageDialog.Builder(
                supportFragmentManager,
                "screenPrinterTransferringDialog"
            )
                .setContentText(R.string.screen_printer_transferring_content)
                .setCancelable(false)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.screen_printer_transferring_positive)
                .setRightButtonColor(resources.getColor(MessageResources.color.dialog_highlight))
                .dialog
            // Only the cancel result acts; it disconnects the printer and aborts, so the later
            // printer callback shows nothing.
            transferringDialog?.setResultCallback { cancelled ->
                if (!cancelled) return@setResultCallback
                runCatching {
                    val printer = PrinterManager.getPrinter()
                    if (printer is PrinterBase) {
                        printer.disconnectConnector()
                    }
                }
                transferAborted = true
                timeoutJob?.cancel()
                timeoutJob = null
                transferringDialog?.dismiss()
                transferringDialog = null
            }
        }
        // showIfNotShown keeps a retry from adding a second copy of an already visible dialog.
        transferringDialog?.showIfNotShown()
    }

    private fun showUploadFailedDialog() {
        if (uploadFailedDialog == null) {
            uploadFailedDialog = MessageDialog.Builder(
                supportFragmentManager,
                "screenPrinterUploadWallpaperFailedDialog"
            )
                .setContentText(R.string.screen_printer_upload_failed_content)
                .setLeftButtonText(R.string.screen_printer_upload_failed_negative)
                .setRightButtonText(R.string.screen_printer_upload_failed_positive)
                .dialog
            // Retry runs startTransfer again, which rechecks the connection and re-adds the
            // background; declining only closes the dialog.
            uploadFailedDialog?.setResultCallback { retry ->
                if (retry && !croppedBitmap.isRecycled) {
                    startTransfer()
                }
            }
        }
        uploadFailedDialog?.showIfNotShown()
        // Requests fresh printer info after the result, ignoring the answer here.
        PrinterManager.queryPrinterInfo { }
    }

    private fun showUploadSuccessDialog() {
        if (uploadSuccessDialog == null) {
            uploadSuccessDialog = MessageDialog.Builder(
                supportFragmentManager,
                "screenPrinterUploadWallpaperSuccessDialog"
            )
                .setTitleText(R.string.screen_printer_upload_success_title)
                .setContentText(R.string.screen_printer_upload_success_content)
                .setLeftButtonText(R.string.screen_printer_upload_success_negative)
                .setRightButtonText(R.string.screen_printer_upload_success_positive)
                .setRightButtonColor(getColor(MessageResources.color.dialog_highlight))
                .dialog
            // Confirming resets the printer first; either choice then navigates away and finishes.
            uploadSuccessDialog?.setResultCallback { confirmed ->
                if (confirmed) {
                    PrinterManager.getPrinter().reset()
                }
                // Entry from "scan" returns to the main screen's home tab; any other value,
                // including the default, returns to device management.
                if ("scan" == entryFrom) {
                    AppRouter.getInstance().build("/App/Main")
                        .withFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
                        .withBoolean("args_switchToHome", true)
                        .navigation(this)
                } else {
                    startActivity(
                        Intent(this, DeviceManageActivity::class.java)
                            .addFlags(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP)
                    )
                }
                finish()
            }
        }
        uploadSuccessDialog?.showIfNotShown()
        PrinterManager.queryPrinterInfo { }
    }

    /**
     * Full when the stored template count has reached the maximum, for example 10 of 10.
     */
    private fun isUploadQuotaFull(): Boolean {
        val info = PrinterManager.getPrinter().printerInfo
        return info.templateCount >= info.templateMax
    }
}
