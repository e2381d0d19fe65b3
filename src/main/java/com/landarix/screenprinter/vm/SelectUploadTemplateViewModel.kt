/*
 * Backs a page-selection screen that opens a document as a PDF with PdfiumCore, reports its page
 * count, renders greyscale page previews and keeps the set of pages chosen for printing. PDF
 * documents open directly; WORD and TXT documents are converted once to HTML, whose path is kept
 * in the SavedStateHandle, and then to a PDF sized from the current printer's dot pitch, the zoom
 * and the orientation. Loading and rendering run in RxJava Singles bound to a LifecycleOwner, and
 * results reach the caller through androidx Consumer callbacks, where null means failure.
 * setDocument must run before any load because mDocument is lateinit, and pages render only after
 * a load has set pdfDocument.
 */
package com.landarix.screenprinter.vm

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.core.AppContext
import com.landarix.basicres.vm.BaseViewModel
import com.landarix.doc.parse.model.entity.Document
import com.landarix.printsdk.util.XNvUtil
import com.landarix.screenprinter.model.entity.PrintTemplate
import com.landarix.yxslib.util.DisplayUtils
import com.landarix.yxslib.util.ScreenUtils
import com.shockwave.pdfium.PdfDocument
import com.shockwave.pdfium.PdfiumCore
import doc.convert.DocConverter
import livedata.EventLiveData
import app.printer3.PrinterManager
import printer3.BasePrinter
import io.reactivex.rxjava3.core.Single
import app.rx.lifecycle.LifecycleObservables
import java.io.FileInputStream
import java.util.Optional
import java.util.TreeSet

class SelectUploadTemplateViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel(savedStateHandle) {

    companion object {
        /** Page size, in pixels, of the PDF converted from HTML. */
        const val PAGE_WIDTH = 2480
        const val PAGE_HEIGHT = 3508
        const val KEY_HTML_PATH = "htmlPath"
        /**
         * Caps the automatic and ALL selections and manual additions; a 25-page document starts in
         * CUSTOM mode with pages 0 to 19 selected.
         */
        const val MAX_SELECTED_PAGES = 20
    }

    /**
     * Page orientation:
     * - [VERTICAL] portrait
     * - [HORIZONTAL] landscape, rendered pages are rotated by 90°
     */
    enum class Orientation { VERTICAL, HORIZONTAL }


    /**
     * Selection mode for print pages
     * - [ALL] all pages (more than [MAX_SELECTED_PAGES] pages switch to [CUSTOM])
     * - [CURRENT] single page being browsed
     * - [CUSTOM] manually selected/deselected
     */
    enum class SelectType { ALL, CURRENT, CUSTOM }

    private lateinit var mDocument: Document
    var selectType: SelectType? = null
    private val templates = MutableLiveData<List<PrintTemplate>>()
    /** The path of the cached converted HTML file for TXT/Word documents. */
    private var htmlFile: String? = savedStateHandle.get<String>(KEY_HTML_PATH)

    /**
     * The single PdfiumCore instance that opens, measures and renders every PDF held in
     * pdfDocument.
     */
    private val pdfiumCore = PdfiumCore(AppContext.context)
    private var pdfDocument: PdfDocument? = null
    private var pageScale = 0f   // width/height ratio of the converted page; PAGE_HEIGHT is used when not positive
    var orientation: Orientation = Orientation.VERTICAL
        private set
    /**
     * Read only by convertToHtml, so a new value takes effect only on the next HTML-to-PDF
     * conversion, as setZoomAndLoad triggers.
     */
    var zoom = 1.0f
    private val pageCountLive = EventLiveData<Int>()

    /**
     * A TreeSet keeps the zero-based page indexes unique and in ascending order.
     */
    val selectedPages = TreeSet<Int>()
    fun isPageSelected(page: Int) = page in selectedPages

    fun getDocument(): Document = mDocument

    fun setDocument(document: Document) {
        mDocument = document
    }

    fun getTemplates(): LiveData<List<PrintTemplate>> = templates

    fun getPageCount(): LiveData<Int> = pageCountLive

    fun onReset() {
    }

    override fun onCleared() {
        // Hands the open PDF to pdfiumCore.a and drops the reference so nothing uses it after the
        // ViewModel is cleared.
        pdfDocument?.let { pdfiumCore.a(it) }
        pdfDocument = null
        super.onCleared()
    }

