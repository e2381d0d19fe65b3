/*
 * Prints the image of the material shown in a linked MaterialViewingViewModel, which must be set
 * through setViewingViewModel before bitmaps are loaded or printing starts. isLongRoll switches
 * the tracking names and decides whether print extras are sent. Bitmaps are loaded from the
 * current material's URL, scaled to the preview size, and returned as a single-page list. Starting
 * a print reports thickness, sends a print report to the server and, for long rolls, a density
 * event.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository2;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.ads.identifier.a_2;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer3.PrinterManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import printer.sdk.PrinterPreferences;

import app.image.ImageLoader;

import analytics2.Analytics;

public class MaterialPagePrintViewModel extends PagePrintViewModel {

    public static final String ORIGINAL_MATERIAL_TYPE = "Phomemo_original_material";

    public final TattooMaterialRepository2 repository = new TattooMaterialRepository2();

    public MaterialViewingViewModel viewingViewModel;
    public boolean isLongRoll;

    public MaterialPagePrintViewModel(SavedStateHandle handle) {
        super(handle);
    }

    @Override
    public String getModuleCode() {
        return "material_square_printing";
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        // Tags each print job with ORIGINAL_MATERIAL_TYPE as its mileage type.
        printData.mileageType = ORIGINAL_MATERIAL_TYPE;
        return printData;
    }

    @Override
    public Map<String, String> getPrintParams() {
        // Always returns null, so this view model adds no print parameters of its own.
        return null;
    }

    @Override
    public String getFunctionName() {
        return isLongRoll ? "ac_LongRollArt_print" : "ac_materialDetails_print";
    }

    @Override
    public String getEventName() {
        return isLongRoll ? "ac_LongRollArt_printComplete" : "ac_materialDetails_printComplete";
    }

    @Override
    public Map<String, String> getPrintExtras() {
        // Only long-roll prints send extras. Other prints get null.
        if (!isLongRoll) {
            return null;
        }
        // Adds copy count, device name and paper type to the map that a_2.a returns, so the values
        // reflect the settings at the moment of printing.
        Map<String, String> map = a_2.a("pages", "1");
        map.put("PrintCopies", String.valueOf(getPrintCount()));
        map.put("Machine", PrinterManager.getInstance().getDeviceName());
        map.put("Papertype", getPaperTypeName());
        return map;
    }

    public void setViewingViewModel(MaterialViewingViewModel viewModel) {
        viewingViewModel = viewModel;
    }

    public void trackPrintDensity() {
        int concentration = getConcentration();
        HashMap<String, String> params = new HashMap<>();
        params.put("Machine", getMachineName());
        // Maps density 1 to Light, 3 to Strong and 4 to Extra Strong. Any other value, such as 2,
        // is reported as Moderate.
        params.put("PrintDensity", concentration == 1 ? "Light" :
                concentration == 3 ? "Strong": concentration == 4 ? "Extra Strong" : "Moderate");
        Analytics.reportEventWithParams("ac_LongRollArt_print", params);
    }

    public void loadBitmaps(AppCompatActivity activity, Consumer<List<Bitmap>> callback) {
        // Reads the material that is current at the time of the call, so switching pages
        // afterwards does not change the image being loaded.
        String imageUrl = viewingViewModel.getCurrentMaterial().url;
        ImageLoader.loadBitmap(activity, imageUrl, bitmap -> {
            printBitmap(callback, activity, bitmap);
        });
    }

    private void printBitmap(Consumer<List<Bitmap>> callback, AppCompatActivity activity, Bitmap bitmap) {
        // A failed image load reaches the caller as a null list, the same signal used for a
        // processing error.
        if (bitmap == null) {
            callback.accept(null);
            return;
        }
        // Scaling is bound to the activity's lifecycle. Any exception from buildPrintList is
        // turned into a null result instead of being thrown.
        ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.fromCallable(() -> {
            return buildPrintList(bitmap);
        }), callback).subscribe(callback::accept, throwable -> callback.accept(null));
    }



    private List<Bitmap> buildPrintList(Bitmap bitmap) throws Exception{
        // Scales to the preview dimensions as ARGB_8888 and returns a one-element list, so every
        // print from here has exactly one page.
        Bitmap scaledBitmap = ImageUtils2.scaleBitmap(bitmap, getPreviewWidth(), getPreviewHeight(),
                Bitmap.Config.ARGB_8888);
        return Collections.singletonList(scaledBitmap);
    }

    private int scaleSize(boolean isLongRoll, int previewSize, int printSize, int size1, int size2) {
        return isLongRoll ? (int) ((previewSize / (double) size1) * size2) : printSize;
    }

    @Override
    public void onPrintStarted() {
        reportThicknessEvent();
        String categoryId = viewingViewModel.getCategoryId();
        String materialId = viewingViewModel.getCurrentMaterial().id;
        // The print report is sent and not awaited. Its errors are ignored, so printing goes ahead
        // even if the report fails.
        repository.reportMarketPrint(categoryId, materialId,
                PrinterPreferences.getCurrentModel())
                .subscribe(() -> {
                }, throwable -> {
                });
        if (isLongRoll) {
            trackPrintDensity();
        }
    }

    public String getMachineName(){
        return PrinterManager.getInstance().getDeviceName();
    }
}
