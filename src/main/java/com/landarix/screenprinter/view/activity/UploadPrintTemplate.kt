/*
 * Lets the user pick a document through the system picker or one image from the album, turns it
 * into print templates and sends them to the connected printer through the view model, with
 * dialogs for progress, results and upload limits. A picked file goes through onSAFResult; Excel
 * and Word files pass through a resolve screen first. Then showTemplateSelector either sends a
 * single page directly or opens the template selection screen. Every send passes runWhenConnected:
 * connection check, printer-info refresh, quota check, transferring dialog with timeout, then the
 * view model call, whose printResult closes the flow. The cancelled flag is set once on
 * disconnect; after that, late results and callbacks are ignored while the screen returns to the
 * main page.
 */
package com.landarix.screenprinter.view.activity

import album.picker.AlbumPicker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.basicres.view.activity.BaseActivity
import com.landarix.doc.parse.model.entity.Document
import com.landarix.doc.parse.view.activity.ExcelResolveActivity
import com.landarix.doc.parse.view.activity.WordResolveActivity
import com.landarix.landarix.databinding.UploadPrintTemplateActivityBinding
import com.landarix.screenprinter.model.entity.PrintTemplate
import com.landarix.screenprinter.vm.ScreenPrinterPaperTypeListViewModel
import com.landarix.screenprinter.vm.SelectUploadTemplateViewModel
import com.landarix.screenprinter.vm.UploadPrintTemplateViewModel
import com.landarix.yxslib.util.ClickUtil
import com.landarix.yxslib.util.NetworkUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qapmsdk.impl.background.QAPMApplicationStateMonitor
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMAppInstrumentation
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented
import com.tencent.qapmsdk.impl.instrumentation.QAPMTraceEngine
import app.dialog4.MessageDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.screenshot.PaperLabelFormatter
import printer.status.PrinterEventListener
import mime.DocMimeTypes
import paper.policy.PaperManager
import app.printer3.PrinterManager
import resources.R
import app.image.TipViews

@Route(path = "/ScreenPrinter/UploadPrintTemplate")
@QAPMInstrumented
class UploadPrintTemplate : BaseActivity<UploadPrintTemplateActivityBinding>(), PrinterEventListener {
    private lateinit var mViewModel: UploadPrintTemplateViewModel
    /**
     * Built on first need and set back to null whenever it is dismissed, so the next
     * showTransferringDialog builds a fresh one; the result observer, the timeout and the cancel
     * button all close it.
     */
    private var transferringDialog: MessageDialog? = null
    private var uploadLimitDialog: MessageDialog? = null
    /**
     * This and the dialogs below are each built once, reused through showIfNotShown, and dropped
     * to null by the disconnect teardown.
     */
    private var m810UploadLimitDialog: MessageDialog? = null
    private var uploadSuccessDialog: MessageDialog? = null
    private var uploadFailedDialog: MessageDialog? = null
    private var dataTooLargeDialog: MessageDialog? = null
    private var fileOverSizeDialog: MessageDialog? = null
    /**
     * At most one pending timeout; it is cancelled on any print result, on user cancel, on
     * disconnect and in onDestroy.
     */
    private var transferTimeoutJob: Job? = null
    private lateinit var mSelectTemplateLauncher: ActivityResultLauncher<Intent>
    private lateinit var mDocResolveLauncher: ActivityResultLauncher<Intent>
    /**
     * True while runWithPaperTypeCheck waits for printer info, so repeated taps start no second
     * request.
     */
    private var paperTypeCheckPending = false
    /**
     * Set once when the printer is found disconnected and never cleared here; once true, print
     * results, progress events, the timeout and printer-info callbacks stop acting.
     */
    private var cancelled = false

