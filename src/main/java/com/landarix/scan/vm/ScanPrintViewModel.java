/*
 * Adapts the single-bitmap print flow of BitmapPrintViewModel to scanned images, supplying the
 * scan function, event and module codes and PrintData built from the preview bitmap.
 * printBitmapAsync renders the erased image onto a white canvas as wide as the preview, scaled to
 * fill that width. If the scaled height would pass the print height limit, the image shrinks
 * further and is centred horizontally.
 */
package com.landarix.scan.vm;

import app.util.rx.LifecycleOwnerBinder;

import util.MathUtils;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.scan.view.widget.ErasureImageView;

public class ScanPrintViewModel extends BitmapPrintViewModel {
    public static final String IMAGE_TYPE = "scan";
    public static final String MILEAGE_TYPE = "Phomemo_scan";

    public ScanPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public String getFunctionName() { return "ac_scan_print"; }

    @Override
    public String getEventName() { return "ac_scan_printComplete"; }

    @Override
    public String getModuleCode() { return "scan_print"; }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = IMAGE_TYPE;
        printData.printBitmap = getPreview();
        printData.mileageType = MILEAGE_TYPE;
        return printData;
    }

    public void printBitmapAsync(LifecycleOwner lifecycleOwner, ErasureImageView imageView, Consumer<Bitmap> listener) {
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> {
            int viewWidth = getPreviewWidth();
            Bitmap bitmap = imageView.getErasureBitmap();
            // The width is fitted first: a 768 x 2000 image on a 384-wide preview gives scale 0.5
            // and height 1000. If the limit came to 500, height becomes 500 and scale 0.25, and
            // the 192-wide drawing is shifted by dx from MathUtils.centerOffset.
            float scale = viewWidth / (float) bitmap.getWidth();
            int height = (int) Math.ceil(bitmap.getHeight() * scale);
            int printMaxHeight = (int) Math.ceil(130f / getDensityScale()); // height limit for the printed image
            float dx = 0;
            if (height > printMaxHeight) {
                height = printMaxHeight;
                scale = 1f * printMaxHeight / bitmap.getHeight();
                dx = MathUtils.centerOffset(bitmap.getWidth(), scale, (float) viewWidth, 2f);
            }
            Bitmap printBitmap = Bitmap.createBitmap(viewWidth, height, Bitmap.Config.ARGB_8888);
            // Filling with white keeps the side margins left by a capped, narrower drawing white
            // instead of transparent.
            printBitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(printBitmap);
            // Translating before scaling keeps dx in output pixels rather than in scaled image
            // pixels.
            canvas.translate(dx, 0f);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, 0, 0, null);
            return printBitmap;
        }), listener)
                .subscribe(listener::accept, t -> { listener.accept(null); });
    }

}
