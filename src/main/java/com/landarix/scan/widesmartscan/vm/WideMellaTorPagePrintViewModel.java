/*
 * Supplies the wide scan page-print screen with preview bitmaps and print metadata. Both loaders
 * read the image from a WideSmartImageEnhanceViewModel, so setImageEnhanceViewModel must run
 * before either is called. Each loader builds its bitmap in a Single tied to the activity
 * lifecycle and adds the subscription to the inherited compositeDisposable. The same consumer
 * receives the result and is also handed to the error handler. Print data and extras describe a
 * job with a fixed material type, the copy count, the connected device name and the paper type.
 */
package com.landarix.scan.widesmartscan.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.ads.identifier.a_2;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import scan.PagePrintBitmapErrorHandler;
import scan.PagePrintBitmapListErrorHandler;

import app.printer3.PrinterManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WideMellaTorPagePrintViewModel extends PagePrintViewModel {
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
     * Delivers one bitmap scaled to the preview width; the consumer is the success callback and is
     * also given to PagePrintBitmapErrorHandler for the failure path.
     */
    public void loadPrintBitmap(AppCompatActivity lifecycleOwner, Consumer<Bitmap> logic) {
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(lifecycleOwner, Single.fromCallable(this::loadScaledBitmap), logic)
                .subscribe(logic::accept, new PagePrintBitmapErrorHandler(logic)));
    }

    /**
     * Works like loadPrintBitmap, but delivers the list built by loadPageBitmaps and uses the list
     * error handler.
     */
    public void loadPrintBitmaps(AppCompatActivity lifecycleOwner, Consumer<List<Bitmap>> logic) {
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(lifecycleOwner, Single.fromCallable(this::loadPageBitmaps), logic)
                .subscribe(logic::accept, new PagePrintBitmapListErrorHandler(logic)));
    }

    public String getMachineName() {
        return PrinterManager.getInstance().getDeviceName();
    }

    /**
     * Copies the enhanced bitmap onto a background, then resizes it to the preview width while
     * keeping its aspect ratio; a preview width of 384 and a 1000x1500 copy give f = 0.384 and a
     * 384x576 result.
     */
    private Bitmap loadScaledBitmap() throws Exception {
        Bitmap displayBitmap = imageEnhanceViewModel.getBitmap();
        Bitmap adjustedBitmap = ImageUtils2.copyWithBackground(displayBitmap, -1);
        // The float cast keeps the division fractional; integer division would give 0 whenever the
        // preview is narrower than the image.
        float f = (float) getPreviewWidth() / adjustedBitmap.getWidth();
        return XNvUtil.resizeCenter(adjustedBitmap, getPreviewWidth(), (int) (f * adjustedBitmap.getHeight()));
    }

    /**
     * Returns a one-element immutable list holding the bitmap fitted inside the preview width and
     * height as ARGB_8888.
     */
    private List loadPageBitmaps() throws Exception {
        Bitmap displayBitmap = imageEnhanceViewModel.getBitmap();
        return Collections.singletonList(ImageUtils2.fitCenter(displayBitmap, this.getPreviewWidth(), this.getPreviewHeight(), Bitmap.Config.ARGB_8888));
    }

    /**
     * Printing start only reports the inherited thickness event; nothing else is prepared here.
     */
    @Override
    public void onPrintStarted() {
        reportThicknessEvent();
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    public String getPrintCategory() {
        return null;
    }

    /**
     * Each call builds a fresh PrintData that carries only the fixed material type.
     */
    @Override
    public PrintData getPrintData() {
        PrintData data = new PrintData();
        data.mileageType = materialType;
        return data;
    }

    /**
     * Adds the copy count as a decimal string, the current device name and the paper type name to
     * the starting map before returning it.
     */
    @Override
    public Map<String, String> getPrintExtras() {
        HashMap map = a_2.a("pages", "1");
        map.put("PrintCopies", String.valueOf(getPrintCount()));
        map.put("Machine", PrinterManager.getInstance().getDeviceName());
        map.put("Papertype", getPaperTypeName());
        return map;
    }

    public WideMellaTorPagePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * Ignores the throwable and passes null to the consumer; the other three clear helpers below
     * do the same.
     */
    public static void clearListOnError(Consumer consumer, Throwable t) {
        consumer.accept(null);
    }

    private static void clearListOnFailure(Consumer consumer, Throwable t) throws Throwable {
        consumer.accept(null);
    }

    private static void clearOnFailure(Consumer consumer, Throwable t) throws Throwable {
        consumer.accept(null);
    }

    public static void clearOnError(Consumer consumer, Throwable t) {
        consumer.accept(null);
    }
}
