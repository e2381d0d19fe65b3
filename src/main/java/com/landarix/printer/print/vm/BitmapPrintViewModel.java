/*
 * Specializes the print view model for a single Bitmap: derives the page count from the bitmap
 * height and sends the darkened preview to the printer on refresh. For models matched by
 * PrinterUtils.isM02LOrXModel, the display preview is built on an IO thread by darkening and then
 * dithering at the configured printer density, and the result is posted to finalPreviewData. If
 * that fails, only the darkened bitmap is posted and the error is logged; other models use the
 * base preview path.
 */
package com.landarix.printer.print.vm;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.lifecycle.SavedStateHandle;

import print.functions.BitmapNoopConsumer;

import com.landarix.printsdk.util.XNvUtil;

import app.printer2.PrinterUtils;

import app.printer3.PrinterManager;

import io.reactivex.rxjava3.disposables.Disposable;

import rxlifecycle.LifecycleSubscribeOnIoTransformer;

import logging.Logger2;

public abstract class BitmapPrintViewModel extends PrintViewModel<Bitmap> {

    public BitmapPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public void applyPreview(Bitmap bitmap) {
        super.applyPreview(bitmap);
    }

    public final Bitmap generateDisplayPreview(Bitmap preview) throws Exception {
        // Darkness is applied before dithering; postValue is used because this runs off the main
        // thread.
        Bitmap newBitmap = XNvUtil.dither(applyDarkness(preview, getDarkness()), PrinterManager.getPrinterConfig().getDensity(), false);
        finalPreviewData.postValue(newBitmap);
        return newBitmap;
    }

    @Override
    public int getPagesPerCopy() {
        Bitmap bitmap = previewData.getValue();
        if (bitmap != null) {
           // Height × density scale, rounded up: a 1000px bitmap at 0.0125 gives 12.5, so 13; with
           // no preview the result is 0.
           return (int) Math.ceil(bitmap.getHeight() * getDensityScale());
        }
        return 0;
    }

    public final void onPreviewError(Bitmap bitmap, Throwable throwable) throws Throwable {
        Bitmap newBitmap = applyDarkness(bitmap, getDarkness());
        finalPreviewData.postValue(newBitmap);
        Logger2.error(throwable, "generateDisplayPreview error");
    }

    @Override
    public void onRefresh() {
        updateMirror();
        PrinterManager.printBitmap(getDarkenedPreview(), previewScale);
    }

    @Override
    public void generatePreviewAsync(Bitmap preview) {
        if (PrinterUtils.isM02LOrXModel()) {
            Disposable disposable = Single.fromCallable(() -> generateDisplayPreview(preview))
                    .compose(new LifecycleSubscribeOnIoTransformer<>(0))
                    .subscribe(new BitmapNoopConsumer(0), throwable -> {
                        onPreviewError(preview, throwable);
                    });
            // The subscription is kept in compositeDisposable along with the view model's other
            // work.
            compositeDisposable.add(disposable);
        } else {
            super.generatePreviewAsync(preview);
        }
    }
}
