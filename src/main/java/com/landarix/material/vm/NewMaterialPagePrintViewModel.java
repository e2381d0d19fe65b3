/*
 * Supplies the print job, analytics names and preview bitmaps for printing the material selected
 * in a MaterialPreviewViewModel, on top of PagePrintViewModel. setPreview must be called first,
 * since onPrintStarted and both preview loaders read the selected material through it. isLongRoll
 * switches the function and event names and turns on the extras map and the density report.
 * Preview images are loaded by ImageLoader, then scaled or rotated in a Single bound to the
 * activity, and failures in that step reach the callback as null.
 */
package com.landarix.material.vm;

import io.reactivex.rxjava3.core.Single;

import analytics2.Analytics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.ActivityLifecycleBinder;

import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import android.annotation.SuppressLint;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.printer3.PrinterManager;

import app.tattoo.material.TattooMaterialRepository2;

import printer.sdk.PrinterPreferences;

//打印的业务逻辑放这里
public class NewMaterialPagePrintViewModel extends PagePrintViewModel {
    /**
     * Used as the mileage type of every PrintData built here.
     */
    public static final String ORIGINAL_MATERIAL_TYPE = "Phomemo_original_material";

    public final TattooMaterialRepository2 repository = new TattooMaterialRepository2();

    public MaterialPreviewViewModel previewViewModel;

    public String resourceId;

    public boolean isLongRoll;

    public String resourceType;

    public boolean aiGenerate;

    public NewMaterialPagePrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    @Override
    public PrintData getPrintData() {
        // Builds a single resource entry; resourceId is set only when non-empty, and resourceType
        // falls back to a fixed default when empty.
        PrintData printData = new PrintData();
        printData.mileageType = ORIGINAL_MATERIAL_TYPE;

        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo info = new PrintData.ResourceInfo();
        if (!TextUtils.isEmpty(resourceId)) {
            info.setResourceId(resourceId);
        }
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        // Only the first preview bitmap is printed; with no preview the bitmap fields stay unset.
        if (getPreview() != null && !getPreview().isEmpty()) {
            Bitmap previewBitmap = getPreview().get(0);
            printData.printBitmap = previewBitmap;
            bitmapList.add(printData.printBitmap);
            printData.printBitmapList = bitmapList;
        }
        info.setResourceType(TextUtils.isEmpty(resourceType) ? "素材" : resourceType);

        resourceInfoList.add(info);
        printData.resourceInfoList = resourceInfoList;
        printData.tagResourceList = getTagResourceList();
        return printData;
    }

    @Override
    public String getFunctionName() {
        return isLongRoll ? "ac_LongRollArt_print" : "ac_materialDetails_print";
    }

    public String getPrintCategory() {
        return resourceId;
    }

    @Override
    public Map<String, String> getPrintParams() {
        return null;
    }

