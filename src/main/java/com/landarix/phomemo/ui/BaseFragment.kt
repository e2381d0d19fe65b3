/*
 * Shared base for this app's fragments. On each resume it checks once, after a short delay,
 * whether the connected printer has a firmware update, gated by QYAPI's need-check flag, and
 * offers it in a dialog. Accepting starts a chain of dialogs: download() fetches the zip with
 * OkDownload and verifies its MD5, showUpdating() hands the update to PrinterService, and
 * CallbackStation.updateListener reports the outcome to the complete, failed or error dialogs. The
 * downloading and updating dialogs are kept in mDialog, so each must be shown before the callback
 * that dismisses it fires. The class also tracks coroutines started through its launchers and
 * cancels them in onDestroy, throttles clicks, and routes view snapshots to the gallery or the
 * print preview.
 */
package com.landarix.phomemo.ui

import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import android.view.Gravity
import android.view.View
import android.widget.Button
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PathUtils
import com.muddzdev.pixelshot.PixelShot
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.landarix.CallbackStation
import com.landarix.phomemo.R
import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.Firmware
import com.landarix.phomemo.api.responder.Result
import com.landarix.phomemo.dialog.MessageDialog
import com.landarix.phomemo.ui.material.preview.MaterialPrintPreviewActivity
import com.landarix.phomemo.utils.FileUtils
import com.landarix.phomemo.utils.ImageUtils
import com.landarix.phomemo.utils.PermissionsUtils
import com.landarix.phomemo.utils.PrintUtil
import com.landarix.phomemo.utils.ProgressUtils
import com.landarix.qyapi.PrinterService
import com.landarix.qyapi.QYAPI
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import top.limuyang2.ldialog.LDialog
import top.limuyang2.ldialog.base.setOnClickListener
import top.limuyang2.ldialog.base.setText

/**
 * Subclasses that override onResume must call super, or the firmware check never runs; the
 * launchers, click throttle and print helpers are meant to be called from subclasses.
 */
open class BaseFragment : Fragment() {

    /**
     * Jobs started by launchOnUI and launchOnIO. Every access is wrapped in synchronized(jobs),
     * because completion handlers may run on any thread.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * Set as the first step of onDestroy. Once it is true, completion handlers stop removing jobs
     * while onDestroy cancels its snapshot of them.
     */
    private var isDestroyed = false
    /**
     * Time in milliseconds of the last click isClickFast let through. It starts at 0, so the first
     * permitted click always passes.
     */
    private var lastClickTime: Long = 0
    private var isDeviceListShow = false
    private var mPageName = ""
    /**
     * The downloading or updating dialog now on screen. taskEnd and the update-result handlers
     * dismiss it with !!, so showDownloading or showUpdating must have run first.
     */
    private var mDialog: LDialog? = null
    private var isDialogShowing = false
    /**
     * Copied from the server's update reply. True means the update can't be declined, and the
     * dialogs hide their decline button.
     */
    internal var isForce = false

