/*
 * Holds the state of a material browsing and search screen as LiveData that views observe, and
 * fills it through the material repository. Groups come from loadSubGroups. The main feed comes
 * from loadFirstPage and loadNextPage, which share pageRecords and requestIdMap, so each next page
 * is requested with the request id returned by the page before it. Tag, series and search loads
 * post into their own LiveData. loadFirstPage must run before loadNextPage, which does nothing
 * while pageRecords is null. The remaining methods build and send analytics events for clicks,
 * marks, favorites, edits and series, and register A/B test properties for each loaded feed page.
 */
package com.landarix.material.vm;

import app.tattoo.material.TattooMaterialRepository2;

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

import android.annotation.SuppressLint;

import java.util.ArrayList;

import printer.sdk.PrinterPreferences;

import app.image.ImageLoader;

public class NewMaterialPrintViewModel extends BitmapPrintViewModel {
    /**
     * Set as the mileage type on every PrintData that getPrintData builds.
     */
    public static final String MILEAGE_TYPE = "Phomemo_original_material";

    /**
     * Used by onPrintStarted to report the print; the outcome of that report, success or error, is
     * ignored.
     */
    public final TattooMaterialRepository2 disposables2 = new TattooMaterialRepository2();
    /**
     * Source of the selected material and search keyword; it is set through setPreview and must be
     * set before loadPreviewImage or onPrintStarted, both of which dereference it.
     */
    public MaterialPreviewViewModel previewViewModel;
    public String resourceId;
    public String resourceType;
    /**
     * When true, the page length follows the preview bitmap's scaled height instead of a fixed
     * paper height, and computeRollHeight keeps the image's proportions.
     */
    public boolean keepAspectRatio;
    public boolean aiGenerate;

    public NewMaterialPrintViewModel(SavedStateHandle saveStateHandle) {
        super(saveStateHandle);
    }

    /**
     * Chooses the page length from the current preview. With keepAspectRatio it is the bitmap
     * height times the density scale, rounded up (1000 px at scale 0.5 gives 500). Otherwise it is
     * the fixed A4 or LTR height when that paper is selected. With no preview bitmap, or any other
     * paper, the parent's value is used.
     */
    @Override
    public int getPagesPerCopy() {
        Bitmap bitmap = previewData.getValue();
        if (bitmap != null) {
            Paper paper = getCurrentPaper();
            if (keepAspectRatio) {
                return (int) Math.ceil(bitmap.getHeight() * getDensityScale());
            } else if (paper.paperSize.name.equals("A4")) {
                return Paper.PaperSize.A4_210X295.height;
            } else if (paper.paperSize.name.equals("LTR")) {
                return Paper.PaperSize.LTR_216X279.height;
            }
        }
        return super.getPagesPerCopy();
    }

    @Override
    public PrintData getPrintData() {
        // A fresh PrintData is built per call with a single ResourceInfo. The resource id is set
        // only when non-empty, and the resource type falls back to the fixed default type string
        // when none was given. The bitmap fields stay unset when there is no preview.
        PrintData printData = new PrintData();
        printData.mileageType = MILEAGE_TYPE;
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        if (!TextUtils.isEmpty(resourceId)) {
            resourceInfo.setResourceId(resourceId);
        }
        ArrayList<Bitmap> printBitmapList = new ArrayList<>();
        if (getPreview() != null) {
            printData.printBitmap = getPreview();
            printBitmapList.add(printData.printBitmap);
            printData.printBitmapList = printBitmapList;
        }
        resourceInfo.setResourceType(TextUtils.isEmpty(resourceType) ? "素材" : resourceType);
        resourceInfoList.add(resourceInfo);
        printData.resourceInfoList = resourceInfoList;
        printData.tagResourceList = getTagResourceList();
        return printData;
    }

    @Override
    public String getFunctionName() {
        return "ac_materialDetails_print";
    }

    /**
     * Returns the resource id as the category, so it is null until setPreview supplies one.
     */
    public String getPrintCategory() {
        return resourceId;
    }

    @Override
    public String getEventName() {
        return "ac_materialDetails_printComplete";
    }

    @SuppressLint("CheckResult")
    public void loadPreviewImage(AppCompatActivity activity, Consumer<Bitmap> callback) {
        // Requires previewViewModel to be set. No selection, or a selected material with an empty
        // preview image, sends null straight to the callback. Otherwise the loaded bitmap goes
        // through scaleToPrintWidthAsync, which delivers either the scaled bitmap or null.
        String previewImage = previewViewModel.getSelectedMaterial() != null ? previewViewModel.getSelectedMaterial().previewImage : null;
        if (TextUtils.isEmpty(previewImage)) {
            callback.accept(null);
            return;
        }
        ImageLoader.loadBitmap(activity, previewImage, bitmap -> scaleToPrintWidthAsync(callback, activity, bitmap));
    }

