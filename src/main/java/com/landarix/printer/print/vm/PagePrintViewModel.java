/*
 * Specializes the print view model for multi-page bitmap lists: it dithers the pages on an IO
 * thread, estimates the job length from the paper type and the page count, and sends the darkened
 * page list to the printer on refresh.
 */
package com.landarix.printer.print.vm;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printsdk.constant.Paper;

import app.printer2.PrintImageUtils;

import app.printer3.PrinterManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.printer4.L85Printer;

import printer3.BasePrinter;


import print.functions.NullAcceptConsumer;

import app.kit.PaperTypeUtil;

public abstract class PagePrintViewModel extends PrintViewModel<List<Bitmap>> {

    public PagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void applyPreview(List<Bitmap> bitmaps) {
        super.applyPreview(bitmaps);
    }

    /**
     * Returns null for null or empty input, an empty list while the print level or
     * unsupported-paper value is unset, and otherwise one dithered bitmap per page in order.
     */
    public final List<Bitmap> ditherBitmaps(List<Bitmap> bitmaps) throws Exception {
        if (bitmaps != null && !bitmaps.isEmpty()) {
            List<Bitmap> ditherBitmaps = new ArrayList<>();
            if (bitmaps.size() > 0 && printLevelData.getValue() != null && unsupportedPaperData.getValue() != null) {
                for (Bitmap bitmap : bitmaps) {
                    Bitmap target = PrintImageUtils.toDithered(bitmap, printLevelData.getValue(), unsupportedPaperData.getValue());
                    ditherBitmaps.add(target);
                }
            }
            return ditherBitmaps;
        } else {
            return null;
        }
    }

    public void processBitmapsAsync(List<Bitmap> bitmaps, Consumer<List<Bitmap>> callback) {
        // Work and delivery both run on an IO thread, so the callback must not touch views
        // directly; errors go to a NullAcceptConsumer built around the same callback.
        Disposable disposable = Single.fromCallable(() -> ditherBitmaps(bitmaps))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(callback::accept, new NullAcceptConsumer(callback));
        compositeDisposable.add(disposable);
    }

    @Override
    public int getPagesPerCopy() {
        List<Bitmap> bitmaps = previewData.getValue();
        if (bitmaps != null) {
            Paper paper = getCurrentPaper();
            // An L85Printer is always treated as tattoo letter paper, so it takes the fixed-height
            // branch.
            if (PrinterManager.getPrinter() instanceof L85Printer) {
                paper = new Paper(Paper.Type.TATTOO, Paper.PaperSize.LTR_216X279);
            }
            int pageHeight;
            // Roll height is the preview height × printer dpi plus the printer's page count for
            // the paper. On wide paper with model "M832" the first bitmap's height is used
            // instead. Example: 50 × 8 = 400, plus 10 gives 410.
            if (paper.paperType == Paper.Type.ROLL) {
                BasePrinter printer = PrinterManager.currentPrinter;
                float cplRatio = printer.getDpi();
                int previewHeight = getPreviewHeight();
                if (PaperTypeUtil.isWidePaper(paper) && TextUtils.equals(PrinterManager.currentPrinter.getModel(), "M832") && !bitmaps.isEmpty()) {
                    previewHeight = bitmaps.get(0).getHeight();
                }
                previewHeight = Math.round(previewHeight * cplRatio);
                previewHeight += printer.getPageCount(paper);
                pageHeight = previewHeight;
            } else {
                pageHeight = paper.paperSize.height;
            }
            // Example: a per-page height of 410 × 3 pages = 1230; with no preview the result is 0.
            return pageHeight * bitmaps.size();
        }
        return 0;
    }

    @Override
    public void onRefresh() {
        updateMirror();
        PrinterManager.printBitmaps(getDarkenedPreview(), previewScale);
    }
}