    protected fun setPageName(name: String) {
        mPageName = name
    }

    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            // Posting on the decor view runs the check on the main thread 150 ms after resume, and
            // only while the fragment has an activity window.
            it.decorView.postDelayed({
                val qyapi = QYAPI.getInstance()
                // The QYAPI flag makes the check a one-shot. Clearing it before the coroutine
                // starts means later resumes skip the check until something sets the flag again.
                if (!qyapi.isNeedCheckVersion) {
                    return@postDelayed
                }
                QYAPI.getInstance().setIsNeedCheckVersion(false)

                // The device query and the network call run on the IO dispatcher. The dialog is
                // later built back on the UI thread.
                launchOnIO {
                    try {
                        // If the device query or the version request throws, the inner catch
                        // leaves the coroutine, so result is only bound when a reply arrived.
                        val result = try {
                            val modelInfo = QYAPI.getInstance().getDeviceInfo(null)
                            // M02S printers with firmware below 1.0.2 skip the update check
                            if (QYAPI.getInstance().qcName == "M02S" && modelInfo.firmwareVersion != null) {
                                // Reads the digit characters at indexes 0, 2 and 4 as hundreds,
                                // tens and units. For example, "1.0.2" gives 100 + 0 + 2 = 102,
                                // which passes, while "1.0.1" gives 101 and returns.
                                val version =
                                    modelInfo.firmwareVersion[0].toString().toInt() * 100 +
                                            modelInfo.firmwareVersion[2].toString().toInt() * 10 +
                                            modelInfo.firmwareVersion[4].toString().toInt()
                                if (version < 102) {
                                    return@launchOnIO
                                }
                            }
                            // await() suspends until the reply arrives, and any failure is caught
                            // by the catch just below.
                            ApiClient.apiService.getFwVersionInfo(
                                modelInfo.deviceNumber,
                                modelInfo.firmwareVersion
                            ).await()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return@launchOnIO
                        }
                        // Only a successful reply flagged isUpdate goes on to the prompt. isForce
                        // is recorded before the dialog is shown.
                        if (result.status == Result.SUCCESS && result.data!!.isUpdate) {
                            isForce = result.data!!.isForce
                            // No prompt is shown if the hosting activity is already finishing.
                            if (!activity!!.isFinishing) {
                                activity!!.runOnUiThread {
                                    LDialog.init(activity!!.supportFragmentManager)
                                        .setLayoutRes(R.layout.dialog_tips)
                                        .setGravity(Gravity.CENTER)
                                        .setWidthScale(0.8f)
                                        .setTouchCancel(false)
                                        .setCancel(false)
                                        .setAnimStyle(R.style.LDialogBottomAnimation)
                                        .setViewHandlerListener { holder, dialog ->
                                            holder.setText(
                                                R.id.dialog_title,
                                                R.string.Key_PrinterUpdatePromptTitle
                                            )
                                            holder.setText(
                                                R.id.dialog_content,
                                                R.string.Key_PrinterUpdatePromptText
                                            )
                                            holder.setText(
                                                R.id.positiveBtn,
                                                R.string.Key_UpdateNow
                                            )
                                            // The download starts only while a printer is
                                            // connected, but the dialog closes either way.
                                            holder.setOnClickListener(R.id.positiveBtn) { v ->
                                                if (QYAPI.getInstance().connectedDevice != null) {
                                                    download(result.data!!)
                                                }
                                                dialog.dismissAllowingStateLoss()
                                            }
                                            // With setCancel(false) and setTouchCancel(false),
                                            // hiding this button means a forced prompt can only be
                                            // left through the update button.
                                            if (result.data!!.isForce) {
                                                holder.getView<Button>(R.id.negative_btn).visibility = View.GONE
                                            } else {
                                                holder.setOnClickListener(R.id.negative_btn) { v ->
                                                    dialog.dismissAllowingStateLoss()
                                                }
                                            }

                                        }.show()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // The outer catch logs anything thrown while handling the reply or
                        // building the dialog.
                        e.printStackTrace()
                    }
                }
            }, 150)
        }
    }

    /**
     * Picks the folder name from the printer's qcName, mapping "Mr.in_M02" to "M02C". The file
     * lands at filesDir/<model>/firmware/firmware.zip, for example
     * filesDir/M02C/firmware/firmware.zip.
     */
    fun download(firmware: Firmware) {
        val model =
            if (QYAPI.getInstance().qcName == "Mr.in_M02") "M02C" else QYAPI.getInstance().qcName
        val path =
            context!!.filesDir.absolutePath +
                    File.separator + model + File.separator + "firmware"
        val dir = File(path)
        // Clears the folder first, so no earlier download is resumed or reused.
        CallbackStation.deleteFile(dir)

        // setPassIfAlreadyCompleted(false) makes OkDownload fetch again even if it records this
        // URL as already completed.
        val task =
            DownloadTask.Builder(firmware.url, dir).setFilename("firmware.zip")
                .setPassIfAlreadyCompleted(false).build()

        // Only taskStart and taskEnd act. The other callbacks are required by DownloadListener and
        // are left empty.
        task.enqueue(object : DownloadListener {
            override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {

            }

            override fun connectTrialStart(
                task: DownloadTask,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun downloadFromBeginning(
                task: DownloadTask,
                info: BreakpointInfo,
                cause: ResumeFailedCause
            ) {
            }

            override fun taskStart(task: DownloadTask) {
                // Sets mDialog, which taskEnd dismisses.
                showDownloading(task, firmware.isForce)
            }

            override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            }

            override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
            }

            override fun connectTrialEnd(
                task: DownloadTask,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
                // Dismisses the downloading dialog, then decides the outcome in order. A cancel
                // shows nothing more; an exception offers a retry; otherwise the file's MD5 is
                // compared with firmware.md5, ignoring case. A match starts the update and a
                // mismatch offers a retry.
                mDialog!!.dismiss()
                if (cause == EndCause.CANCELED) {
                    return
                } else if (realCause != null) {
                    retryDownload(firmware)
                } else if (firmware.md5.equals(FileUtils.getFileMD5(task.file), true)) {
                    showUpdating(task.file!!, firmware.isForce)
                } else {
                    retryDownload(firmware)
                }
            }
        })
    }