    private lateinit var mSAFLauncher: ActivityResultLauncher<Void?>
    private lateinit var mSelectPaperTypeLauncher: ActivityResultLauncher<Void?>
    private lateinit var mAlbumStarter: AlbumPicker
    /**
     * Supplies mViewModel, which every handler and observer below reads.
     */
    override fun initParams() {
        mViewModel = getViewModel(UploadPrintTemplateViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        QAPMTraceEngine.startTracing(this.javaClass.name)
        super.onCreate(savedInstanceState)
        // All launchers are registered in onCreate because the result API requires registration
        // before the activity is started.
        mSAFLauncher = registerForActivityResult(OpenDocumentContract(), activityResultRegistry) { uri -> onSAFResult(uri) }
        mSelectPaperTypeLauncher = registerForActivityResult(ScreenPrinterSelectPaperTypeActivity.ScreenPrinterSelectPaperTypeContract(), activityResultRegistry) { result -> onSelectPaperTypeResult(result) }
        // A cancelled screen, missing data or an empty list ends silently; otherwise the
        // connection and quota checks run before the templates are sent.
        mSelectTemplateLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultRegistry) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            val selectedTemplates = data.getParcelableArrayListExtra<PrintTemplate>("selectedTemplates")
            if (selectedTemplates.isNullOrEmpty()) return@registerForActivityResult
            runWhenConnected { mViewModel.handleSelectedTemplates(selectedTemplates) }
        }
        // The connection is checked before template selection; when the printer is gone,
        // isBtConnectedOrReset has already finished the activity.
        mDocResolveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultRegistry) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = result.data ?: return@registerForActivityResult
            val doc = data.getParcelableExtra<Document>("document") ?: return@registerForActivityResult
            if (!isBtConnectedOrReset()) return@registerForActivityResult
            showTemplateSelector(doc)
        }
        // The picker allows one item, so onAlbumResult reads only the first path.
        mAlbumStarter = AlbumPicker(this, Consumer<ArrayList<String>> { albumPaths -> onAlbumResult(albumPaths) })
            .setCaptureEnableAndPreview(true, true).setMaxSelectCount(1).setBackToHomeOnDisconnect(true)
        showPrinterHints()
        // Opens paper-type selection; on return onSelectPaperTypeResult refreshes the paper label.
        binding.clPaperInfo.setOnClickListener { view ->
            ClickUtil.recordClick(view)
            mSelectPaperTypeLauncher.launch(null)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Both pick entries go through runWithPaperTypeCheck, so on M810 printers the quota is
        // checked before any picker opens.
        binding.clSelectFromFile.setOnClickListener { view ->
            ClickUtil.recordClick(view)
            runWithPaperTypeCheck {
                mSAFLauncher.launch(null)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.clSelectFromAlbum.setOnClickListener { view ->
            ClickUtil.recordClick(view)
            runWithPaperTypeCheck {
                mAlbumStarter.start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The result is a pair of code and send flag. The timeout is stopped first so it cannot
        // report failure after a result. Example: (-1, any) only closes the transferring dialog;
        // (101, any) closes it and shows the data-too-large dialog; (0, true) shows success and
        // (0, false) shows failure.
        mViewModel.printResult.observe(this) { result ->
            if (cancelled) return@observe
            transferTimeoutJob?.cancel()
            transferTimeoutJob = null
            val code = result.first
            val sendSuccess = result.second
            if (code == -1) {
                transferringDialog?.dismiss()
                transferringDialog = null
                return@observe
            }
            transferringDialog?.dismiss()
            transferringDialog = null
            if (code == 101) {
                showDataTooLargeDialog()
                return@observe
            }
            if (sendSuccess) {
                showUploadSuccessDialog()
            } else {
                showUploadFailedDialog()
            }
        }
        // Each progress event re-shows the transferring dialog and restarts the timeout, so the
        // limit counts from the latest event: progress at 0 s and 50 s leads to failure at 110 s
        // if no result comes.
        mViewModel.progressEvent.observe(this) {
            if (!cancelled) {
                showTransferringDialog()
            }
        }
        QAPMAppInstrumentation.activityCreateEndIns()
    }

    /**
     * A null uri means the picker was closed without a choice.
     */
    private fun onSAFResult(uri: android.net.Uri?) {
        if (uri == null) return
        // Every exit below dismisses this loading except the showTemplateSelector path, which
        // takes the loading over and dismisses it itself.
        showDefaultLoading()
        // The callback gets a pair of the parsed document (null when parsing failed) and an
        // over-size flag.
        mViewModel.handleSAFResult(this, uri) { pair ->
            val doc = pair.first
            val overSize = pair.second
            if (doc == null) {
                dismissLoading()
                return@handleSAFResult
            }
            if (overSize) {
                showFileOverSizeDialog()
                dismissLoading()
                return@handleSAFResult
            }
            // Types other than EXCEL and WORD need no resolve step and go straight to page
            // selection.
            if (doc.type != Document.Type.EXCEL && doc.type != Document.Type.WORD) {
                showTemplateSelector(doc)
                return@handleSAFResult
            }
            // Only the Excel and Word path checks the network, since it goes through the resolve
            // screen.
            if (!NetworkUtil.isNetworkConnected()) {
                TipViews.showWarningRes(R.string.no_network_tip)
                dismissLoading()
                return@handleSAFResult
            }
            // The resolve screen gets the entry type "uploadPrintTemp" and returns a document to
            // mDocResolveLauncher.
            val intent = if (doc.type == Document.Type.EXCEL) {
                ExcelResolveActivity.createIntentWithEntryType(this, doc, "uploadPrintTemp")
            } else {
                WordResolveActivity.createIntentWithEntryType(this, doc, "uploadPrintTemp")
            }
            mDocResolveLauncher.launch(intent)
            dismissLoading()
        }
    }

    /**
     * The paper-type screen returns no data; only the printer hints are refreshed.
     */
    private fun onSelectPaperTypeResult(result: Void?) {
        refreshPrinterHints()
    }

    /**
     * A null or empty list does nothing.
     */
    private fun onAlbumResult(albumPaths: List<String>?) {
        if (albumPaths != null && albumPaths.isNotEmpty()) {
            val path = albumPaths[0]
            runWhenConnected { mViewModel.handleAlbumResult(path) }
        }
    }

    /**
     * Each call restarts the timeout, even when the dialog is already on screen.
     */
    private fun showTransferringDialog() {
        if (transferringDialog == null) {
            transferringDialog = MessageDialog.Builder(supportFragmentManager, "transferringDialog")
                .setContentText(R.string.transferring_content)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.cancel_transfer)
                .setRightButtonColor(ContextCompat.getColor(this, R.color.transferring_button_color))
                .getDialog()
            // Only a confirm of true cancels; the view model is told first, then the timeout and
            // the dialog are dropped.
            transferringDialog?.setResultCallback { confirm ->
                if (confirm == true) {
                    mViewModel.cancel()
                    transferTimeoutJob?.cancel()
                    transferTimeoutJob = null
                    transferringDialog?.dismiss()
                    transferringDialog = null
                }
            }
        }
        transferringDialog?.showIfNotShown()
        startTransferTimeout()
    }

    /**
     * Content text and single-button mode are set on the builder's dialog object directly, and the
     * button settings through the builder.
     */
    private fun showDataTooLargeDialog() {
        if (dataTooLargeDialog == null) {
            val builder = MessageDialog.Builder(supportFragmentManager, "uploadDataTooLargeDialog")
            val content = getString(R.string.upload_data_too_large)
            val dialog = builder.dialog
            dialog.contentText = content
            dialog.twoButtonMode = false
            dataTooLargeDialog = builder
                .setRightButtonText(R.string.dialog_ok)
                .setRightButtonColor(getColor(R.color.dialog_ok_color))
                .getDialog()
        }
        dataTooLargeDialog?.showIfNotShown()
    }

    /**
     * Left button only closes the dialog; the right button retries.
     */
    private fun showUploadFailedDialog() {
        if (uploadFailedDialog == null) {
            uploadFailedDialog = MessageDialog.Builder(supportFragmentManager, "uploadFailedDialog")
                .setContentText(R.string.upload_failed)
                .setLeftButtonText(R.string.dialog_cancel)
                .setRightButtonText(R.string.retry_upload)
                .getDialog()
            uploadFailedDialog?.setResultCallback { confirm ->
                if (confirm == true) {
                    // The retry goes through runWhenConnected again, so connection and quota are
                    // rechecked before retryLastAlbumResult runs.
                    runWhenConnected { mViewModel.retryLastAlbumResult() }
                }
            }
        }
        uploadFailedDialog?.showIfNotShown()
        // Printer status is queried again after a failure so the shown state follows the printer.
        PrinterManager.getCurrentPrinter()?.queryStatus()
    }

    private fun showUploadSuccessDialog() {
        if (uploadSuccessDialog == null) {
            uploadSuccessDialog = MessageDialog.Builder(supportFragmentManager, "uploadSuccessDialog")
                .setContentText(R.string.upload_success)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.dialog_ok)
                .setRightButtonColor(getColor(R.color.dialog_ok_color))
                .getDialog()
        }
        uploadSuccessDialog?.showIfNotShown()
        // Printer status is queried again after a successful send.
        PrinterManager.getCurrentPrinter()?.queryStatus()
    }

    // Gives up on the transfer and reports failure once the timeout has passed.
    private fun startTransferTimeout() {
        // Cancelling first keeps only the newest timer alive.
        transferTimeoutJob?.cancel()
        transferTimeoutJob = lifecycleScope.launch {
            delay(TRANSFER_TIMEOUT_MILLIS)
            // The flags are checked because the delay can end after the screen was torn down or
            // the printer disconnected.
            if (isFinishing || isDestroyed || cancelled) return@launch
            mViewModel.cancel()
            transferringDialog?.dismiss()
            transferringDialog = null
            showUploadFailedDialog()
        }
    }

    private fun showFileOverSizeDialog() {
        if (fileOverSizeDialog == null) {
            fileOverSizeDialog = MessageDialog.Builder(supportFragmentManager, "fileOverSizeDialog")
                .setContentText(R.string.file_over_size)
                .setTwoButtonMode(false)
                .setRightButtonText(R.string.dialog_ok)
                .getDialog()
        }
        fileOverSizeDialog?.showIfNotShown()
    }

    /**
     * Single-button notice with no result callback: on M810 printers the upload is dropped, not
     * continued.
     */
    private fun showM810UploadLimitDialog() {
        if (m810UploadLimitDialog == null) {
            val builder = MessageDialog.Builder(supportFragmentManager, "M810UploadLimitDialog")
            val content = getString(R.string.m810_upload_limit)
            val dialog = builder.dialog
            dialog.contentText = content
            dialog.twoButtonMode = false
            m810UploadLimitDialog = builder
                .setRightButtonText(R.string.m810_upload_limit_ok)
                .getDialog()
        }
        m810UploadLimitDialog?.showIfNotShown()
    }

    /**
     * Order matters: connection, printer info and quota come first, then a second connection
     * check, the transferring dialog and the action.
     */
    private fun runWhenConnected(action: () -> Unit) {
        ensureConnectedAndRun { runIfTransferAllowed(action) }
    }

    // Refreshes the printer info first, then runs the action unless an upload limit applies.
    private fun ensureConnectedAndRun(action: () -> Unit) {
        // When disconnected, isBtConnectedOrReset has already finished the activity, so nothing
        // more runs.
        if (!isBtConnectedOrReset()) return
        showDefaultLoading()
        // The flag lets the action run at most once, even if the info callback arrives more than
        // once.
        val checked = Ref.BooleanRef()
        PrinterManager.requestPrinterInfo { info ->
            runOnUiThread {
                if (checked.element) return@runOnUiThread
                // A screen that is closing or cancelled only drops the loading and skips the
                // action.
                if (isFinishing || isDestroyed || cancelled) {
                    dismissLoading()
                    return@runOnUiThread
                }
                checked.element = true
                dismissLoading()
                // With the quota reached, M810 printers get a blocking notice; other printers may
                // continue through the dialog's confirm button.
                if (mViewModel.isQuotaReached()) {
                    if (ScreenPrinterPaperTypeListViewModel.isM810Printer()) {
                        showM810UploadLimitDialog()
                    } else {
                        showUploadLimitDialog { action.invoke() }
                    }
                    return@runOnUiThread
                }
                action.invoke()
            }
        }
    }

    /**
     * The left button closes the dialog; only a confirm of true runs onProceed.
     */
    private fun showUploadLimitDialog(onProceed: Runnable) {
        if (uploadLimitDialog == null) {
            uploadLimitDialog = MessageDialog.Builder(supportFragmentManager, "UploadLimitDialog")
                .setContentText(R.string.upload_limit)
                .setLeftButtonText(R.string.dialog_cancel)
                .setRightButtonText(R.string.continue_upload)
                .getDialog()
            uploadLimitDialog?.setResultCallback { confirm ->
                if (confirm == true) onProceed.run()
            }
        }
        uploadLimitDialog?.showIfNotShown()
        uploadLimitDialog?.setResultCallback { confirm ->
            if (confirm == true) {
                onProceed.run()
            }
        }
    }

    // Returns true while the printer is connected; otherwise cleans up and goes back to the home page.
    private fun isBtConnectedOrReset(): Boolean {
        if (PrinterManager.isConnected()) return true
        // The view model is cancelled only on the first switch to cancelled; runCatching keeps an
        // exception from cancel from stopping the teardown.
        if (!cancelled) {
            cancelled = true
            runCatching { mViewModel.cancel() }
        }
        // Every dialog is dismissed and nulled and the timeout stopped, so nothing is left on
        // screen while the activity finishes.
        transferringDialog?.dismiss()
        transferringDialog = null
        uploadLimitDialog?.dismiss()
        uploadLimitDialog = null
        m810UploadLimitDialog?.dismiss()
        m810UploadLimitDialog = null
        uploadSuccessDialog?.dismiss()
        uploadSuccessDialog = null
        uploadFailedDialog?.dismiss()
        uploadFailedDialog = null
        dataTooLargeDialog?.dismiss()
        dataTooLargeDialog = null
        fileOverSizeDialog?.dismiss()
        fileOverSizeDialog = null
        transferTimeoutJob?.cancel()
        transferTimeoutJob = null
        // Navigates to the main route with CLEAR_TOP and SINGLE_TOP and args_switchToHome set to
        // true, skipped when the activity is already closing.
        if (!isFinishing && !isDestroyed) {
            ARouter.getInstance()
                .build("/App/Main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withBoolean("args_switchToHome", true)
                .navigation(this)
        }
        finish()
        // Callers must stop their flow on false; the activity is already finishing.
        return false
    }

    // With M810 paper, the upload limit is checked before a file or image can be picked.
    private fun runWithPaperTypeCheck(action: () -> Unit) {
        // Printers other than M810 skip the check and run the action at once.
        if (!ScreenPrinterPaperTypeListViewModel.isM810Printer()) {
            action.invoke()
            return
        }
        // Taps while an info request is pending are dropped.
        if (paperTypeCheckPending) return
        // Called only for its teardown side effect; the action does not run.
        if (!PrinterManager.isConnected()) {
            isBtConnectedOrReset()
            return
        }
        paperTypeCheckPending = true
        showDefaultLoading()
        val checked = Ref.BooleanRef()
        // Same once-only pattern as ensureConnectedAndRun; paperTypeCheckPending is cleared on
        // each path that handles the callback.
        PrinterManager.requestPrinterInfo { info ->
            runOnUiThread {
                if (checked.element) return@runOnUiThread
                if (isFinishing || isDestroyed || cancelled) {
                    dismissLoading()
                    paperTypeCheckPending = false
                    return@runOnUiThread
                }
                checked.element = true
                dismissLoading()
                paperTypeCheckPending = false
                // With the quota reached, the picker never opens; the user only sees the M810
                // notice.
                if (mViewModel.isQuotaReached()) {
                    showM810UploadLimitDialog()
                    return@runOnUiThread
                }
                action.invoke()
            }
        }
    }

    /**
     * A one-page document skips the selection screen: page 0 is rendered, saved as an image and
     * sent as one template. Any other count, including null, opens SelectUploadTemplateActivity.
     */
    private fun showTemplateSelector(doc: Document) {
        val vm = getViewModel(SelectUploadTemplateViewModel::class.java)
        vm.setDocument(doc)
        showDefaultLoading()
        vm.loadDocumentPages(this, binding.clSelectFromFile) { pageCount ->
            if (pageCount != null && pageCount == 1) {
                // A null page ends the flow with only the loading dismissed.
                vm.loadPageBitmap(this, 0, false) { page ->
                    if (page == null) {
                        dismissLoading()
                        return@loadPageBitmap
                    }
                    lifecycleScope
                        .launch(Dispatchers.IO) {
                            val path = ImageFileUtil.saveBitmapWithGeneratedName(page)
                            // A null or empty path means the save failed; the loading is closed on
                            // the main thread and nothing is sent.
                            if (path.isNullOrEmpty()) {
                                withContext(Dispatchers.Main) { dismissLoading() }
                                return@launch
                            }
                            // The template gets id "0" and a fixed title; its last argument is
                            // true only for TXT documents.
                            val template = PrintTemplate("0", "第 1 页", path, false, doc.type == Document.Type.TXT)
                            val selectedList = arrayListOf(template)
                            // Back on the main thread for the dialogs and the connection check in
                            // runWhenConnected.
                            withContext(Dispatchers.Main) {
                                dismissLoading()
                                runWhenConnected { mViewModel.handleSelectedTemplates(selectedList) }
                            }
                        }
                }
            } else {
                val intent = SelectUploadTemplateActivity.createIntent(this, doc)
                mSelectTemplateLauncher.launch(intent)
                dismissLoading()
            }
        }
    }

    /**
     * The connection is checked again because this runs after the asynchronous printer-info
     * request.
     */
    private fun runIfTransferAllowed(action: () -> Unit) {
        if (!isBtConnectedOrReset()) return
        if (!cancelled) {
            // Showing the dialog here also starts the timeout, so a send that never reports
            // progress still fails after the limit.
            showTransferringDialog()
        }
        action.invoke()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        QAPMActionInstrumentation.onKeyDownAction(keyCode, this.javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        QAPMAppInstrumentation.activityRestartBeginIns(this.javaClass.name)
        super.onRestart()
        QAPMAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        QAPMApplicationStateMonitor.getInstance().activityStarted(this.javaClass.name)
        super.onStart()
        QAPMAppInstrumentation.activityStartEndIns()
    }

    /**
     * Printer status is queried on every resume so changes made while away are picked up.
     */
    override fun onResume() {
        QAPMAppInstrumentation.activityResumeBeginIns(this.javaClass.name)
        super.onResume()
        PrinterManager.getCurrentPrinter()?.queryStatus()
        QAPMAppInstrumentation.activityResumeEndIns()
    }

    override fun onStop() {
        QAPMApplicationStateMonitor.getInstance().activityStopped(this.javaClass.name)
        super.onStop()
    }

    /**
     * Stops any pending timeout when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        transferTimeoutJob?.cancel()
        transferTimeoutJob = null
    }

    /**
     * On the first disconnect this performs the same teardown as isBtConnectedOrReset and returns
     * true. Otherwise it returns the negated state: true for a repeated disconnect, false for a
     * connect.
     */
    override fun onConnectionChange(connectionState: Boolean): Boolean {
        if (!connectionState && !cancelled) {
            cancelled = true
            transferTimeoutJob?.cancel()
            transferTimeoutJob = null
            // The lateinit guard avoids UninitializedPropertyAccessException if the listener fires
            // before initParams.
            if (::mViewModel.isInitialized) {
                mViewModel.cancel()
            }
            transferringDialog?.dismiss()
            transferringDialog = null
            uploadLimitDialog?.dismiss()
            uploadLimitDialog = null
            m810UploadLimitDialog?.dismiss()
            m810UploadLimitDialog = null
            uploadSuccessDialog?.dismiss()
            uploadSuccessDialog = null
            uploadFailedDialog?.dismiss()
            uploadFailedDialog = null
            dataTooLargeDialog?.dismiss()
            dataTooLargeDialog = null
            fileOverSizeDialog?.dismiss()
            fileOverSizeDialog = null
            if (!isFinishing && !isDestroyed) {
                ARouter.getInstance()
                    .build("/App/Main")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .withBoolean("args_switchToHome", true)
                    .navigation(this)
            }
            finish()
            return true
        }
        return !connectionState
    }

    class OpenDocumentContract : ActivityResultContract<Void?, android.net.Uri?>() {
        override fun createIntent(context: Context, input: Void?): Intent {
            val mimeTypes = DocMimeTypes.MIME_TYPES
            return Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .setType("*/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): android.net.Uri? {
            return intent?.data
        }
    }

    private fun showPrinterHints() = refreshPrinterHints()

    /**
     * The paper rows are shown only when several paper choices exist and the model is not
     * "L85-TA"; nothing here hides them again.
     */
    private fun refreshPrinterHints() {
        val printer = PrinterManager.getCurrentPrinter()
        if (PaperManager.hasMultiplePaperChoices() && !TextUtils.equals(printer.model, "L85-TA")) {
            binding.tvSelectPaper.visibility = View.VISIBLE
            binding.clPaperInfo.visibility = View.VISIBLE
            binding.tvPaperName.text = PaperLabelFormatter.describePaper(this)
        }
    }

    companion object {
        /**
         * 60 000 ms, that is 60 s, counted from the latest showTransferringDialog call.
         */
        const val TRANSFER_TIMEOUT_MILLIS = 60_000L
    }
}
