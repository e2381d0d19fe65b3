/*
 * Turns a picked photo or a set of saved templates into bitmaps fitted to the current printer's
 * paper, prints them, and reports the outcome; it also copies a picked document into app storage.
 * For the photo and template paths, the paper is resolved on the calling thread, the work runs on
 * Dispatchers.Default, progressEvent fires once before the first print, and printResult receives
 * the printer's answer. The @Volatile cancelled flag is shared by these jobs and cancel(). Each
 * new job clears it, and workers check it between slow steps so a cancelled job posts nothing
 * more. Document picks are reported only through the caller's callback, on the main thread.
 */
package com.landarix.screenprinter.vm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.printer2.PrinterUtils
import app.printer2.PrintImageUtils
import app.printer3.PrinterManager
import app.screenshot.PaperLabelFormatter
import app.storage2.DocumentStorage
import com.landarix.basiclib.manager.ImageFileUtil
import com.landarix.doc.parse.model.entity.Document
import com.landarix.printer.print.model.entity.PrintData
import com.landarix.printer.print.vm.BitmapPrintViewModel
import com.landarix.printsdk.constant.Paper
import com.landarix.printsdk.util.XNvUtil
import com.landarix.screenprinter.model.entity.PrintTemplate
import com.landarix.yxslib.util.ImageUtils2
import doc.convert.DocFiles
import doc.convert.PaperUtils
import java.io.File
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import event.MutableEvent
import printer3.PrinterBase

class UploadPrintTemplateViewModel(savedStateHandle: SavedStateHandle) : BitmapPrintViewModel(savedStateHandle) {
    val templates = MutableLiveData<List<PrintTemplate>>()
    /**
     * Holds a code and a success flag taken from the printer callback; every failure path here
     * posts Pair(-1, false).
     */
    val printResult = MutableLiveData<Pair<Int, Boolean>>()
    val progressEvent = MutableEvent<Unit>()

    /**
     * Set to the picked photo path, then replaced inside printBitmapAndAwait by the value returned
     * from saving the processed bitmap, so retryLastAlbumResult reloads whatever was saved last.
     */
    private var imagePath: String? = null
    @Volatile
    private var cancelled = false

    override fun getPrintData(): PrintData? = null
    override fun getEventName(): String? = null
    override fun getModuleCode(): String? = null
    override fun getFunctionName(): String? = null

    /**
     * The L85-TA product always gets single-sheet A4; other printers use the formatter's paper, or
     * the printer's current paper when that is null. The pixel size comes from the printer for
     * that paper.
     */
    private fun getPaperAndSize(): Pair<Paper, Size> {
        val printer = PrinterManager.getCurrentPrinter()
        val paper = if (PrinterManager.productCodeOf(printer.model) == "L85-TA") {
            Paper(Paper.Type.SINGLE, Paper.PaperSize.A4_210X295)
        } else {
            PaperLabelFormatter.getPaper() ?: printer.currentPaper
        }
        return paper to printer.getPaperSize(paper)
    }