    /**
     * Builds the progress dialog for the download and stores it in mDialog.
     */
    private fun showDownloading(task: DownloadTask, isForce: Boolean) {
        mDialog = LDialog.init(activity!!.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.8f)
            .setTouchCancel(false)
            .setCancel(false)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener { holder, dialog ->
                holder.setText(R.id.dialog_title, R.string.Key_Downloading)
                holder.setText(R.id.dialog_content, R.string.Key_DownloadingPhone)
                if (isForce) {
                    holder.getView<Button>(R.id.negative_btn).visibility = View.GONE
                } else {
                    holder.setText(R.id.negative_btn, R.string.Key_CancelDownload)
                    // Cancelling makes the task end with EndCause.CANCELED, so taskEnd returns
                    // without a retry prompt.
                    holder.setOnClickListener(R.id.negative_btn) { v ->
                        task.cancel()
                        dialog.dismissAllowingStateLoss()
                    }
                }
                // The download has nothing to confirm, so the positive button is hidden.
                holder.getView<Button>(R.id.positiveBtn).visibility = View.GONE
            }
        mDialog!!.show()
    }

    /**
     * This dialog is not stored in mDialog. Retry calls download again, which wipes the folder and
     * enqueues a fresh task.
     */
    private fun retryDownload(firmware: Firmware) {
        LDialog.init(activity!!.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.8f)
            .setTouchCancel(false)
            .setCancel(false)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener { holder, dialog ->
                holder.setText(R.id.dialog_title, R.string.Key_PrinterUpdateFailed)
                holder.setText(R.id.dialog_content, R.string.Key_PrinterUpdateFailedTry)
                if (firmware.isForce) {
                    holder.getView<Button>(R.id.negative_btn).visibility = View.GONE
                } else {
                    holder.setOnClickListener(R.id.negative_btn) { v ->
                        dialog.dismissAllowingStateLoss()
                    }
                }
                holder.setText(R.id.positiveBtn, R.string.Key_Retry)
                holder.setOnClickListener(R.id.positiveBtn) { v ->
                    download(firmware)
                    dialog.dismissAllowingStateLoss()
                }
            }
            .show()

    }

    /**
     * Shows the updating dialog, registers the result listener, and only then starts
     * PrinterService with ACTION_UPDATE, so a result the service reports has a listener to reach.
     * The file is not handed to the service; it is kept so updateFailed can retry with it.
     */
    internal fun showUpdating(file: File, isForce: Boolean) {
        mDialog = LDialog.init(activity!!.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.8f)
            .setTouchCancel(false)
            .setCancel(false)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener { holder, dialog ->
                holder.setText(R.id.dialog_title, R.string.Key_UpdatingPrinter)
                holder.setText(R.id.dialog_content, R.string.Key_SendingToPrinter)
                if (isForce) {
                    holder.getView<Button>(R.id.negative_btn).visibility = View.GONE
                } else {
                    holder.setText(R.id.negative_btn, R.string.Key_CancelUpdate)
                    holder.setOnClickListener(R.id.negative_btn) { v ->
                        CallbackStation.isCancel = true
                        dialog.dismissAllowingStateLoss()
                    }
                }
                holder.getView<Button>(R.id.positiveBtn).visibility = View.GONE

            }
        mDialog!!.show()

        // Replaces any listener registered earlier. The codes map as follows: 0 shows completion,
        // 1 shows a failure with retry, and 2 shows an error with only a Done button. Any other
        // value is ignored and leaves mDialog showing.
        CallbackStation.updateListener = object : CallbackStation.UpdateListener {
            override fun onUpdateResult(result: Int) {
                when (result) {
                    0 -> {
                        updateComplete()
                    }
                    1 -> {
                        updateFailed(file, isForce)
                    }
                    2 -> {
                        updateError()
                    }
                }
            }
        }

        val intent = Intent(context, PrinterService::class.java).apply {
            action = PrinterService.ACTION_UPDATE
        }
        context!!.startService(intent)
    }

