/*
 * Loads the image at imageUrl, puts it on white, and scales it to the preview width. It delivers
 * the result to a callback, or null on any failure. As in the page variant, ImageLoader fetches
 * the bitmap, and the scaling runs in a lifecycle-bound Single that is kept in
 * compositeDisposable. This bitmap-based model also changes the pages-per-copy value for A4 and
 * LTR paper while a preview bitmap is present. It answers the base class's naming hooks with null
 * and the material tag.
 */
package com.landarix.image.ai.webview.vm;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import errors.ScaledBitmapErrorConsumer;

import app.image.ImageLoader;

public class AIWebViewPrintViewModel extends BitmapPrintViewModel {
    /**
     * Fixed tag written into PrintData.mileageType by getPrintData.
     */
    public static final String MATERIAL_TYPE = "Phomemo_original_material";
    /**
     * Null or empty makes loadImageBitmap answer null without loading anything.
     */
    public String imageUrl;

    public AIWebViewPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }


    /**
     * 加载图片并缩放到预览宽度
     */
    public void loadImageBitmap(AppCompatActivity activity, Consumer<Bitmap> callback) {
        // Covers both null and ""; the callback then runs synchronously.
        if (TextUtils.isEmpty(imageUrl)) {
            callback.accept(null);
            return;
        }
        // printScaledBitmap handles a null bitmap from the loader.
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> printScaledBitmap(callback, activity, bitmap));
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.mileageType = MATERIAL_TYPE;
        return printData;
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public int getPagesPerCopy() {
        // The preview LiveData value is cast to Bitmap, so it must hold a Bitmap or be null; any
        // other type would throw ClassCastException.
        Bitmap bitmap = (Bitmap) previewData.getValue();
        if (bitmap != null) {
            Paper currentPaper = getCurrentPaper();
            // getCurrentPaper() and its paperSize must be non-null here. The names are compared
            // exactly and are case-sensitive, and a match returns that paper size's height field.
            if (currentPaper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            } else if (currentPaper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        // With no preview bitmap, or with any other paper name, the base class value is used.
        return super.getPagesPerCopy();
    }

    @Override
    public String getModuleCode() {
        return null;
    }

    /**
     * Same width-fitting math as the page variant: a preview width of 384 and an 800x600 image
     * give scale 0.48 and a height of 288.
     */
    private Bitmap scaleBitmapToWidth(Bitmap bitmap) throws Exception {
        Bitmap newBitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        float scale = (float) getPreviewWidth() / newBitmap.getWidth();
        int scaledHeight = (int) (newBitmap.getHeight() * scale);
        return XNvUtil.resizeCenter(newBitmap, getPreviewWidth(), scaledHeight);
    }

    private void printScaledBitmap(Consumer<Bitmap> callback, AppCompatActivity activity, Bitmap bitmap) {
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        // Scaling runs in a lifecycle-bound Single. A failure delivers null through
        // ScaledBitmapErrorConsumer.
        Single<Bitmap> task = Single.fromCallable(() -> scaleBitmapToWidth(bitmap));
        compositeDisposable.add(ActivityLifecycleBinder.bindActivityLifecycle(activity, task, callback)
                .subscribe(callback::accept, new ScaledBitmapErrorConsumer(callback))
        );
    }

    /**
     * Ignores the throwable and hands null to the callback; it is private and declares throws
     * Throwable.
     */
    private static void notifyNullOnException(Consumer<?> callback, Throwable ignored) throws Throwable {
        callback.accept(null);
    }

    /**
     * Public variant of the same null fallback, with no checked exception.
     */
    public static void notifyNullOnError(Consumer<?> callback, Throwable ignored) {
        callback.accept(null);
    }


    /**
     * Stores the URL unvalidated; it is read on the next loadImageBitmap call.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
