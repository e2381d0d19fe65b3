/*
 * Adapts the page-print flow of PagePrintViewModel to scanned images. It supplies the scan
 * function, event and module codes, builds PrintData tagged with the scan image and mileage types,
 * and renders the erased image onto a preview-sized page. printPagesAsync produces a one-element
 * page list, and getPrintData prints only the first preview entry.
 */
package com.landarix.scan.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.scan.view.widget.ErasureImageView;
import com.landarix.yxslib.util.ImageUtils2;

import java.util.Collections;
import java.util.List;

public class ScanPagePrintViewModel extends PagePrintViewModel {
    public static final String IMAGE_TYPE = "scan";
    public static final String MILEAGE_TYPE = "Phomemo_scan";

    public ScanPagePrintViewModel(SavedStateHandle savedState) {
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
        // Only the first preview page goes into PrintData, matching the single page that
        // printPagesAsync builds.
        printData.printBitmap = getPreview().get(0);
        printData.mileageType = MILEAGE_TYPE;
        return printData;
    }

    public void printPagesAsync(LifecycleOwner lifecycleOwner, ErasureImageView imageView, Consumer<List<Bitmap>> listener) {
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> {
            int previewWidth = getPreviewWidth();
            int previewHeight = getPreviewHeight();
            Bitmap imageBitmap = imageView.getErasureBitmap();
            // fitCenter fits the image to the preview width and height using ARGB_8888. The
            // erasure bitmap is recycled afterwards, so neither the view nor the caller may draw
            // that bitmap object again.
            Bitmap mergedBitmap = ImageUtils2.fitCenter(imageBitmap, previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
            imageBitmap.recycle();
            return Collections.singletonList(mergedBitmap);
        }), listener)
                .subscribe(listener::accept, t -> { listener.accept(null); });
    }

}
