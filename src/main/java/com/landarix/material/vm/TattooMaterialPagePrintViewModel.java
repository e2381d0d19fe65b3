/*
 * Prepares tattoo material pages for printing. A material image is loaded, given a white
 * background, scaled to the preview for the current paper and returned as a one-page list, while
 * print data and market-print reports use the material picked by materials and selectedIndex. The
 * page size per copy and the printed bitmap both come from the first preview bitmap, so
 * previewData must be filled before printing. When no material is selected, the resource id falls
 * back to the materialId given to setMaterialId.
 */
package com.landarix.material.vm;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import app.util.rx.ActivityLifecycleBinder;

import app.printer2.PrintImageUtils;

import com.landarix.material.model.entity.TattooMaterial;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.util.XNvUtil;
import com.landarix.yxslib.util.ImageUtils2;

import app.printer3.PrinterManager;

import errors.PageBitmapErrorToNullConsumer;

import app.image.ImageLoader;

import paper.policy.PaperManager;

import printer.sdk.PrinterPreferences;

import app.tattoo.material.TattooMaterialRepository2;

import io.reactivex.rxjava3.core.Single;

import androidx.annotation.Nullable;
import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TattooMaterialPagePrintViewModel extends PagePrintViewModel {

    public static final String MILEAGE_TYPE = "Phomemo_original_material";
    public final TattooMaterialRepository2 materialRepository = new TattooMaterialRepository2();
    public List<TattooMaterial> materials;
    public String seriesId;
    public String resourceType;
    public String materialId;
    public String sourceEntry;

    public int selectedIndex;

    public TattooMaterialPagePrintViewModel(SavedStateHandle state) {
        super(state);
    }

    /**
     * Scales the first preview bitmap's height by the printer scale, so a height of 800 at scale
     * 0.5 gives 400. With no preview it returns 0.
     */
    @Override
    public int getPagesPerCopy() {
        List<Bitmap> value = previewData.getValue();
        if (value == null || value.isEmpty()) {
            return 0;
        }
        int height = value.get(0).getHeight();
        return (int) (height * PrinterManager.getInstance().getScale());
    }

    /**
     * Reports one resource entry plus the tag resources, and uses only the first preview bitmap as
     * the print bitmap. With no preview, the bitmap fields stay unset.
     */
    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.mileageType = MILEAGE_TYPE;

        TattooMaterial material = getSelectedMaterial();
        String materialId = material != null ? material.id : this.materialId;
        ArrayList<PrintData.ResourceInfo> resourceInfoList = new ArrayList<>();
        PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
        resourceInfo.setResourceId(materialId);
        resourceInfo.setResourceType(resourceType);
        resourceInfoList.add(resourceInfo);
        printData.resourceInfoList = resourceInfoList;

        printData.tagResourceList = getTagResourceList();

        ArrayList<Bitmap> printBitmapList = new ArrayList<>();
        if (getPreview() != null && !getPreview().isEmpty()) {
            printData.printBitmap = getPreview().get(0);
            printBitmapList.add(printData.printBitmap);
            printData.printBitmapList = printBitmapList;
        }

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
     * Loads the image at url, renders it on a Single bound to the activity's lifecycle and passes
     * the one-item list to callback. A failed load gives null directly, and render errors go to
     * PageBitmapErrorToNullConsumer.
     */
    @SuppressLint("CheckResult")
    public void loadPrintBitmaps(AppCompatActivity activity, String url, Consumer<List<Bitmap>> callback) {
        ImageLoader.loadBitmap(activity, url, (bitmap) -> {
            if (bitmap == null) {
                callback.accept(null);
                return;
            }

            ActivityLifecycleBinder
                    .bindActivityLifecycle(activity, Single.fromCallable(() -> renderPrintBitmap(bitmap)), callback)
                    .subscribe(callback::accept, new PageBitmapErrorToNullConsumer(callback));
        });
    }

    private List<Bitmap> renderPrintBitmap(Bitmap bitmap) {
        int width = getPreviewWidth();

        Bitmap scaledBitmap = ImageUtils2.copyWithBackground(bitmap, Color.WHITE);

        Bitmap resultBitmap;
        // Tattoo roll or small roll paper keeps the image's aspect ratio at preview width: 400×200
        // at width 384 gives ratio 2 and height 192. It then adds a border of 25 divided by the
        // printer scale, which is 50 at scale 0.5. Other paper fits the original bitmap, not the
        // white-backed copy, inside the preview width and height.
        if (canPrintOnline() || PaperManager.isSmallRollEnabled()) {
            float ratio = (float) scaledBitmap.getWidth() / scaledBitmap.getHeight();
            int dstWidth = width;
            int dstHeight = (int) (dstWidth / ratio);
            resultBitmap = PrintImageUtils.resizeImage(scaledBitmap, dstWidth, dstHeight);
            resultBitmap = XNvUtil.addBorder(resultBitmap, (int) (25f / PrinterManager.getInstance().getScale()), 0, 0, 0);
        } else {
            resultBitmap = ImageUtils2.fitCenter(bitmap, width, getPreviewHeight(), Bitmap.Config.ARGB_8888);
        }

        return Collections.singletonList(resultBitmap);
    }

    /**
     * selectedIndex must lie within materials whenever the list is non-empty.
     */
    @Nullable
    public TattooMaterial getSelectedMaterial() {
        if (materials == null || materials.isEmpty()) {
            return null;
        }

        return materials.get(selectedIndex);
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public boolean canPrintOnline() {
        return PaperManager.isTattooRoll();
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setMaterials(List<TattooMaterial> materials) {
        this.materials = materials;
    }
    /**
     * Reports thickness, then a market print for the selected material and seriesId with the
     * current printer model, ignoring the outcome. With no selected material, only thickness is
     * reported.
     */
    @Override
    public void onPrintStarted() {
        reportThicknessEvent();
        if (getSelectedMaterial()!=null){
            String materialId = getSelectedMaterial().id;
            addDisposable(
                    materialRepository.reportMarketPrint(seriesId,materialId, PrinterPreferences.getCurrentModel()).subscribe(()->{

                    },throwable->{

                    }));
        }
    }
    @Override
    public String getModuleCode() {
        return "tattoo_material_print";
    }
}