    @Override
    public Map<String, String> getPrintExtras() {
        // Non-long-roll prints send no extras; long-roll prints send a fixed page count of 1 with
        // the current copies, machine name and paper type.
        if (!isLongRoll) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pages", "1");
        map.put("PrintCopies", String.valueOf(getPrintCount()));
        map.put("Machine", PrinterManager.getInstance().getMachineName());
        map.put("Papertype", getPaperTypeName());
        return map;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onPrintStarted() {
        // Needs previewViewModel set; with no selected material the report is sent with a null
        // material id. The report is fire-and-forget with errors ignored.
        reportThicknessEvent();
        String keyword = previewViewModel.getKeyword();
        String materialId = previewViewModel.getSelectedMaterial() != null ? previewViewModel.getSelectedMaterial().id : null;
        //素材市场打印上报
        repository.reportMarketPrint(keyword, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(
                        () -> { },
                        throwable -> { }
                );
        if (isLongRoll) {
            trackPrintDensity();
        }
    }

    @Override
    public String getEventName() {
        return isLongRoll ? "ac_LongRollArt_printComplete" : "ac_materialDetails_printComplete";
    }

    @Override
    public String getModuleCode() {
        return "material_square_printing";
    }

    public void getPreviewBitmap(AppCompatActivity activity, Consumer<Bitmap> callback) {
        // A missing selection or empty preview URL gives null at once without loading anything.
        String previewImage = previewViewModel.getSelectedMaterial() != null ? previewViewModel.getSelectedMaterial().previewImage : null;
        if (TextUtils.isEmpty(previewImage)) {
            callback.accept(null);
            return;
        }

        ImageLoader.loadBitmap(activity, previewImage, i -> scaleBitmapAsync(callback, activity, i));
    }

    //除Label纸张外，横图不旋转，Label纸需要旋转
    @SuppressLint("CheckResult")
    public void getPreviewBitmaps(AppCompatActivity activity, boolean applyRotation, Consumer<List<Bitmap>> callback) {
        String previewImage = previewViewModel.getSelectedMaterial() != null ? previewViewModel.getSelectedMaterial().previewImage : null;
        if (TextUtils.isEmpty(previewImage)) {
            callback.accept(null);
            return;
        }

        // A null loaded bitmap is passed on as null; otherwise processBitmaps runs in a Single
        // bound to the activity, and an error yields null.
        ImageLoader.loadBitmap(activity, previewImage, bitmap -> {
            if (bitmap == null) {
                callback.accept(null);
                return;
            }

            ActivityLifecycleBinder.bindActivityLifecycle(
                            activity,
                            Single.fromCallable(() -> processBitmaps(bitmap, applyRotation)),
                            callback
                    )
                    .subscribe(
                            list -> callback.accept(list),
                            throwable -> notifyNullOnFailureQuietly(callback, throwable)
                    );
        });
    }

    public final List<Bitmap> processBitmaps(Bitmap bitmap, boolean applyRotation) throws Exception {
        int width = getPreviewWidth();
        int height = getPreviewHeight();
        // Rotation happens only on label paper when applyRotation is set and the image is wider
        // than tall: 800x600 has ratio 1.33 and turns by -90 degrees, while 600x800 or a square
        // stays as is.
        if (isLabelPaper() && applyRotation) {
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            if (ratio > 1.0f) {
                bitmap = ImageUtils2.rotate(bitmap, -90, false);
            }
        }
        // The result is fitted into the preview width and height as ARGB_8888 and wrapped in a
        // one-item list.
        bitmap = ImageUtils2.fitCenter(bitmap, width, height, Bitmap.Config.ARGB_8888);
        return Collections.singletonList(bitmap);
    }

    private static void notifyNullQuietly(Consumer<Bitmap> callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    private static void notifyNullOnFailureQuietly(Consumer<List<Bitmap>> callback, Throwable throwable) throws Throwable {
        callback.accept(null);
    }

    private void scaleBitmapAsync(Consumer<Bitmap> callback, AppCompatActivity activity, Bitmap bitmap) {
        // A null bitmap from the loader short-circuits to null; otherwise scaling runs in a Single
        // bound to the activity and errors become null.
        if (bitmap == null) {
            callback.accept(null);
            return;
        }

        ActivityLifecycleBinder.bindActivityLifecycle(
                        activity,
                        Single.fromCallable(() -> scaleBitmapToPrintWidth(bitmap)),
                        callback
                )
                .subscribe(
                        scaled -> callback.accept(scaled),
                        throwable -> notifyNullQuietly(callback, throwable)
                );
    }

    public void setPreview(MaterialPreviewViewModel previewViewModel, String resourceId) {
        this.previewViewModel = previewViewModel;
        this.resourceId = resourceId;
    }

    public void setAiGenerate(boolean aiGenerate) {
        this.aiGenerate = aiGenerate;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getMachineType() {
        return PrinterManager.getInstance().getMachineName();
    }

    // Scales size by to/from when scale is set, otherwise returns fallback
    private int scaleDimension(boolean scale, int size, int fallback, int from, int to) {
        return scale ? (int) ((double) size / from * to) : fallback;
    }

    private Bitmap scaleBitmapToPrintWidth(Bitmap bitmap) throws Exception {
        // The image is copied onto a white background, then scaled to the preview width keeping
        // its aspect ratio: preview width 384 and a 768x1000 bitmap give ratio 0.5 and height 500.
        bitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        float ratio = (float) getPreviewWidth() / bitmap.getWidth();
        int height = (int) (bitmap.getHeight() * ratio);
        return XNvUtil.resizeCenter(bitmap, getPreviewWidth(), height);
    }

    public void trackPrintDensity() {
        final int printDensity = getConcentration();

        final HashMap<String, String> param = new HashMap<>();
        param.put("Machine", getMachineType());
        // Density 1 maps to Light, 3 to Strong, 4 to Extra Strong, and any other value, such as 2,
        // to Moderate.
        param.put("PrintDensity", printDensity != 1
                ? printDensity != 3 ? printDensity != 4 ? "Moderate" : "Extra Strong" : "Strong"
                : "Light");
        Analytics.reportEventWithParams("ac_LongRollArt_print", param);
    }
}