    /**
     * Unlike updateFailed, offers no retry. The decline button becomes Done and the positive
     * button is hidden, whatever isForce says.
     */
    private fun updateError() {
        mDialog!!.dismiss()
        LDialog.init(activity!!.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.8f)
            .setTouchCancel(false)
            .setCancel(false)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener { holder, dialog ->
                holder.setText(R.id.dialog_title, R.string.Key_PrinterUpdateFailed)
                holder.setText(R.id.dialog_content, R.string.Key_PrinterUpdateFailedTry)
                holder.setOnClickListener(R.id.negative_btn) { v ->
                    dialog.dismissAllowingStateLoss()
                }
                holder.setText(R.id.negative_btn, R.string.Key_Done)
                holder.getView<Button>(R.id.positiveBtn).visibility = View.GONE
            }
            .show()
    }

    /**
     * Closes the updating dialog and shows completion with a single Done button.
     */
    private fun updateComplete() {
        mDialog!!.dismiss()
        LDialog.init(activity!!.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.8f)
            .setTouchCancel(false)
            .setCancel(false)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener { holder, dialog ->
                holder.setText(R.id.dialog_title, R.string.Key_UpdateComplete)
                holder.setText(R.id.dialog_content, R.string.Key_UpdateCompleteTry)
                holder.setText(R.id.positiveBtn, R.string.Key_Done)
                holder.setOnClickListener(R.id.positiveBtn) { v ->
                    dialog.dismissAllowingStateLoss()
                }
                holder.getView<Button>(R.id.negative_btn).visibility = View.GONE
            }
            .show()
    }

    /**
     * Retry reruns showUpdating with the same file, which registers the listener again and
     * restarts the service without downloading again.
     */
    private fun updateFailed(file: File, isForce: Boolean) {
        mDialog!!.dismiss()
        LDialog.init(activity!!.supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tips)
            .setGravity(Gravity.CENTER)
            .setWidthScale(0.8f)
            .setTouchCancel(false)
            .setCancel(false)
            .setAnimStyle(R.style.LDialogBottomAnimation)
            .setViewHandlerListener { holder, dialog ->
                holder.setText(R.id.dialog_title, R.string.Key_PrinterUpdateFailed)
                holder.setText(R.id.dialog_content, R.string.Key_PrinterUpdateFailedTry)
                if (isForce) {
                    holder.getView<Button>(R.id.negative_btn).visibility = View.GONE
                } else {
                    holder.setOnClickListener(R.id.negative_btn) { v ->
                        dialog.dismissAllowingStateLoss()
                    }
                }
                holder.setText(R.id.positiveBtn, R.string.Key_Retry)
                holder.setOnClickListener(R.id.positiveBtn) { v ->
                    dialog.dismissAllowingStateLoss()
                    showUpdating(file, isForce)
                }
            }
            .show()

    }

    /**
     * By default, closes the whole hosting activity and returns false. Subclasses override this to
     * handle back themselves.
     */
    open fun onBackPressed(): Boolean {
        finish()
        return false
    }

    fun finish() {
        // Does nothing once the fragment is detached. Otherwise it hides the keyboard before
        // finishing the activity.
        if (activity == null) {
            return
        }
        KeyboardUtils.hideSoftInputByToggle(activity)
        activity!!.finish()
    }

    fun setResult(resultCode: Int, intent: Intent? = null) {
        // With a null intent, only the result code is set. When detached, the safe call makes this
        // a no-op.
        if (intent == null || activity == null) {
            activity?.setResult(resultCode)
        } else {
            activity!!.setResult(resultCode, intent)
        }
    }

