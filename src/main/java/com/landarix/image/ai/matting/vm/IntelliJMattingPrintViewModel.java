/*
 * Builds the print preview for a matting result and the print job that comes from it, on top of
 * the tattoo print view model. loadPrintBitmaps renders one bitmap through renderPrintBitmap away
 * from the main thread. It then hands the list, or null on any failure, to a callback on the main
 * thread. getPrintData and getPagesPerCopy read the parent's preview list through getPreview, not
 * the callback's result. fitBitmapToCanvas is a standalone letterboxing helper.
 */
package com.landarix.image.ai.matting.vm;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;
import io.reactivex.rxjava3.annotations.NonNull;

import com.landarix.image.tattoo.vm.TattooEditPrintViewModel;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import org.jetbrains.annotations.Nullable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public final class IntelliJMattingPrintViewModel extends TattooEditPrintViewModel {

    public IntelliJMattingPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    /**
     * Returns a single-element list; throwing here is how a null input reaches the caller's error
     * path.
     */
    private List<Bitmap> renderPrintBitmap(Bitmap bmp) throws Exception {
        if (bmp == null) {
            throw new Exception("Bitmap is null");
        }
        Bitmap printBmp;
        int width = getPreviewWidth();
        // bmp2 is the source drawn over a white background; only the roll-paper branch goes on to
        // resize it.
        Bitmap bmp2 = XNvUtil.addBackground(bmp, Color.WHITE);
        // Sheet paper: fitCenter scales the input into the preview box. Roll paper (tattoo roll or
        // small roll): the width is fixed to the preview width, the height follows the aspect
        // ratio, and a strip is added through addBorder.
        if (!PaperManager.isTattooRoll() && !PaperManager.isSmallRollEnabled()) {
            printBmp = ImageUtils2.fitCenter(bmp, width, getPreviewHeight(), Bitmap.Config.ARGB_8888);
        } else {
            float ratio = (float) bmp2.getWidth() / bmp2.getHeight();
            // The cast truncates. Example: an 800x400 image has ratio 2.0, so a preview width of
            // 384 gives a height of 192.
            int height = (int) (width / ratio);
            Bitmap resizeImage = PrintImageUtils.resizeImage(bmp2, width, height);
            // The border is 25 divided by the printer scale, truncated; a scale of 2.0 gives 12
            // pixels in addBorder's second size argument.
            printBmp = XNvUtil.addBorder(resizeImage, 0, (int) (25.0F / PrinterManager.getInstance().getScale()), 0, 0);
        }
        return Collections.singletonList(printBmp);
    }


    public void loadPrintBitmaps(@Nullable Bitmap bmp, final Consumer<List<Bitmap>> cb) {
        // fromCallable turns the exception thrown by renderPrintBitmap into onError, which passes
        // null to the callback, so callers must handle a null list.
        Single.fromCallable(() -> renderPrintBitmap(bmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Bitmap>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        cb.accept(null);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull List<Bitmap> bitmaps) {
                        cb.accept(bitmaps);
                    }
                });
    }

    public boolean isMember() {
        // Reports the tattoo-roll paper state, the same check renderPrintBitmap uses to choose its
        // layout.
        return PaperManager.isTattooRoll();
    }


    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        // Fixed labels for the print record. The first preview is the main bitmap and the whole
        // list is attached as well, so the preview must hold at least one bitmap or get(0) throws.
        printData.mileageType = "Phomemo_photo_print";
        printData.imageType = "photo_print_one";
        printData.printBitmap = getPreview().get(0);
        printData.bitmapList = getPreview();
        return printData;
    }

    @Override
    public int getPagesPerCopy() {
        List<Bitmap> printBitmapList = getPreview();
        // No preview yields zero pages instead of an exception.
        if (printBitmapList == null || printBitmapList.isEmpty()) {
            return 0;
        }
        int height = printBitmapList.get(0).getHeight();
        // The page length is the first preview's height times the printer scale, truncated; 192
        // pixels at scale 2.0 gives 384.
        return (int) (height * PrinterManager.getInstance().getScale());
    }

    // Scales the bitmap to fit inside the target size and centers it on a white canvas.
    public final Bitmap fitBitmapToCanvas(Bitmap originalBitmap, int targetWidth, int targetHeight) {
        // Comparing the target's width-to-height ratio with the source's decides which side of the
        // image touches the canvas edge.
        float widthRatio = (float) originalBitmap.getWidth() / originalBitmap.getHeight();
        int newWidth, newHeight;
        // Example: a 400x200 source (ratio 2.0) into 300x300. Since 1.0 is not greater than 2.0,
        // the width becomes 300 and the height 150. The image then sits 75 pixels from the top and
        // bottom.
        if ((float) targetWidth / targetHeight > widthRatio) {
            newHeight = targetHeight;
            newWidth = (int) (newHeight * widthRatio);
        } else {
            newWidth = targetWidth;
            newHeight = (int) (newWidth / widthRatio);
        }
        // The canvas always has the full target size; the white fill shows in the margins left by
        // the offsets.
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawColor(Color.WHITE);
        int xOffset = (targetWidth - newWidth) / 2;
        int yOffset = (targetHeight - newHeight) / 2;
        Rect dstRect = new Rect(xOffset, yOffset, xOffset + newWidth, yOffset + newHeight);
        Paint paint = new Paint();
        // A null source rect draws the whole bitmap, scaled into dstRect.
        canvas.drawBitmap(originalBitmap, null, dstRect, paint);
        return targetBitmap;
    }
}
