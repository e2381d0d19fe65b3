/*
 * Turns a generated image into print data. loadImageFromUrl loads a bitmap, processBitmap reshapes
 * it off the main thread for the preview, and the callback receives a single-item list or null.
 * getPrintData and getPagesPerCopy then read the first preview bitmap, and getPrintData also reads
 * the current style id from the generate ViewModel, which setGenerateViewModel must supply
 * beforehand.
 */
package com.landarix.image.ai.miti.vm;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer2.PrintImageUtils;

import app.printer3.PrinterManager;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TattooMutilITIPagePrintViewModel extends PagePrintViewModel {
    /**
     * Must be set before getPrintData runs, which dereferences it without a null check.
     */
    public BaseMITIGenerateVewModel generateViewModel;

    public TattooMutilITIPagePrintViewModel(@NonNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public String getEventName() {
        return "";
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    @Override
    public String getFunctionName() {
        return "";
    }

    /**
     * Print length is the first preview bitmap's height times the printer scale, truncated; no
     * preview gives 0. Example: height 1000 and scale 0.5 give 500.
     */
    @Override
    public int getPagesPerCopy() {
        List<Bitmap> list = this.previewData.getValue();
        if (list != null && !list.isEmpty()) {
            Bitmap bitmap = list.get(0);
            float bitmapHeight =(float) bitmap.getHeight();
            return (int) (PrinterManager.getInstance().getScale() * bitmapHeight);
        }
        return 0;
    }

    @Override
    public PrintData getPrintData() {
        // 资源统计
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceType("纹身合成");
        // The resource id is left unset when it is empty or the guided-shoot id, while the
        // resource entry itself is always added.
        String id = generateViewModel.getCurrentStyleId();
        if (!TextUtils.isEmpty(id) &&
                !id.equals("guided_shoot_style_id")) {
            resourceInfo.setResourceId(id);
        }
        resourceInfoList.add(resourceInfo);


        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        PrintData printData = new PrintData();
        // Without a preview the print data has no bitmap, only the resource list.
        if (getPreview() != null && !getPreview().isEmpty()) {
            bitmapList.add(printData.printBitmap = getPreview().get(0));
            printData.printBitmapList = bitmapList;
        }
        printData.resourceInfoList = resourceInfoList;
        return printData;
    }

    /**
     * An empty url reports null without loading anything.
     */
    public void loadImageFromUrl(@NonNull AppCompatActivity owner,
                                 @NonNull String url,
                                 @NonNull Consumer<List<Bitmap>> callback) {
        if (TextUtils.isEmpty(url)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(owner, url, bitmap -> processAndCallback(callback, bitmap));
    }

    private void processAndCallback(@NonNull Consumer<List<Bitmap>> callback, @Nullable Bitmap bitmap) {
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        // Processing runs on the io scheduler and the callback on the main thread; any processing
        // error also reports null.
        addDisposable(Observable.fromCallable(() -> processBitmap(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        callback::accept,
                        error -> notifyNullOnFailure(callback, error)));
    }

    /**
     * Roll paper modes get a white-backed image scaled to the preview width with its aspect ratio
     * kept, then extra padding; other modes fit the original bitmap, without the white background,
     * into the preview width and height.
     */
    private List<Bitmap> processBitmap(@NonNull Bitmap owner) throws Exception {
        int previewWidth = getPreviewWidth();
        Bitmap origin_bit = XNvUtil.addBackground(owner, Color.WHITE);
        if (isFeatureEnabled() || PaperManager.isSmallRollEnabled()) {
            // Height is previewWidth divided by width/height. Example: an 800x400 image with
            // previewWidth 400 gives ratio 2 and height 200.
            Bitmap bitmap = PrintImageUtils.resizeImage(origin_bit, previewWidth, (int) (previewWidth / ((float) origin_bit.getWidth() / origin_bit.getHeight())));
            // Adds 25 / scale pixels, truncated, in the second addBorder position and 0 elsewhere;
            // a scale of 2 gives 12.
            Bitmap newBitmap = XNvUtil.addBorder(bitmap, 0, (int) (25 / PrinterManager.getInstance().getScale()), 0, 0);
            return Collections.singletonList(newBitmap);
        }
        Bitmap bitmap = ImageUtils2.fitCenter(owner, previewWidth, getPreviewHeight(), Bitmap.Config.ARGB_8888);
        return Collections.singletonList(bitmap);
    }

    private static void notifyNullOnFailure(@NonNull Consumer<List<Bitmap>> callback,
                                            @Nullable Throwable error) throws Throwable {
        callback.accept(null);
    }

    public void setGenerateViewModel(BaseMITIGenerateVewModel generateViewModel) {
        this.generateViewModel = generateViewModel;
    }

    public boolean isFeatureEnabled() {
        return PaperManager.isTattooRoll();
    }
}
