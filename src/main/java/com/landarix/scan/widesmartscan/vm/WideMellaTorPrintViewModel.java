/*
 * Prepares one scaled bitmap for the wide scan print flow and tells the base bitmap print model
 * how many pages a copy spans. The image is read from a WideSmartImageEnhanceViewModel, which must
 * be injected first. The bitmap is built in a lifecycle-bound Single whose subscription is kept in
 * compositeDisposable. Print data carries only a fixed material type.
 */
package com.landarix.scan.widesmartscan.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import scan.ScanPrintBitmapErrorHandler;

public class WideMellaTorPrintViewModel extends BitmapPrintViewModel {
    public static final String materialType = "Phomemo_original_material";
    public WideSmartImageEnhanceViewModel imageEnhanceViewModel;

    @Override
    public String getModuleCode() {
        return null;
    }

    public void setImageEnhanceViewModel(WideSmartImageEnhanceViewModel wideImageEnhanceViewModel) {
        this.imageEnhanceViewModel = wideImageEnhanceViewModel;
    }

    /**
     * Paper names are checked only when previewData already holds a bitmap. With no preview, or
     * with any name other than A4 or LTR, the inherited count is returned. Name matching is exact
     * and case-sensitive.
     */
    @Override
    public int getPagesPerCopy() {
        Bitmap bitmap = previewData.getValue();
        if (bitmap != null) {
            // A4 and LTR papers use the preset value of their size
            Paper paper = getCurrentPaper();
            if (paper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            }
            if (paper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        return super.getPagesPerCopy();
    }

    /**
     * Success and failure both reach onReady: the bitmap comes directly, and errors go through
     * ScanPrintBitmapErrorHandler, which is built with the same consumer.
     */
    public void printBitmap(AppCompatActivity lifecycleOwner, Consumer<Bitmap> onReady) {
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(lifecycleOwner, Single.fromCallable(this::loadScaledBitmap), onReady)
                .subscribe(onReady::accept, new ScanPrintBitmapErrorHandler(onReady)));
    }

    /**
     * Copies the image onto a background, then scales the height by the same factor as the width.
     * A preview width of 576 over a 1152-wide copy gives 0.5, so an 800-high image becomes 400;
     * the int cast truncates any fraction.
     */
    private Bitmap loadScaledBitmap() throws Exception {
        Bitmap displayBitmap = imageEnhanceViewModel.getBitmap();
        Bitmap adjustedBitmap = ImageUtils2.copyWithBackground(displayBitmap, -1);
        float f = (float) getPreviewWidth() / adjustedBitmap.getWidth();
        return XNvUtil.resizeCenter(adjustedBitmap, getPreviewWidth(), (int) (f * adjustedBitmap.getHeight()));
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.mileageType = materialType;
        return data;
    }

    public WideMellaTorPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * Passes null to the consumer whatever the throwable; clearOnFailure below does the same.
     */
    public static void clearOnError(Consumer consumer, Throwable t) {
        consumer.accept(null);
    }

    private static void clearOnFailure(Consumer consumer, Throwable t) throws Throwable {
        consumer.accept(null);
    }
}
