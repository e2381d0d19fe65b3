/*
 * Backs a document print screen: it turns a Word, text or PDF document into a PDF opened with
 * pdfium, renders the chosen pages as bitmaps with an effect, and feeds them one at a time to the
 * connected printer. Word and text files go through HTML and are laid out to the preview's paper
 * size, text scale and orientation, while PDFs open from their own path. Each successful load
 * replaces pdfiumDocument and resets the selection to the first pages. selectedPages,
 * effectTypeLive and orientation are shared by the on-screen preview and the print pipeline.
 * Printing needs setDocument and a preview load first; startPrint then fills printJobManager and
 * renders each selected page into it, each finished page posts continuePrinting to the main thread
 * while nothing prints, and onPrintFinished moves the queue on only after a success.
 */
package com.landarix.document.vm;

import androidx.annotation.NonNull;
import app.core.AppContext;
import doc.convert.DocConverter;
import doc.convert.PaperUtils;
import com.landarix.basiclib.util.IdGenerator;
import com.landarix.basiclib.util.SpUtils;
import com.landarix.document.manager.PrintJobItem;
import com.landarix.document.manager.PrintJobManager;
import com.landarix.yxslib.util.DensityUtils;
import com.landarix.yxslib.util.ImageUtils2;
import app.printer2.PrintImageUtils;
import imaging.EffectParams;
import livedata.EventLiveData;
import android.annotation.SuppressLint;
import log.Logger2;
import app.kit.PaperTypeUtil;
import printer3.BasePrinter;
import app.printer3.PrinterConfig;
import app.printer3.PrinterManager;
import app.image.TipViews;

import io.reactivex.rxjava3.core.Observable;
import app.rx.lifecycle.LifecycleObservables;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.itextpdf.text.DocumentException;
import com.landarix.doc.parse.model.entity.Document;
import com.landarix.printer.print.model.entity.MultipleConcentrationEntity;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import io.reactivex.rxjava3.disposables.Disposable;

import rxlifecycle.LifecycleSubscribeOnTransformer;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeSet;
import java.util.concurrent.ForkJoinPool;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * 文档增强打印预览Vm<br/>
 */
public class DocEnhancePreviewViewModel extends PagePrintViewModel {

    /**
     * Key under which the converted HTML path is kept in the SavedStateHandle. A recreated view
     * model reads it in the constructor, and computePageCountCore then skips conversion.
     */
    public static final String HTML_PATH_KEY = "htmlPath";

    /**
     * Upper bounds that getPageSize scales page dimensions into, keeping their ratio.
     */
    public static final int MAX_RENDER_WIDTH = 3500; // 最大渲染宽度
    public static final int MAX_RENDER_HEIGHT = 5000; // 最大渲染高度
    /**
     * Cap on selectedPages. selectPage refuses a 21st page, and selectFirstPages and setSelection
     * with ALL take only pages 0 to 19.
     */
    public static final int MAX_PAGE_SELECTION = 20;

    // 数据部分
    public Document document;
    /**
     * Path of the HTML made from a Word or text document. It stays null until computePageCountCore
     * converts the source, and every later layout in renderDocumentPdf reuses it.
     */
    public String htmlPath;
    /**
     * Chosen effect. A null value is read as ORIGINAL by getEffectType and getPrintData.
     */
    @NonNull
    public final MutableLiveData<DocEffectType> effectTypeLive = new MutableLiveData<>();
    /**
     * VERTICAL renders pages upright. HORIZONTAL lays text documents out with width and height
     * swapped, and renderPage turns every page it renders by 90 degrees.
     */
    public Orientation orientation = Orientation.VERTICAL; // 默认垂直模式
    /**
     * A single pdfium instance for the view model's life; every page count, size and render call
     * goes through it against pdfiumDocument.
     */
    public final PdfiumCore pdfiumCore;
    /**
     * The open PDF, replaced by countPdfPages on each load. It is null until the first load
     * succeeds, and getPageCount reports 0 in that state.
     */
    public PdfDocument pdfiumDocument;
    /**
     * Text scale multiplied into the HTML-to-PDF resize ratio; 1 keeps the base size.
     */
    public float textSizeRatio = 1f;

    /**
     * Width over height of the preview view. startPreview sets it only for papers PaperTypeUtil
     * does not allow, which is the same case in which renderDocumentPdf divides by it.
     */
    public float pageAspectRatio; // 预览视图宽高比

    /**
     * Carries the page count as an event after each successful load or orientation change.
     */
    public final EventLiveData<Integer> pageCountLive = new EventLiveData<>();

    // 操作部分
    public final MutableLiveData<Integer> selectedCountLive = new MutableLiveData<>(0);
    /**
     * Zero-based page indices kept in ascending order, so first() is the lowest selected page.
     * Rendering, print-job building and the fallback preview all read this set.
     */
    public final TreeSet<Integer> selectedPages = new TreeSet<>(Comparator.comparingInt(i -> i));
    /**
     * How the current selection was made. CURRENT makes selectPage replace the selection instead
     * of adding to it. It is null until a selection method sets it.
     */
    public SelectType selectType;

