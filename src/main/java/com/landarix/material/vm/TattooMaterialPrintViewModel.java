/*
 * Prints a single tattoo material image chosen in a shared viewing view model. The selected
 * material's url is loaded, given a white background and resized to the preview width while
 * keeping its aspect ratio. setViewingViewModel must be called before loadPrintBitmap or
 * onPrintStarted, since both read the selected material from it. Print data carries only the
 * mileage type.
 */
package com.landarix.material.vm;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.ActivityLifecycleBinder;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import errors.BitmapErrorToNullConsumer;

import app.image.ImageLoader;

import printer.sdk.PrinterPreferences;

import app.tattoo.material.TattooMaterialRepository2;

import io.reactivex.rxjava3.core.Single;

public class TattooMaterialPrintViewModel extends BitmapPrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_original_material";
    public final TattooMaterialRepository2 materialRepository = new TattooMaterialRepository2();

    public TattooMaterialViewingViewModel viewingViewModel;

    public TattooMaterialPrintViewModel(SavedStateHandle state) {
        super(state);
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.mileageType = MILEAGE_TYPE;

        return printData;
    }

    @Override
    public String getFunctionName() {
        return "ac_materialDetails_print";
    }

    @Override
    public String getEventName() {
        return "ac_materialDetails_printComplete";
    }

    /**
     * A failed image load hands null to callback directly. Rendering runs on a Single bound to the
     * activity's lifecycle, and its errors go to BitmapErrorToNullConsumer.
     */
    public void loadPrintBitmap(AppCompatActivity activity, Consumer<Bitmap> callback) {
        ImageLoader.loadBitmap(activity, viewingViewModel.getSelectedMaterial().url, (bitmap) -> {
            if (bitmap == null) {
                callback.accept(null);
                return;
            }

            ActivityLifecycleBinder
                    .bindActivityLifecycle(activity, Single.fromCallable(() -> renderPrintBitmap(bitmap)), callback)
                    .subscribe(callback::accept, new BitmapErrorToNullConsumer(callback));
        });
    }

    private Bitmap renderPrintBitmap(Bitmap bitmap) {
        int width = getPreviewWidth();

        Bitmap scaledBitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        // Scaling is driven by width: a 768×1000 bitmap at preview width 384 gives ratio 0.5 and
        // height 500.
        float ratio = (float) width / scaledBitmap.getWidth();
        int height = (int) (scaledBitmap.getHeight() * ratio);
        return XNvUtil.cvResize(scaledBitmap, getPreviewWidth(), height);
    }

    public void setViewingViewModel(TattooMaterialViewingViewModel viewingViewModel) {
        this.viewingViewModel = viewingViewModel;
    }

    /**
     * Reports thickness, then a market print using the viewing model's category as the series and
     * the selected material's id, ignoring both success and errors.
     */
    @Override
    public void onPrintStarted() {
        reportThicknessEvent();

        String categoryId = viewingViewModel.getCategory();
        String materialId = viewingViewModel.getSelectedMaterial().id;
        String model = PrinterPreferences.getCurrentModel();

        materialRepository.reportMarketPrint(categoryId, materialId, model).subscribe(()->{

        },throwable->{

        });
    }

    @Override
    public String getModuleCode() {
        return "material_square_printing";
    }
}