    /**
     * Clears cancelled before launching, so a cancel() made before this call has no effect on the
     * new job.
     */
    fun handleAlbumResult(imagePath: String) {
        cancelled = false
        this.imagePath = imagePath
        // Resolved here, before launch, so the worker uses the paper chosen when the photo was
        // picked.
        val (paper, printSize) = getPaperAndSize()
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val bitmap = PrintImageUtils.loadForPrint(imagePath)
                if (cancelled) return@launch
                // The photo is scaled to fit inside the paper's pixel size, then given a
                // background by XNvUtil with the argument -1.
                val processed = XNvUtil.addBackground(
                    ImageUtils2.fitCenter(bitmap, printSize.width, printSize.height),
                    -1,
                )
                if (cancelled) return@launch
                progressEvent.postValue(Unit)
                val result = printBitmapAndAwait(processed!!, paper)
                // On cancel, cancel() has already posted (-1, false), so the worker stays silent.
                if (!cancelled) printResult.postValue(result)
            } catch (e: Exception) {
                e.printStackTrace()
                if (!cancelled) printResult.postValue(Pair(-1, false))
            }
        }
    }

    fun handleSAFResult(owner: LifecycleOwner, documentUri: Uri, callback: Consumer<Pair<Document?, Boolean>>) {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                val displayName = DocFiles.resolveDisplayName(documentUri)
                // Names that are empty or have no dot are rejected before anything is copied.
                if (displayName.isNullOrEmpty() || !displayName.contains(".")) {
                    // Every callback runs on the main thread: the screen shows its dialogs and opens the next page from it.
                    launch(Dispatchers.Main) { callback.accept(null to false) }
                    return@launch
                }
                // Shorten the base name to at most 20 characters, keeping the extension
                var safeName = if (displayName.contains(".")) {
                    val suffixIndex = displayName.lastIndexOf('.')
                    val prefix = displayName.substring(0, suffixIndex)
                    val suffix = displayName.substring(suffixIndex)
                    (if (prefix.length > 20) prefix.substring(0, 20) else prefix) + suffix
                } else {
                    if (displayName.length > 20) displayName.substring(0, 20) else displayName
                }
                // With 'quarterly_sales_summary_final.docx', the prefix has 29 characters and is
                // cut to 'quarterly_sales_summ', giving 'quarterly_sales_summ.docx' before URI
                // encoding.
                safeName = Uri.encode(safeName)

                // Below Android 11 (R) the copy goes to document storage, otherwise to the cache.
                val filePath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    DocumentStorage.copyUriToDocuments(documentUri, safeName)
                } else {
                    DocumentStorage.copyUriToCache(documentUri, safeName)
                }
                if (filePath == null) {
                    launch(Dispatchers.Main) { callback.accept(null to false) }
                    return@launch
                }

                val document = DocFiles.buildDocument(File(filePath))
                if (document == null) {
                    launch(Dispatchers.Main) { callback.accept(null to false) }
                    return@launch
                }
                // An oversized document has its copied file deleted, but it is still handed back
                // with true so the screen can tell this case apart from a plain failure (null,
                // false).
                if (DocFiles.isOversized(document)) {
                    File(document.path).delete()
                    launch(Dispatchers.Main) { callback.accept(document to true) }
                    return@launch
                }
                launch(Dispatchers.Main) { callback.accept(document to false) }
            } catch (e: Exception) {
                e.printStackTrace()
                launch(Dispatchers.Main) { callback.accept(null to false) }
            }
        }
    }

    fun handleSelectedTemplates(templates: List<PrintTemplate>) {
        // An empty list fails at once, without touching the cancelled flag or the printer.
        if (templates.isEmpty()) {
            printResult.postValue(Pair(-1, false))
            return
        }
        cancelled = false
        val (paper, printSize) = getPaperAndSize()
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Templates without a bitmap path are dropped; if none remain, the job fails.
                val validTemplates = templates.filter { !it.docBitmapPath.isNullOrEmpty() }
                if (validTemplates.isEmpty()) {
                    printResult.postValue(Pair(-1, false))
                    return@launch
                }

                var finalResult: Pair<Int, Boolean>? = null
                var progressPosted = false
                // Templates print one after another, each awaiting the printer callback before the
                // next starts. Templates whose file cannot be decoded or fitted are skipped, and
                // only the last print's result is posted.
                for (template in validTemplates) {
                    if (cancelled) break
                    val docBitmapPath = template.docBitmapPath ?: continue
                    val docBitmap = BitmapFactory.decodeFile(docBitmapPath) ?: continue
                    if (cancelled) break
                    val processed = fitBitmapToPaper(docBitmap, printSize.width, printSize.height, template.isTxt) ?: continue
                    if (cancelled) break
                    if (!progressPosted) {
                        progressPosted = true
                        progressEvent.postValue(Unit)
                    }
                    finalResult = printBitmapAndAwait(processed, paper)
                }
                if (!cancelled) {
                    // If no template reached the printer, finalResult stays null and a failure is
                    // posted.
                    printResult.postValue(finalResult ?: Pair(-1, false))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (!cancelled) printResult.postValue(Pair(-1, false))
            }
        }
    }

    /**
     * Sets the flag first so running workers stop posting, then disconnects a PrinterBase printer,
     * ignoring any error, and posts the failure result itself.
     */
    fun cancel() {
        cancelled = true
        try {
            val currentPrinter = PrinterManager.getCurrentPrinter()
            if (currentPrinter is PrinterBase) {
                currentPrinter.disconnectConnector()
            }
        } catch (_: Throwable) {
        }
        printResult.postValue(Pair(-1, false))
    }

    fun retryLastAlbumResult() {
        val path = imagePath ?: return
        handleAlbumResult(path)
    }

    private suspend fun printBitmapAndAwait(processed: Bitmap, paper: Paper): Pair<Int, Boolean> {
        // Suspends until PrintResultCallback resumes it; if the coroutine is cancelled first, the
        // callback's isActive check drops the late answer.
        return suspendCancellableCoroutine { continuation ->
            imagePath = ImageFileUtil.saveBitmapWithGeneratedName(processed)
            PrinterManager.printBitmap(processed, 3, paper, PrintResultCallback(continuation))
        }
    }

    fun isQuotaReached(): Boolean {
        val info = PrinterManager.getCurrentPrinter()?.printerInfo ?: return false
        // A templateMax of 0 or less means no limit and returns false. With a max of 5, a count of
        // 5 or more returns true.
        return info.templateMax > 0 && info.templateCount >= info.templateMax
    }

    /**
     * Builds a greyscale print bitmap. The source is fitted to the paper, line-enhanced for
     * wireless printers, then passed through XNvUtil.pdfPrint and toGrey. It returns null if any
     * step throws.
     */
    private fun fitBitmapToPaper(source: Bitmap, paperWidth: Int, paperHeight: Int, isTxt: Boolean): Bitmap? {
        return try {
            val printer = PrinterManager.getCurrentPrinter()
            val printerModel = printer.model
            val printScale = printer.scaleFactor
            // Calls getPaperAndSize again on the worker thread, so the paper here can differ from
            // the one used to compute paperWidth and paperHeight.
            val currentPaper = getPaperAndSize().first
            var resized: Bitmap
            // Non-text templates on printers reporting 10 or more pages for this paper are drawn
            // on a white canvas with the vertical margin added. Text templates and other printers
            // get a plain fit to the paper size.
            if (!isTxt && printer.getPageCount(currentPaper) >= 10) {
                // No horizontal margin; the vertical print margin is scaled to the printer
                val targetWidth = (0 / printScale + paperWidth).toInt()
                val targetHeight = (PaperUtils.getPrintMargin() / printScale + paperHeight).toInt()
                val fittedBitmap = ImageUtils2.fitCenter(source, targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                // Because targetWidth equals paperWidth, the S821 on A5 gets a canvas as tall as
                // targetHeight with zero offsets. Every other printer gets a canvas paperHeight
                // tall, so a positive margin shifts the image up. For example, paperHeight 1000
                // and margin/scale 40 give targetHeight 1040 and a y offset of -20, trimming 20
                // pixels from the top and bottom.
                val canvasBitmap = if (printerModel == "S821" && currentPaper.paperSize == Paper.PaperSize.A5_148X210) {
                    Bitmap.createBitmap(paperWidth, targetHeight, Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(targetWidth, paperHeight, Bitmap.Config.ARGB_8888)
                }
                canvasBitmap.eraseColor(Color.WHITE)
                Canvas(canvasBitmap).drawBitmap(
                    fittedBitmap,
                    Matrix().apply {
                        setTranslate(
                            ((canvasBitmap.width - targetWidth) / 2f).roundToInt().toFloat(),
                            ((canvasBitmap.height - targetHeight) / 2f).roundToInt().toFloat(),
                        )
                    },
                    null,
                )
                resized = canvasBitmap
            } else {
                resized = ImageUtils2.fitCenter(source, paperWidth, paperHeight, Bitmap.Config.ARGB_8888)!!
            }
            // The source is recycled once it has been fitted, so callers must not use docBitmap
            // after this call.
            source.recycle()

            val lineEnhancedBitmap = if (PrinterUtils.isWirelessPrinter(PrinterManager.printer)) {
                XNvUtil.lineEnhance(resized)
            } else {
                resized
            }
            val pdfBitmap = XNvUtil.pdfPrint(
                lineEnhancedBitmap,
                lineEnhancedBitmap.width,
                lineEnhancedBitmap.height,
                PrinterUtils.isWirelessPrinter(PrinterManager.printer),
                2,
            )
            XNvUtil.toGrey(pdfBitmap, pdfBitmap.config, true)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Converts the printer's android.util.Pair into a Kotlin Pair and resumes the waiting print.
     */
    class PrintResultCallback(private val continuation: CancellableContinuation<Pair<Int, Boolean>>) :
        Consumer<android.util.Pair<Int, Boolean>> {
        override fun accept(t: android.util.Pair<Int, Boolean>) {
            // Resuming an already resumed or cancelled continuation would throw, so duplicate or
            // late callbacks are ignored.
            if (continuation.isActive) {
                continuation.resume(t.first to t.second)
            }
        }
    }
}