    fun setTemplates(templateList: List<PrintTemplate>) {
        this.templates.value = templateList
    }

    /**
     * Loads the document pages and passes the page count to callback.
     * The page count will be null when loading fails.
     */
    @SuppressLint("CheckResult")
    fun loadDocumentPages(owner: LifecycleOwner, displayView: View, callback: Consumer<Int?>) {
        // countPages does the conversion and file reading in the Single, and the subscription ends
        // when the owner is destroyed.
        Single.fromCallable { countPages() }
            .compose(LifecycleObservables.bindUntilDestroySingle(owner))
            .subscribe(io.reactivex.rxjava3.functions.Consumer { pageCount ->
                selectPages(pageCount!!)
                pageCountLive.post(pageCount)
                callback.accept(pageCount)
            }, PageCountErrorCallback(callback))
    }

    /** Select pages on document page count load finished.*/
    fun selectPages(pageCount: Int) {
        // Rebuilds the selection from scratch, so selections made for a previous load are
        // discarded.
        selectedPages.clear()
        if (pageCount <= MAX_SELECTED_PAGES) {
            selectType = SelectType.ALL
            for (i in 0 until pageCount) {
                selectedPages.add(i)
            }
        } else {
            selectType = SelectType.CUSTOM
            for (i in 0 until MAX_SELECTED_PAGES) {
                selectedPages.add(i)
            }
        }
    }

    /** Converts the HTML file to PDF again and loads its pages, then invokes callback.*/
    @SuppressLint("CheckResult")
    fun loadHtmlPages(owner: LifecycleOwner, callback: Consumer<Int?>) {
        // Unlike loadDocumentPages, this always reconverts from the cached HTML and skips the Word
        // or TXT to HTML step, so it needs htmlFile set by an earlier load.
        Single.fromCallable { countHtmlPages() }
            .compose(LifecycleObservables.bindUntilDestroySingle(owner))
            .subscribe(io.reactivex.rxjava3.functions.Consumer { pageCount ->
                selectPages(pageCount!!)
                pageCountLive.post(pageCount)
                callback.accept(pageCount)
            }, PageCountFallbackCallback(callback))
    }

    fun setZoomAndLoad(
        owner: LifecycleOwner,
        zoom: Float,
        callback: Consumer<Int?>
    ) {
        this.zoom = zoom
        loadHtmlPages(owner, callback)
    }