    /**
     * 用于对外设置数据
     */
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

    @Override
    public void onPrintStarted() {
        // Thickness is reported first, then the market print with the keyword, the selected
        // material's id and the current printer model. This requires a selected material in
        // previewViewModel.
        reportThicknessEvent();
        String keyword = previewViewModel.getKeyword();
        String materialId = previewViewModel.getSelectedMaterial().id;
        disposables2.reportMarketPrint(keyword, materialId, PrinterPreferences.getCurrentModel())
                .subscribe(() -> {
                }, throwable -> {
                });
    }

    @Override
    public String getModuleCode() {
        return "material_square_printing";
    }

    //=============================== 下面是实现 ===========================

    private void scaleToPrintWidthAsync(Consumer<Bitmap> resultCallback, AppCompatActivity activity, Bitmap bitmap) {
        // A failed image load gives null, which is passed on without starting the scaling task.
        if (bitmap == null) {
            resultCallback.accept(null);
            return;
        }
        // Scaling runs inside a Single bound to the activity's lifecycle, and any exception from
        // it reaches the callback as null.
        ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.fromCallable(() -> scaleToPrintWidth(bitmap)), resultCallback).subscribe(
                data -> resultCallback.accept(data),
                throwable -> resultCallback.accept(null));
    }

    private Bitmap scaleToPrintWidth(Bitmap bitmap) throws Exception {
        // The image is flattened onto white first, then scaled to the preview width with its
        // proportions kept: a 1000 x 500 image at width 384 gives ratio 0.384 and height 192,
        // truncated toward zero.
        Bitmap copy = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);
        float ratio = (float) getPreviewWidth() / copy.getWidth();
        int scaleHeight = (int) (copy.getHeight() * ratio);
        return XNvUtil.resizeCenter(copy, getPreviewWidth(), scaleHeight);
    }

    private Bitmap fitToPaper(Bitmap bitmap, Paper paper) throws Exception {
        int previewWidth = getPreviewWidth();
        int previewHeight = getPreviewHeight();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Bitmap res = null;
        // Landscape images on roll paper are turned 90 degrees, and the roll height is recomputed
        // from the rotated size. Portrait or square images on roll paper only get a recomputed
        // roll height. On other paper, both cases fit into the preview box.
        if (bitmapWidth > bitmapHeight) {
            if (paper.paperType == Paper.Type.ROLL) {
                bitmap = ImageUtils2.rotate(bitmap, 90f, false);
                previewHeight = computeRollHeight(keepAspectRatio, previewWidth, previewHeight, bitmap.getWidth(), bitmap.getHeight());
            }
            res = ImageUtils2.fitCenter(bitmap, previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
        } else {
            int rollHeight = paper.paperType == Paper.Type.ROLL ? computeRollHeight(keepAspectRatio, previewWidth, previewHeight, bitmapWidth, bitmapHeight) : previewHeight;
            res = ImageUtils2.fitCenter(bitmap, previewWidth, rollHeight, Bitmap.Config.ARGB_8888);
        }
        return res;
    }

    private void fitToPaperAsync(AppCompatActivity activity, Bitmap bitmap, Paper paper, Consumer<Bitmap> resultCallback) {
        // Uses the same lifecycle-bound pattern as scaleToPrintWidthAsync, with failures reported
        // as null.
        ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.fromCallable(() -> fitToPaper(bitmap, paper)), resultCallback)
                .subscribe(data -> resultCallback.accept(data),
                        throwable -> resultCallback.accept(null));
    }

    private int computeRollHeight(boolean keepRatio, int previewWidth, int previewHeight, int bitmapWidth, int bitmapHeight) {
        // With keepRatio, the bitmap height is scaled by the factor that maps its width onto the
        // preview width: a 384 wide preview and a 200 x 400 bitmap give 768. Otherwise the fixed
        // preview height is returned.
        return keepRatio ? (int) (1.0 * previewWidth / bitmapWidth * bitmapHeight) : previewHeight;
    }

    /**
     * 按预览宽高进行缩放
     */
    private Bitmap scaleToPrintSize(Bitmap bitmap) throws Exception {
        return ImageUtils2.fitCenter(bitmap, getPreviewWidth(), getPreviewHeight(), Bitmap.Config.ARGB_8888);
    }

    private void scaleToPrintSizeAsync(AppCompatActivity activity, Bitmap bitmap, Consumer<Bitmap> resultCallback) {
        ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.fromCallable(() -> scaleToPrintSize(bitmap)), resultCallback)
                .subscribe(data -> resultCallback.accept(data),
                        throwable -> resultCallback.accept(null));
    }
}