    /**
     * GlobalScope does not tie the job to the fragment. Adding it to jobs is what lets onDestroy
     * cancel it, and while the fragment is alive a finished job removes itself.
     */
    fun launchOnUI(block: suspend CoroutineScope.() -> Unit): Job {
        val job = GlobalScope.launch(Dispatchers.Main, block = block)
        synchronized(jobs) { jobs.add(job) }
        job.invokeOnCompletion {
            if (!isDestroyed) {
                synchronized(jobs) { jobs.remove(job) }
            }
        }
        return job
    }

    /**
     * Same tracking as launchOnUI, but runs on the IO dispatcher.
     */
    fun launchOnIO(block: suspend CoroutineScope.() -> Unit): Job {
        val job = GlobalScope.launch(Dispatchers.IO, block = block)
        synchronized(jobs) { jobs.add(job) }
        job.invokeOnCompletion {
            if (!isDestroyed) {
                synchronized(jobs) { jobs.remove(job) }
            }
        }
        return job
    }

    override fun onDestroy() {
        // Set before anything else, so completion handlers fired by the cancellations below leave
        // the list alone.
        isDestroyed = true
        super.onDestroy()
        // Closes the shared warning and progress dialogs so they don't outlive this screen.
        MessageDialog.hideWarningDialog()
        ProgressUtils.dismiss()
        // Copies the list under the lock and cancels outside it, because cancelAndJoin suspends
        // and Kotlin forbids a suspension point inside synchronized.
        GlobalScope.launch(Dispatchers.Main) { synchronized(jobs) { jobs.toList() }.forEach { it.cancelAndJoin() } }
    }

    /** The view-taking form the fragment copies of the print screens call: the same guard as [isClickFast]. */
    fun isClickFast(view: Any?): Boolean = isClickFast()

    fun hideSoftInput() = KeyboardUtils.hideSoftInput(requireActivity())

    fun showSoftInput() = KeyboardUtils.showSoftInput(requireActivity())

    /** Saves the view's picture in the pictures folder and has the gallery scan it, as the print activities do. */
    fun saveToSystemGallery(view: View) {
        // If the public pictures path comes back empty, the app's own pictures folder is used
        // instead.
        val path = PathUtils.getExternalPicturesPath().ifEmpty { PathUtils.getExternalAppPicturesPath() }
        PixelShot.of(view).setPath(path).setMediaScan(true).save()
    }

    /** Prints the view's picture, taken at the given size and turn as [PrintUtil.shotOfView] takes it. */
    fun printIt(view: View, width: Int? = null, height: Int? = null, rotate: Int = 0) =
        printIt(PrintUtil.shotOfView(view, width, height, rotate))

    /** Writes the bitmap as a JPEG and opens the print preview on it, from where every G1 print is sent. */
    fun printIt(bitmap: Bitmap) {
        // Saves the bitmap under a generated JPEG name and passes the saved path to the preview
        // activity.
        val path = ImageUtils.saveToJPEGFile(ImageUtils.getJPGSFileName(), false, bitmap)
        startActivity(MaterialPrintPreviewActivity.newIntent(requireContext(), path, "", ""))
    }

    /** The form the photo editor calls on its canvas: prints the view's picture, then runs [onAfterPrintListener]. */
    fun View.printIt(width: Int? = null, height: Int? = null, rotate: Int = 0, onAfterPrintListener: (() -> Unit)? = null) {
        // The listener runs as soon as the preview activity is started, not after the print
        // finishes, because startActivity returns at once.
        printIt(this, width, height, rotate)
        onAfterPrintListener?.invoke()
    }

    /**
     * Returns true, meaning the click is blocked, whenever write-storage permission is missing.
     * Otherwise a click more than 1000 ms after the last accepted one passes and becomes the new
     * lastClickTime. For example, with the last click at 5000, a click at 5800 gives 800 and is
     * blocked with the time left unchanged, while a click at 6100 gives 1100 and passes.
     */
    fun isClickFast(): Boolean {
        val checkState = PermissionsUtils.checkWriteStoragePermission(requireActivity())
        if (!checkState) {
            return true
        }
        val time = System.currentTimeMillis() - lastClickTime
        if (time > 1000) {
            lastClickTime = System.currentTimeMillis()
            return false
        }
        return true
    }
}