    /**
     * Flips the orientation and then reloads pages: TXT documents are reconverted with swapped
     * page dimensions, while other types keep the open PDF and only reset the selection, because
     * their orientation is applied at render time.
     */
    fun toggleOrientation(owner: LifecycleOwner, callback: Consumer<Int?>): Orientation {
        orientation = if (orientation == Orientation.VERTICAL) {
            Orientation.HORIZONTAL
        } else {
            Orientation.VERTICAL
        }
        return orientation.also {
            if (mDocument.type == Document.Type.TXT) {
                loadHtmlPages(owner, callback)
            } else {
                // With no PDF open the count is 0, so selectPages leaves nothing selected.
                val pageCount = if (this.pdfDocument != null) {
                    pdfiumCore.d(this.pdfDocument)
                } else {
                    0
                }
                selectPages(pageCount)
                pageCountLive.post(pageCount)
                callback.accept(pageCount)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadPageBitmap(
        owner: LifecycleOwner,
        page: Int,
        selected: Boolean,
        callback: Consumer<Bitmap?>
    ) {
        // Optional wraps the result because an RxJava Single cannot emit null; a null render
        // becomes an empty Optional and then a null bitmap. The width asked for is twice the
        // screen width.
        Single.fromCallable {
            Optional.ofNullable(
                renderPage(page, ScreenUtils.getScreenWidth() * 2, DisplayUtils.getScreenHeight(), selected)
            )
        }
            .compose(LifecycleObservables.bindUntilDestroySingle(owner))
            .subscribe(BitmapCallback(callback), BitmapErrorCallback(callback))
    }

    /** Select page when clicked in select-preview mode.*/
    fun selectPage(page: Int): Boolean {
        // CURRENT mode replaces the selection with the clicked page; in other modes a click only
        // adds an unselected page while fewer than MAX_SELECTED_PAGES are chosen, and it moves the
        // mode to CUSTOM.
        return when (selectType) {
            SelectType.CURRENT -> {
                selectedPages.clear()
                selectedPages.add(page)
                true
            }
            else -> {
                if (page in selectedPages) {
                    // already selected, no-op
                    false
                } else {
                    // not select, select it
                    if (selectedPages.size >= MAX_SELECTED_PAGES) {
                        // reached max limitation, no-op
                        false
                    } else {
                        selectType = SelectType.CUSTOM
                        selectedPages.add(page)
                        true
                    }
                }
            }
        }
    }

    /** Deselect a page. Keeps at least 1 page selected. Returns true if deselected.*/
    fun deselectPage(page: Int): Boolean {
        // Any successful deselection turns the mode into CUSTOM, and the last remaining page can
        // never be removed.
        if (page in selectedPages && selectedPages.size > 1) {
            selectType = SelectType.CUSTOM
            selectedPages.remove(page)
            return true
        }
        return false
    }

    /** Apply a selection type from the selection panel.
     * @param selectType
     *  @param currentPage current page being viewed in select-preview (for CURRENT type)
     *  @param customSelectedSet custom selected pages set (for CUSTOM type) */
    fun applySelection(selectType: SelectType, currentPage: Int, customSelectedSet: TreeSet<Int>) {
        this.selectType = selectType
        selectedPages.clear()
        when (selectType) {
            SelectType.ALL -> {
                // Depends on the currently open PDF, so with none open, ALL selects no pages.
                val total: Int = getPdfPageCount()
                if (total <= MAX_SELECTED_PAGES) {
                    for (i in 0 until total) selectedPages.add(i)
                } else {
                    this.selectType = SelectType.CUSTOM
                    for (i in 0 until MAX_SELECTED_PAGES) selectedPages.add(i)
                }
            }
            SelectType.CURRENT -> selectedPages.add(currentPage)
            SelectType.CUSTOM -> selectedPages.addAll(customSelectedSet)
        }
    }

    fun getPdfPageCount(): Int = if (pdfDocument != null) pdfiumCore.d(pdfDocument) else 0

    /** Converts the document to PDF when needed and opens it; returns the page count. */
    private fun countPages(): Int {
        // PDF files are opened from their own path; other types go through HTML, converted only
        // when no HTML path exists yet, including one restored from saved state.
        val path = if (mDocument.type != Document.Type.PDF) {
            if (htmlFile == null) {
                val converted = when (mDocument.type) {
                    Document.Type.WORD -> DocConverter.wordToHtml(mDocument.extension, mDocument.path)
                    Document.Type.TXT -> DocConverter.txtToHtml(mDocument.path)
                    else -> throw IllegalArgumentException("Unsupported document type for html conversion: ${mDocument.type}")
                }
                // A null conversion result leaves htmlFile null, so convertToHtml throws and the
                // error callback reports a null page count.
                htmlFile = converted
                if (converted != null) {
                    savedStateHandle.set(KEY_HTML_PATH, converted)
                }
            }
            convertToHtml()
        } else {
            mDocument.path
        }
        return openPdf(path)
    }

    private fun countHtmlPages(): Int {
        return openPdf(convertToHtml())
    }

    /** Opens the PDF file, closing the previously opened one; returns its page count. */
    private fun openPdf(path: String): Int {
        // The whole file is read into a byte array before the previous document is released, so a
        // failed read leaves the old PDF open and usable.
        return FileInputStream(path).use { stream ->
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            pdfDocument?.let { pdfiumCore.a(it) }
            pdfDocument = null
            val opened = pdfiumCore.newDocument(bytes)
            pdfDocument = opened
            pdfiumCore.d(opened!!)
        }
    }

    fun renderPage(page: Int, landViewWidth: Int, landViewHeight: Int, selected: Boolean): Bitmap? {
        // Any exception while measuring or rendering yields null instead of reaching the caller.
        return try {
            val pdf = pdfDocument ?: return null
            pdfiumCore.r(pdf, page)
            val screenWidth = pdfiumCore.j(pdf, page)
            val screenHeight = pdfiumCore.f(pdf, page)
            // A zero page dimension would divide by zero in the scaling below.
            if (screenWidth == 0 || screenHeight == 0) return null
            val buffWidth: Int
            val buffHeight: Int
            if (orientation == Orientation.VERTICAL) {
                // Scale height proportionally to the width, limited by landViewHeight when positive
                val pageHeight = Math.round(screenHeight * landViewWidth.toFloat() / screenWidth)
                // Example: a 612x792 page with landViewWidth 2160 gives pageHeight 2795; with
                // landViewHeight 2340 that exceeds the limit, so the buffer becomes 1808x2340.
                if (landViewHeight > 0 && pageHeight > landViewHeight) {
                    buffWidth = Math.round(landViewWidth.toFloat() * landViewHeight / pageHeight)
                    buffHeight = landViewHeight
                } else {
                    buffWidth = landViewWidth
                    buffHeight = pageHeight
                }
            } else {
                // Landscape ignores landViewHeight and sets the height to landViewWidth: the same
                // page at width 2160 gives a 1669x2160 buffer before the 90° rotation.
                buffWidth = Math.round(screenWidth.toFloat() * landViewWidth / screenHeight)
                buffHeight = landViewWidth
            }
            renderAtSize(pdf, page, buffWidth, buffHeight, selected)
        } catch (e: Exception) {
            null
        }
    }

    private fun renderAtSize(pdf: PdfDocument, page: Int, width: Int, height: Int, selected: Boolean): Bitmap? {
        var bmpWidth = width
        var bmpHeight = height
        if (selected) {
            // Quarter size rendering
            bmpWidth /= 4
            bmpHeight /= 4
        }
        // RGB_565 has no alpha channel, so the bitmap is filled with white first to give the page
        // a white background.
        val bmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565)
        bmp.eraseColor(Color.WHITE)
        pdfiumCore.renderPageBitmap(pdf, bmp, page, 0, 0, bmpWidth, bmpHeight, true)
        val rbmp = if (orientation == Orientation.HORIZONTAL) {
            XNvUtil.rotateDefault(bmp, 90, true)
        } else {
            bmp
        }
        // Both the rotated and unrotated bitmaps go to XNvUtil.toGrey, so every preview is
        // greyscale.
        return XNvUtil.toGrey(rbmp, rbmp.config, true)
    }

    private fun convertToHtml(): String {
        val printer: BasePrinter = PrinterManager.getCurrentPrinter()
        // With pageScale 0 the height is PAGE_HEIGHT, 3508; with a pageScale of 0.5 it would be
        // 2480 / 0.5 = 4960.
        val pageHeight = if (pageScale > 0) (PAGE_WIDTH / pageScale).toInt() else PAGE_HEIGHT
        // The printer's dots per inch times zoom over 220: zoom 2 doubles pdfScale for the same printer.
        val pdfScale = 25.4f / printer.getMmPerDot() * zoom / 220f
        val htmlPath = htmlFile
            ?: throw IllegalArgumentException("html path is null for document type: ${mDocument.type}")
        // Landscape swaps the width and height passed to the converter, so the text reflows on a
        // wide page instead of being rotated.
        val path: String = if (orientation == Orientation.VERTICAL)
            DocConverter.htmlToPdf(htmlPath, PAGE_WIDTH.toFloat(), pageHeight.toFloat(), pdfScale)!!
        else
            DocConverter.htmlToPdf(htmlPath, pageHeight.toFloat(), PAGE_WIDTH.toFloat(), pdfScale)!!
        return path
    }


    /**
     * Converts the Optional back to a nullable bitmap for the androidx callback.
     */
    private class BitmapCallback constructor(private val callback: Consumer<Bitmap?>) : io.reactivex.rxjava3.functions.Consumer<Optional<Bitmap>> {
        @Throws(Exception::class)
        override fun accept(value: Optional<Bitmap>) {
            callback.accept(value.orElse(null))
        }
    }


    /**
     * Turns any render pipeline error into a null bitmap, so the caller sees failure the same way
     * as an empty page.
     */
    private class BitmapErrorCallback constructor(private val callback: Consumer<Bitmap?>) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            callback.accept(null)
        }
    }


    /**
     * Used by loadDocumentPages; prints the stack trace and then reports a null page count.
     */
    private class PageCountErrorCallback constructor(private val callback: Consumer<Int?>) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
            callback.accept(null)
        }
    }


    /**
     * Used by HTML reloads after zoom or orientation changes; reports a null page count without
     * logging.
     */
    private class PageCountFallbackCallback constructor(private val callback: Consumer<Int?>) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            callback.accept(null)
        }
    }

}