    /**
     * Job queue built in startPrint from the selection and copy count. processSinglePage stores
     * bitmaps in it, continuePrinting takes from it, and onPrintFinished completes its items.
     */
    public final PrintJobManager printJobManager = new PrintJobManager();
    /**
     * Lets rendering threads hand continuePrinting to the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 结果部分
    public final MutableLiveData<Long> lastPrintTimeLive = new MutableLiveData<>(0L);

    public DocEnhancePreviewViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
        // A missing key leaves htmlPath null, which makes computePageCountCore convert the
        // document again.
        htmlPath = (String) savedStateHandle.get(HTML_PATH_KEY); // 有的话就使用

        pdfiumCore = new PdfiumCore(AppContext.appContext);
    }

    /**
     * Each new document also resets the copy count to 1.
     */
    public void setDocument(Document document) {
        this.document = document;
        printNumberData.setValue(1);
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Queries pdfium on each call, and returns 0 before any document is open.
     */
    public int getPageCount() {
        return pdfiumDocument == null ? 0 : pdfiumCore.getPageCount(pdfiumDocument);
    }

    public LiveData<Integer> getPageCountLive() {
        return pageCountLive;
    }

    /**
     * Shrinks the page's pdfium dimensions, keeping their ratio, to fit within 3500 by 5000;
     * smaller pages pass unchanged. For 7000 by 5000, scale = min(3500/7000, 5000/5000) = 0.5,
     * giving 3500 by 2500. Needs an open pdfiumDocument.
     */
    public Size getPageSize(int pageIndex) {
        Size pageSize = pdfiumCore.getPageSize(pdfiumDocument, pageIndex);
        int width = pageSize.b();
        int height = pageSize.a();

        if (width > MAX_RENDER_WIDTH || height > MAX_RENDER_HEIGHT) {
            float scale = Math.min(MAX_RENDER_WIDTH / (float) width, MAX_RENDER_HEIGHT / (float) height);
            width = (int) (width * scale);
            height = (int) (height * scale);
        }

        return new Size(width, height);
    }

    public LiveData<Long> getLastPrintTimeLive() {
        return lastPrintTimeLive;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    /**
     * Adds a page and returns true on success. In CURRENT mode the page replaces the whole
     * selection. Otherwise the add fails for a page already chosen or when 20 are chosen, and a
     * successful add switches the mode to CUSTOM.
     */
    public boolean selectPage(int pageIndex) {
        if (selectType == SelectType.CURRENT) {
            selectedPages.clear();
            selectedPages.add(pageIndex);
            selectedCountLive.setValue(selectedPages.size());
            return true;
        }
        if (selectedPages.contains(pageIndex)) return false;
        if (selectedPages.size() >= MAX_PAGE_SELECTION) return false;
        selectType = SelectType.CUSTOM;
        selectedPages.add(pageIndex);
        selectedCountLive.setValue(selectedPages.size());
        return true;
    }

    /**
     * Removes a page only if it is selected and is not the last one, so this method never leaves
     * the selection empty. Success switches the mode to CUSTOM.
     */
    public boolean deselectPage(int pageIndex) {
        if (!selectedPages.contains(pageIndex) || selectedPages.size() <= 1) return false;
        selectType = SelectType.CUSTOM;
        selectedPages.remove(pageIndex);
        selectedCountLive.setValue(selectedPages.size());
        return true;
    }

    public boolean isPageSelected(int pageIndex) {
        return selectedPages.contains(pageIndex);
    }

    /**
     * Returns the live set itself, so a caller's changes alter what prints and what the selection
     * count shows.
     */
    public TreeSet<Integer> getSelectedPages() {
        return selectedPages;
    }

    public LiveData<Integer> getSelectedCountLive() {
        return selectedCountLive;
    }

    /**
     * Loads the document for display. It captures the view's aspect ratio on the calling thread,
     * runs computePageCountCore, and on success selects the first pages and reports the count
     * through pageCountLive and the callback. An error is printed and reaches the callback as
     * null. The view must already be measured, because a zero height gives an infinite or NaN
     * ratio.
     */
    @SuppressLint("CheckResult")
    public void startPreview(LifecycleOwner owner, View pdfView, Consumer<Integer> callback) {
        if (!PaperTypeUtil.isAllowedPaper(getCurrentPaper())) {
            pageAspectRatio = (float) pdfView.getWidth() / pdfView.getHeight();
        }
        Observable
                .fromCallable(this::computePageCountCore)
                .compose(LifecycleObservables.bindUntilDestroy(owner))
                .subscribe(pageCount -> onPageCountReadyCore(callback, pageCount), throwable -> {
                    throwable.printStackTrace();
                    callback.accept(null);
                });
    }

    /**
     * Reads the whole file into memory, opens it as the new pdfiumDocument and returns its page
     * count.
     */
    private int countPdfPages(String pdfPath) throws IOException {
        try (FileInputStream fis = new FileInputStream(pdfPath)) {
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            // The new document is opened before the old one is closed. If newDocument throws,
            // pdfiumDocument still holds the previous document.
            PdfDocument previousDocument = pdfiumDocument;
            pdfiumDocument = pdfiumCore.newDocument(bytes);
            if (previousDocument != null) pdfiumCore.closeDocument(previousDocument);
            return pdfiumCore.getPageCount(pdfiumDocument);
        }
    }

    /**
     * Lays the HTML out as a PDF sized to the preview and returns its path. The page height is the
     * preview height for allowed papers, otherwise floor(width / pageAspectRatio): a width of 576
     * with a ratio of 0.75 gives 768. In HORIZONTAL mode the two sides are passed swapped.
     */
    private String renderDocumentPdf() throws IOException, DocumentException {
        int pageOnePdfWidth = getPreviewWidth();
        int _pageOnePdfHeight = PaperTypeUtil.isAllowedPaper(getCurrentPaper()) ?
                getPreviewHeight() : (int) Math.floor(pageOnePdfWidth / pageAspectRatio);
        float textSizeRatio = getTextSizeRatio();
        // 文字大小与渲染的pdf字体大小成比例，与DPI线性相关
        float resizeRatio = textSizeRatio * 25.4f / PrinterManager.getInstance().getDpi() / 300;
        // Text files get 1.4 times the scale. At a text ratio of 1 and a reported dpi of 300, the
        // ratio is 25.4 / 300 / 300, about 0.000282, or about 0.000395 for a text file.
        if (getDocument().type == Document.Type.TXT) resizeRatio *= 1.4f;
        if (orientation == Orientation.VERTICAL)
            return DocConverter.htmlToPdf(htmlPath, pageOnePdfWidth, _pageOnePdfHeight, resizeRatio);
        return DocConverter.htmlToPdf(htmlPath, _pageOnePdfHeight, pageOnePdfWidth, resizeRatio);
    }

    // 选择前N页
    public void selectFirstPages(int pageCount) {
        // Sets ALL mode even when the count is capped, so 35 pages select pages 0 to 19. A zero or
        // negative count leaves the selection empty.
        selectedPages.clear();
        selectType = SelectType.ALL;
        int selectionCount = Math.min(pageCount, MAX_PAGE_SELECTION);
        for (int i = 0; i < selectionCount; i++) {
            selectedPages.add(i);
        }
        selectedCountLive.setValue(selectedPages.size());
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    /**
     * Replaces the selection by mode. ALL takes the open document's first pages up to 20, CURRENT
     * takes only pageIndex, and CUSTOM copies the given set's entries. pageIndex and
     * selectedMultiPages are read only for their own mode.
     */
    public void setSelection(SelectType selectType, int pageIndex, TreeSet<Integer> selectedMultiPages) {
        this.selectType = selectType;
        selectedPages.clear();
        switch (selectType) {
            case ALL:
                int totalCount = getPageCount();
                if (totalCount > MAX_PAGE_SELECTION) { // 最多20页
                    for (int i = 0; i < MAX_PAGE_SELECTION; i++) {
                        selectedPages.add(i);
                    }
                } else {
                    for (int i = 0; i < totalCount; i++) {
                        selectedPages.add(i);
                    }
                }
                break;
            case CURRENT:
                selectedPages.add(pageIndex);
                break;
            case CUSTOM:
                selectedPages.addAll(selectedMultiPages);
                break;
        }
        selectedCountLive.setValue(selectedPages.size());
    }

    /**
     * Falls back to ORIGINAL while no effect is set.
     */
    public DocEffectType getEffectType() {
        return effectTypeLive.getValue() == null ?
                DocEffectType.ORIGINAL : effectTypeLive.getValue();
    }

    public LiveData<DocEffectType> getEffectTypeLive() {
        return effectTypeLive;
    }

    public void setEffectType(DocEffectType effectType) {
        // An unchanged effect is not set again, because LiveData.setValue notifies observers even
        // for an equal value.
        if (effectTypeLive.getValue() != null && effectTypeLive.getValue() == effectType)
            return;
        effectTypeLive.setValue(effectType);
    }

    /**
     * Sets BALANCE when isBalanced is true and TEXT_ENHANCE otherwise, then reloads the stored
     * text scale (default 1.0) without laying the pages out again.
     */
    public void applyEffectAndRatio(boolean isEnhanced, boolean isBalanced) {
        if (isBalanced) {
            effectTypeLive.setValue(DocEffectType.BALANCE);
        } else {
            effectTypeLive.setValue(DocEffectType.TEXT_ENHANCE);
        }
        textSizeRatio = SpUtils.getFloat("Document", "configTextSizeRatio", 1.0f);
    }

    public float getTextSizeRatio() {
        return textSizeRatio;
    }

    /**
     * The scale is stored before loadPages because renderDocumentPdf reads it during the new
     * layout.
     */
    public void applyTextSizeRatio(LifecycleOwner owner, float ratio, Consumer<Integer> callback) {
        textSizeRatio = ratio;
        loadPages(owner, callback);
    }

    /**
     * Flips the orientation and returns the new one. Text documents are laid out again, because
     * their PDF page shape changes. Other types keep the open PDF, since renderPage does the
     * rotation, and only reset the selection and republish the count.
     */
    public Orientation toggleOrientation(LifecycleOwner owner, Consumer<Integer> callback) {
        // 旋转pdf预览方向
        if (orientation == Orientation.VERTICAL) {
            orientation = Orientation.HORIZONTAL;
        } else {
            orientation = Orientation.VERTICAL;
        }
        if (getDocument().type == Document.Type.TXT) {
            loadPages(owner, callback);
        } else {
            // Needs an open pdfiumDocument. On this branch the callback runs synchronously, before
            // the method returns.
            int pdfPageCount = pdfiumCore.getPageCount(pdfiumDocument);
            selectFirstPages(pdfPageCount);
            pageCountLive.send(pdfPageCount);
            callback.accept(pdfPageCount);
        }
        return orientation;
    }

    @Override
    public int getPrintCount() {
        // The copy count; 1 when unset.
        return printNumberData.getValue() == null ? 1 : printNumberData.getValue();
    }

    public void nextPage() {
        int page = getPrintCount();
        printNumberData.setValue(page + 1);
    }

    public void previousPage() {
        int page = getPrintCount();
        // Math.max keeps the copy count at one or more.
        printNumberData.setValue(Math.max(page - 1, 1));
    }

    // 设置了选择和特效后重新加载页面
    @SuppressLint("CheckResult")
    public void loadPages(LifecycleOwner owner, Consumer<Integer> callback) {
        // Lays the stored HTML out again with the current scale and orientation, then reopens it.
        // It does not convert the source, so htmlPath must already exist from startPreview. Unlike
        // startPreview, an error reaches the callback as null without being printed.
        Observable
                .fromCallable(this::computeRerenderedPageCount)
                .compose(LifecycleObservables.bindUntilDestroy(owner))
                .subscribe(pageCount -> onPageCountReadyCore(callback, pageCount), throwable -> callback.accept(null));
    }

    /**
     * Renders one page with the current effect for display. The bitmap is wrapped in an Optional
     * because RxJava 3 rejects a null result from fromCallable. An empty Optional and an error
     * both reach the callback as null.
     */
    @SuppressLint("CheckResult")
    public void loadPageBitmap(LifecycleOwner owner, int pageIndex, Consumer<Bitmap> callback) {
        Observable
                .fromCallable(() -> renderPageOptional(pageIndex))
                .compose(LifecycleObservables.bindUntilDestroy(owner))
                .subscribe(opt -> callback.accept(opt.orElse(null)), throwable -> callback.accept(null));
    }

    // 渲染pdf单页为bitmap，横向时旋转90度
    public Bitmap renderPage(int pageIndex, int previewWidth, int pdfMaxHeight) {
        // Fits the page to previewWidth. In VERTICAL mode the height follows the page ratio, and
        // if it exceeds a positive pdfMaxHeight, both sides shrink to that height: a 600 by 800
        // page at width 1080 gives height 1440, which a cap of 1000 turns into 750 by 1000. In
        // HORIZONTAL mode the height is previewWidth, so the same page renders at 810 by 1080 and
        // becomes 1080 by 810 after the turn. Zero-sized pages and any exception yield null.
        try {
            pdfiumCore.openPage(pdfiumDocument, pageIndex);
            final int pageWidth = pdfiumCore.j(pdfiumDocument, pageIndex);
            final int pageHeight = pdfiumCore.f(pdfiumDocument, pageIndex);
            if (pageWidth == 0 || pageHeight == 0) return null;
            int renderWidth;
            int renderHeight;
            if (orientation == Orientation.VERTICAL) {
                renderHeight = Math.round(pageHeight * (float) previewWidth / pageWidth);
                if (pdfMaxHeight > 0 && renderHeight > pdfMaxHeight) {
                    renderWidth = Math.round((float) previewWidth * pdfMaxHeight / renderHeight);
                    renderHeight = pdfMaxHeight;
                } else {
                    renderWidth = previewWidth;
                }
            } else {
                renderWidth = Math.round((float) pageWidth * previewWidth / pageHeight);
                renderHeight = previewWidth;
            }

            // RGB_565 takes two bytes per pixel against four for ARGB_8888. The white fill shows
            // wherever the page draws nothing.
            Bitmap enhanceSrc = Bitmap.createBitmap(renderWidth, renderHeight, Bitmap.Config.RGB_565);
            enhanceSrc.eraseColor(Color.WHITE); // 透明背景修改为白色
            pdfiumCore.renderPageBitmap(pdfiumDocument, enhanceSrc, pageIndex, 0, 0, renderWidth,
                    renderHeight, true);

            return orientation == Orientation.HORIZONTAL ?
                    XNvUtil.rotateDefault(enhanceSrc, 90, true) : enhanceSrc;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends the next job's bitmap to the printer. It does nothing when the printer is not
     * connected or no job is waiting. processSinglePage posts it whenever a page is stored while
     * nothing prints.
     */
    public void continuePrinting() {
        Logger2.tag("documentEnhance").log("isPrintable %s", isPrintable());
        if (!isPrintable()) return;

        // 取出下一个待打印任务
        PrintJobItem nextJob = printJobManager.takeNextForPrinting();
        Logger2.logBuilder.tag("documentEnhance").log("continuePrint %s", nextJob);
        if (nextJob == null) return;

        printJobManager.getItems().forEach(DocEnhancePreviewViewModel::logPrintJob);
        PrinterConfig config = PrinterManager.getConfig();
        // The printer gets one copy per send; the copy count was passed to the queue in startPrint
        // instead.
        config.setCopies(1);
        // Anti-crease is switched off only on printers that support the setting.
        if (isAntiCreaseSupported()) {
            config.setAntiCrease(AntiCrease.CLOSE);
        }
        // The chosen concentration is only logged here.
        MultipleConcentrationEntity.Concentrations selectEntity = concentrationObjectData.getValue();
        if (selectEntity != null && hasConcentrationList()) {
            Logger2.logBuilder.tag("documentEn").log("设置了多浓度 %s", selectEntity.concentrationWord.zhCn);
        }
        PrinterManager.print(nextJob.getBitmap());
    }

    /**
     * Method reference target used to log every item before each send.
     */
    public static void logPrintJob(PrintJobItem job) {
        Logger2.tag("documentEnhance").log("job %s", job);
    }

    /**
     * Hands the item now printing to markQueued. It does nothing when no item is printing.
     */
    public void cancelPrintJob() {
        PrintJobItem printingItem = printJobManager.getPrintingItem();
        if (printingItem != null) {
            printingItem.markQueued();
        }
    }

    /**
     * Only a successful print calls completePrinting; a failure makes no call on the queue.
     */
    @Override
    public void onPrintFinished(boolean success) {
        super.onPrintFinished(success);

        Logger2.tag("doc").log("onPrintComplete %s", success);

        if (success) printJobManager.completePrinting();
    }

    /**
     * Rebuilds the queue from the selection and copy count, then renders every selected page
     * through computeTotalPagesCore. The first stored page can start printing from
     * processSinglePage. Render errors are only logged as warnings.
     */
    public void startPrint() {
        printJobManager.clear();
        printJobManager.populate(selectedPages, getPrintCount());
        Disposable d = Observable.fromCallable(this::computeTotalPagesCore)
                .compose(new LifecycleSubscribeOnTransformer<>(0))
                .subscribe(count -> {
                }, throwable -> Logger2.tag("documentEnhance").warn("打印渲染错误 %s", throwable.getLocalizedMessage()));
        compositeDisposable.add(d); // 生命周期管理

        // A failure in onPrintStarted is shown as a tip instead of being thrown.
        try {
            onPrintStarted();
        } catch (Throwable e) {
            TipViews.showTipText("上报打印异常 " + e.getMessage());
        }
    }

    /**
     * Empties the job queue; no printer call is made here.
     */
    public void disconnectPrinter() {
        printJobManager.clear();
    }

    @Override
    public String getFunctionName() {
        return "ac_Document_print";
    }

    /**
     * Reports the number of selected pages as pageNum.
     */
    @Override
    public Map<String, String> getPrintParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(selectedPages == null ? 1 : selectedPages.size()));
        return params;
    }

    // 非PDF文档先转html再渲染为pdf，返回页数
    private Integer computePageCountCore() throws Exception {
        // Returns the page count of the PDF to show. PDFs open from their own path. Word files are
        // converted by extension and text files by the text converter, both only while htmlPath is
        // null, and the result is saved to savedStateHandle for a recreated instance. For non-PDF
        // types the HTML is laid out again on every call.
        Document doc = getDocument();
        Document.Type type = doc.type;
        String pdfPath = doc.path;
        if (type != Document.Type.PDF) {
            if (htmlPath == null) {
                if (type == Document.Type.WORD) {
                    htmlPath = DocConverter.convertToHtml(doc.extension, doc.path);
                } else if (type == Document.Type.TXT) {
                    htmlPath = DocConverter.textFileToHtml(doc.path);
                }
                savedStateHandle.set(HTML_PATH_KEY, htmlPath);
            }
            pdfPath = renderDocumentPdf();
        }
        return countPdfPages(pdfPath);
    }

    /**
     * Skips conversion and lays the existing HTML out again, then reopens the result.
     */
    public final Integer computeRerenderedPageCount() throws Exception {
        return countPdfPages(renderDocumentPdf());
    }

    /**
     * Shared success path of startPreview and loadPages. The selection is reset to the first pages
     * before pageCountLive and the callback receive the count.
     */
    private void onPageCountReadyCore(Consumer<Integer> callback, Integer pageCount) throws Throwable {
        selectFirstPages(pageCount);
        pageCountLive.send(pageCount);
        callback.accept(pageCount);
    }

    /**
     * Renders at most 1080 pixels wide, and never wider than the page's pdfium reading, with the
     * height capped at what getMaxTextureSize reports. A page that fails to render gives an empty
     * Optional.
     */
    public final Optional<Bitmap> renderPageOptional(int pageIndex) throws Exception {
        // 这里缩放到1080
        int renderWidth = Math.min(pdfiumCore.getPageSize(pdfiumDocument, pageIndex).b(), 1080);
        int renderHeight = ImageUtils2.getMaxTextureSize();

        Bitmap bitmap = renderEnhancedPage(pageIndex, getEffectType(), renderWidth, renderHeight);
        return Optional.ofNullable(bitmap);
    }

    /**
     * Renders the page, then applies the effect at the rendered bitmap's own size. It returns null
     * only when rendering fails, because applyEffect falls back to its input on errors.
     */
    public Bitmap renderEnhancedPage(int currentPage, DocEffectType effectType, int maxWidth, int pdfMaxHeight) {
        long start = System.currentTimeMillis();
        Bitmap bitmap = renderPage(currentPage, maxWidth, pdfMaxHeight);
        if (bitmap == null) return null;
        Bitmap effectBitmap = applyEffect(effectType, bitmap, bitmap.getWidth(), bitmap.getHeight());
        Logger2.tag("documentEnhance").log("文档bitmap生成耗时：%s ms 第%d页 %s",
                System.currentTimeMillis() - start, currentPage + 1, effectType);
        return effectBitmap;
    }

    // 渲染所有选中页的打印bitmap，返回处理页数
    public final Integer computeTotalPagesCore() throws Exception {
        // Renders every selected page for printing and returns how many were made, or 0 when the
        // queue is empty. A parallel stream started inside a ForkJoinPool task runs in that pool,
        // so the two-thread pool hosts the parallel work in renderAllPagesCore. get() blocks the
        // calling thread until all pages are done. The printer values are read once and shared by
        // every page.
        BasePrinter printer = PrinterManager.getCurrentPrinter();
        String model = printer.getModel();
        float dpi = printer.getScaleFactor();
        int previewWidth = getPreviewWidth();
        int previewHeight = getPreviewHeight();
        long start = System.currentTimeMillis();

        ForkJoinPool forkJoinPool = new ForkJoinPool(2);
        List<Bitmap> totalImages = forkJoinPool.submit(() ->
                renderAllPagesCore(printer, previewWidth, previewHeight, model, dpi)).get();
        int totalCount = totalImages == null ? 0 : totalImages.size();
        Logger2.tag("documentEnhance").log("总处理页数：%d | 总耗时：%dms", totalCount, System.currentTimeMillis() - start);

        return totalCount;
    }

    /**
     * If page 0 is selected, it is rendered first on its own, so it is stored, and can start
     * printing, before any other page is rendered. The remaining pages split into odd and even
     * lists that render in parallel. Selecting 0 to 4 gives [0], then [1, 3] and [2, 4], and the
     * returned list keeps that order. Returns null when the queue is empty.
     */
    public final List<Bitmap> renderAllPagesCore(BasePrinter printer, int previewWidth,
                                                 int previewHeight, String printerModel, float dpi) throws Exception {
        if (printJobManager.isEmpty()) return null;

        List<Integer> first = new ArrayList<>();
        List<Integer> rest = new ArrayList<>();
        for (int page : selectedPages) {
            if (page == 0) first.add(page);
            else rest.add(page);
        }

        List<Bitmap> totalImages = first.stream().map(it -> renderSettledPage(printer, previewWidth, previewHeight,
                printerModel, dpi, it)).collect(Collectors.toList());

        // 其余页按奇偶分两组并行处理
        List<List<Integer>> doubleList = new ArrayList<>(2);
        doubleList.add(new ArrayList<>());
        doubleList.add(new ArrayList<>());
        for (int page : rest) {
            // Odd pages go to list 0 and even pages to list 1.
            doubleList.get(page % 2 == 0 ? 1 : 0).add(page);
        }

        List<Bitmap> restImages = doubleList.parallelStream().flatMap(list -> streamRenderedPagesCore(printer, previewWidth,
                previewHeight, printerModel, dpi, list)).collect(Collectors.toList());

        List<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.addAll(totalImages);
        bitmaps.addAll(restImages);
        return bitmaps;
    }

    /**
     * Does the same as renderSettledPage: both pass to processSinglePage with the page argument
     * moved first.
     */
    public final Bitmap renderSettledPageWithSettings(BasePrinter printer, int previewWidth,
                                                      int previewHeight, String printerModel, float dpi, Integer page) {
        return processSinglePage(page, printer, previewWidth, previewHeight, printerModel, dpi);
    }

    /**
     * Lazy: pages render only when the returned stream is consumed, here inside the parallel
     * stream.
     */
    public final Stream<Bitmap> streamRenderedPagesCore(BasePrinter printer, int previewWidth,
                                                        int previewHeight, String printerModel, float dpi, List<Integer> it) {
        return it.stream().map(page -> renderSettledPage(printer, previewWidth,
                previewHeight, printerModel, dpi, page));
    }

    public final Bitmap renderSettledPage(BasePrinter printer, int previewWidth,
                                          int previewHeight, String printerModel, float dpi, Integer page) {
        return processSinglePage(page, printer, previewWidth, previewHeight, printerModel, dpi);
    }

    // 单页处理
    public final Bitmap processSinglePage(Integer page, BasePrinter printer,
                                          int previewWidth, int previewHeight,
                                          String printerModel, float dpi) {
        // Renders one page for printing, applies the effect, fits it to the paper, stores it in
        // the queue and may start printing. ORIGINAL renders at the preview size; other effects
        // render from the clamped pdfium page size. It runs on pool threads, which is why it posts
        // to mainHandler and uses postValue.
        long start = System.currentTimeMillis();
        Bitmap bitmap;
        DocEffectType effectType = getEffectType();
        Size pageSize = getPageSize(page);
        int refWidth;
        int refHeight;
        if (effectType == DocEffectType.ORIGINAL) { // 原图特殊情况
            refWidth = previewWidth;
            refHeight = previewHeight;
        } else {
            refWidth = pageSize.b();
            refHeight = pageSize.a();
        }
        Bitmap effectBitmap;
        bitmap = renderPage(page, refWidth, refHeight);
        if (bitmap == null) return null;
        // Text documents, and papers for which the printer reports fewer than 10 pages, take the
        // plain resize. The rest render with margins added and are then cropped.
        if (useSimpleEffect(printer)) {
            effectBitmap = applyEffectAtSize(bitmap, effectType, previewWidth, previewHeight);
        } else {
            RenderSize renderSize = computeRenderSize(printerModel, previewWidth, previewHeight, dpi);
            effectBitmap = applyFilterToBitmap(bitmap, effectType, renderSize);
        }

        // scaleToPageSize may return its input, so the filtered bitmap is recycled only when a new
        // bitmap replaced it.
        Bitmap resize = scaleToPageSize(effectBitmap, printer, previewWidth, previewHeight, dpi);
        if (resize != effectBitmap) effectBitmap.recycle();

        if (bitmap != resize) bitmap.recycle(); // 及时释放内存
        // The bitmap is stored before the queue check below reads the manager's state.
        printJobManager.setBitmapForPage(page, resize);
        Logger2.tag("documentEnhance").log("处理单页：%d页 | 耗时：%dms %s -- %d x %d", page,
                System.currentTimeMillis() - start, effectType, refWidth, refHeight);

        Logger2.LogBuilder logBuilder = Logger2.logBuilder;
        logBuilder.tag("documentEnhance").log("hasPrintingJob %s", printJobManager.hasPrinting());
        logBuilder.tag("documentEnhance").log("hasNextJob %s", printJobManager.hasQueued());
        // A send starts only when nothing is printing and a job waits.
        if (!printJobManager.hasPrinting() && printJobManager.hasQueued()) {
            // 若当前没有正在打印的任务，继续打印
            mainHandler.post(this::continuePrinting);
        }
        // Only the lowest selected page records the time; postValue is needed because this runs
        // off the main thread.
        if (page.equals(selectedPages.first())) {
            // 首页处理完成，更新时间
            lastPrintTimeLive.postValue(System.currentTimeMillis());
        }
        return resize;
    }

    /**
     * True for text documents, or when the printer's page count for the current paper is below 10.
     */
    public final boolean useSimpleEffect(BasePrinter printer) {
        return getDocument().type == Document.Type.TXT || printer.getPageCount(getCurrentPaper()) < 10;
    }

    /**
     * Adds the model's paper margin to the width and the print margin to the height, each divided
     * by dpi. One side is then cropped back: for one model string on A5 paper the width returns to
     * the preview width, and otherwise the height returns to the preview height. A 384 by 576
     * preview with margins of 16 and 24 at dpi 2 gives a render size of 392 by 588 and, in the
     * usual case, a target of 392 by 576.
     */
    public final RenderSize computeRenderSize(String printerModel, int previewWidth, int previewHeight, float dpi) {
        int renderWidth = (int) (previewWidth + PaperUtils.getPaperMargin(printerModel) / dpi);
        int renderHeight = (int) (previewHeight + PaperUtils.getPrintMargin() / dpi);
        int targetWidth = renderWidth;
        int targetHeight = renderHeight;
        if (printerModel.equals("S821") && getCurrentPaper().paperSize == Paper.PaperSize.A5_148X210) {
            targetWidth = previewWidth;
        } else {
            targetHeight = previewHeight;
        }
        return new RenderSize(renderWidth, renderHeight, targetWidth, targetHeight);
    }

    // 渲染尺寸与裁剪后的目标尺寸
    public static final class RenderSize {

        /**
         * Render sizes are what the filter produces; target sizes are the centre crop kept from
         * that output.
         */
        public final int renderWidth, renderHeight, targetWidth, targetHeight;

        public RenderSize(int renderWidth, int renderHeight, int targetWidth, int targetHeight) {
            this.renderWidth = renderWidth;
            this.renderHeight = renderHeight;
            this.targetWidth = targetWidth;
            this.targetHeight = targetHeight;
        }
    }

    // 应用滤镜后居中裁剪到目标尺寸
    public final Bitmap applyFilterToBitmap(Bitmap bitmap, DocEffectType effectType,
                                            RenderSize renderSize) {
        // ORIGINAL becomes a grey ARGB_8888 copy scaled to the render size. Other effects are
        // applied at the render size, and the result is resized to that width if its width
        // differs. Both results are then cropped around the centre to the target size.
        if (effectType == DocEffectType.ORIGINAL) {
            Bitmap grey = XNvUtil.toGrey(bitmap, Bitmap.Config.ARGB_8888, false);
            Bitmap filtered = ImageUtils2.scaleBitmap(grey, renderSize.renderWidth, renderSize.renderHeight, Bitmap.Config.ARGB_8888);
            return XNvUtil.cropCenter(filtered, renderSize.targetWidth, renderSize.targetHeight);
        } else {
            Bitmap filtered = applyEffect(effectType, bitmap, renderSize.renderWidth, renderSize.renderHeight);
            if (filtered.getWidth() != renderSize.renderWidth) {
                filtered = XNvUtil.resizeWidthRecycle(filtered, renderSize.renderWidth, false);
            }
            return XNvUtil.cropCenter(filtered, renderSize.targetWidth, renderSize.targetHeight);
        }
    }

    // 直接按给定尺寸应用滤镜，不裁剪
    public final Bitmap applyEffectAtSize(Bitmap bitmap, DocEffectType effectType, int width, int height) {
        // Works like applyFilterToBitmap but without margins or crop. An effect's output is
        // corrected to the requested width, and ORIGINAL is greyed and scaled to width by height.
        if (effectType != DocEffectType.ORIGINAL) {
            Bitmap filtered = applyEffect(effectType, bitmap, width, height);
            return filtered.getWidth() != width ? XNvUtil.resizeWidthRecycle(filtered, width, false) : filtered;
        }
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        return ImageUtils2.scaleBitmap(XNvUtil.toGrey(bitmap, config, false), width, height, config);
    }

    // 出错时返回原图
    public Bitmap applyEffect(DocEffectType effectType, Bitmap bitmap, int width, int height) {
        // BALANCE and TEXT_ENHANCE run their filter with parameters taken from the current
        // printer; other types, ORIGINAL included, return the input unchanged. Errors are logged
        // and also return the input, which may not have the requested size, so callers check the
        // width afterwards.
        try {
            if (effectType == DocEffectType.BALANCE) {
                bitmap = XNvUtil.applyBalance(bitmap, width, height, EffectParams.forPrinter(PrinterManager.getInstance()), 2);
            } else if (effectType == DocEffectType.TEXT_ENHANCE) {
                bitmap = XNvUtil.applyTextEnhance(bitmap, width, height, EffectParams.forPrinter(PrinterManager.getInstance()), 2);
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            Logger2.tag("documentEnhance").warn("内存溢出，尝试回收内存");
            // Asks the runtime for a garbage collection after running out of memory; the
            // unfiltered bitmap is returned either way.
            System.gc();
            return bitmap;
        } catch (Throwable e) {
            Logger2.tag("documentEnhance").warn("文档bitmap生成错误 %s", e.getLocalizedMessage());
            return bitmap;
        }
    }

    // 按纸张比例放大宽度后居中裁剪回原尺寸
    public final Bitmap scaleToPageSize(Bitmap src, BasePrinter printer, int previewWidth, int previewHeight, float dpi) {
        // Papers shorter than 8 pass through unchanged, as does any bitmap with a zero size or a
        // zero preview side. Otherwise the bitmap is widened by a stroke margin and then cropped
        // back to its own size.
        if (printer.getPaperLength() < 8f) return src;
        int currentWidth = src.getWidth();
        int currentHeight = src.getHeight();
        if (currentWidth > 0 && currentHeight > 0 && previewWidth > 0 && previewHeight > 0) {
            float targetRatio = previewWidth / (float) previewHeight;
            float currentRatio = currentWidth / (float) currentHeight;
            // A bitmap narrower in ratio than the preview is returned as is. Any other, such as a
            // page rendered at the preview's ratio, is scaled and cropped back to its size, which
            // trims its edges.
            if (targetRatio > currentRatio) {
                return src;
            }
            // 描边宽度
            int strokeWidth = (int) (5 / dpi) * 2;
            // This is the width that keeps the preview's ratio at the bitmap height plus the
            // stroke. A 384 by 576 preview with a height of 576 and a stroke of 20 gives round(384
            // * 596 / 576) = 397.
            int scaleWidth = Math.round((float) previewWidth * (strokeWidth + currentHeight) / previewHeight);
            src = XNvUtil.resizeWidthRecycle(src, scaleWidth, false);
            src = XNvUtil.cropCenter(src, currentWidth, currentHeight);
        }
        return src;
    }

    /**
     * Only the connection is checked here; hasPrinterWarning reports the other states.
     */
    public boolean isPrintable() {
        return PrinterManager.isConnected();
    }

    public int getPrintJobCount() {
        return printJobManager.countReady();
    }

    /**
     * A success submits the print data and clears the pending event. The result is reported in
     * both cases, and any failure while reporting is logged, not thrown.
     */
    public void reportPrintResult(boolean success) {
        try {
            if (success) {
                submitPrintData("文档打印", IdGenerator.generate());
                clearPrintEvent();
            }
            reportPrintResult("文档打印", success, null, null, null, null);
            Logger2.debug("documentEnhance trackPrintResultEvent 上报完成 %s", "文档打印");
        } catch (Throwable e) {
            Logger2.error("documentEnhance 上报失败 %s", e.getLocalizedMessage());
        }
    }

    @Override
    public String getEventName() {
        return "ac_Document_printComplete";
    }

    @Override
    public String getModuleCode() {
        return "document_printing";
    }

    /**
     * Collects every job's bitmap in getItems order and uses the first as the main print bitmap.
     * It also names the filter in use. With no bitmaps, both bitmap fields stay unset.
     */
    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = "document_print";
        List<Bitmap> bitmaps = printJobManager.getItems().stream()
                .map(PrintJobItem::getBitmap)
                .collect(Collectors.toList());
        if (!bitmaps.isEmpty()) {
            printData.printBitmap = bitmaps.get(0);
            printData.bitmapList = bitmaps;
        }
        printData.mileageType = "Phomemo_document_printing";
        ArrayList<PrintData.ResourceInfo> resourceItems = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType("滤镜");
        resourceItems.add(resourceInfo);
        printData.resourceInfoList = resourceItems;

        DocEffectType type = getEffectType();
        ArrayList<String> filterNames = new ArrayList<>();
        // ORIGINAL and an unset effect share the third label.
        if (type == DocEffectType.BALANCE) {
            filterNames.add("图文均衡");
        } else if (type == DocEffectType.TEXT_ENHANCE) {
            filterNames.add("文字增强");
        } else {
            filterNames.add("原图");
        }
        printData.filterName = filterNames;
        return printData;
    }

    /**
     * The next queued job's bitmap, or null when no job waits.
     */
    public Bitmap getCurrentPrintBitmap() {
        PrintJobItem next = printJobManager.getNextQueued();
        return next != null ? next.getBitmap() : null;
    }

    /**
     * First bitmap from getItems, or null when that list is empty.
     */
    public Bitmap getFirstPrintBitmap() {
        List<Bitmap> bitmaps = printJobManager.getItems().stream()
                .map(PrintJobItem::getBitmap)
                .collect(Collectors.toList());
        return bitmaps.isEmpty() ? null : bitmaps.get(0);
    }

    // 优先取待打印的bitmap，否则渲染首个选中页
    public Bitmap getPreviewBitmap() {
        // The first selected page is rendered 254 dp wide and at most 1000 pixels high, fitted
        // into previewTarget and drawn in grey, with no effect. previewTarget is declared below,
        // but as a field initializer it is already set when the constructor finishes. A failed
        // render gives null.
        Bitmap currentPrintBitmap = getCurrentPrintBitmap();
        if (currentPrintBitmap != null) {
            return currentPrintBitmap;
        }

        if (selectedPages.isEmpty()) return null;
        int firstSelected = selectedPages.first();
        if (firstSelected >= 0) {
            Bitmap bitmap;
            bitmap = renderPage(firstSelected, DensityUtils.dpToPx(254.0F), 1000);
            if (bitmap != null) {
                Bitmap scale = ImageUtils2.fitCenter(bitmap, previewTarget.getWidth(), previewTarget.getHeight());
                return PrintImageUtils.toGrayCanvas(scale);
            } else {
                return null;
            }
        }
        return null;
    }

    /** Bounds the fallback preview of the first selected page is fitted into. */
    public final Size previewTarget = new Size(DensityUtils.dpToPx(254.0F), 1000);
    /**
     * Paper size last seen by needsMarginUpdate. It starts null, so the first call returns true.
     */
    public Paper.PaperSize marginPaperSize;

    /** The printer is connected but reports a state (paper, cover, heat) that stops printing. */
    public boolean hasPrinterWarning() {
        return PrinterManager.isConnected() && !PrinterManager.isPrinterReady();
    }

    /** After a printer was connected: its concentration options and settings. */
    public void updatePrinterInfo() {
        initConcentration();
    }

    /** True once per change of the paper size the preview's margins were laid out for. */
    public boolean needsMarginUpdate() {
        Paper.PaperSize size = getCurrentPaper().paperSize;
        boolean changed = !size.equals(marginPaperSize);
        marginPaperSize = size;
        return changed;
    }

    /** The printer's result for the page just sent moves the job queue on. */
    public void updateTaskState(boolean success) {
        onPrintFinished(success);
    }

    /** Print settings the settings panel re-sends with a changed side: 1 single-sided, 3 double-sided. */
    public int printType, printQuality, paperSpec, printSide = 1, printDirection;

    public int getPrintType() {
        return printType;
    }

    public int getPrintQuality() {
        return printQuality;
    }

    public int getPaperSpec() {
        return paperSpec;
    }

    public int getPrintSide() {
        return printSide;
    }

    public int getPrintDirection() {
        return printDirection;
    }

    /**
     * Stores the five values as given, without checking them.
     */
    public void applyPrintSettings(int printType, int printQuality, int paperSpec, int printSide, int printDirection) {
        this.printType = printType;
        this.printQuality = printQuality;
        this.paperSpec = paperSpec;
        this.printSide = printSide;
        this.printDirection = printDirection;
    }

    /** No printer of this app takes a double-sided job, so the side choice stays hidden. */
    public boolean isDuplexSupported() {
        return false;
    }

    /** The concentration choices show only where the printer's concentration can be changed. */
    public boolean isExtraSettingVisible() {
        return canChangeConcentration();
    }

    /** Renders the pages again with the current effect (after a concentration change). */
    public void requestPreview() {
        // setValue with the same value still notifies observers, unlike setEffectType, which skips
        // an unchanged value.
        effectTypeLive.setValue(getEffectType());
    }

    public enum Orientation {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * selectFirstPages and setSelection set ALL. CURRENT holds one page that selectPage replaces.
     * CUSTOM comes from single-page adds and removals or from an explicit set.
     */
    public enum SelectType {
        ALL,
        CURRENT,
        CUSTOM
    }
}
