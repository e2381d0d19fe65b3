/*
 * Turns the free-edit canvas into a print bitmap and describes that print job to the base
 * page-print flow. loadFreeEditAsync renders through renderFreeEditBitmaps, which copies each
 * layer's on-screen centre from the view into the linked WideFreeEditViewModel's items. It then
 * orders those items by the view's layer order and asks that model to draw them at preview width.
 * getPrintData later reads the first preview bitmap as the print image and each item's original
 * bitmap as the source list. setFreeEditViewModel must be called before rendering, getPrintData or
 * getImgSize, since each of them dereferences it.
 */
package com.landarix.image.wide.vm;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;

import app.util.rx.LifecycleOwnerBinder;

import android.graphics.Bitmap;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import android.annotation.SuppressLint;

import app.printer3.PrinterManager;

import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.wide.view.widget.FreeEditWideView;
import com.landarix.image.wide.view.widget.FreeWideItemView;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.PagePrintViewModel;
import com.landarix.printsdk.constant.Paper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自由编辑打印逻辑
 */
public class WideFreeEditPrintViewModel extends PagePrintViewModel {
    /**
     * getPrintData copies these tags into PrintData, and the A4 tag is also returned as the module
     * code.
     */
    public static final String freeEditImageType = "freelance_editor";
    public static final String a4FreeEditImageType = "A4_freelance_editor";
    public static final String freeEditMileageType = "Phomemo_freelance_editor";
    public WideFreeEditViewModel freeEditViewModel;

    public String materialId;


    public WideFreeEditPrintViewModel(SavedStateHandle handle) {
        super(handle);

    }

    @SuppressLint("CheckResult")
    public void loadFreeEditAsync(LifecycleOwner lifecycleOwner,
                                  FreeEditWideView freeEditView,
                                  Consumer<List<Bitmap>> consumer) {
        // Rendering happens inside Single.fromCallable, so nothing is drawn until the bound Single
        // is subscribed. The consumer then receives the one-element list.
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner,
                        Single.fromCallable(() -> renderFreeEditBitmaps(this, freeEditView)), consumer)
                .subscribe((bitmap) -> consumer.accept(bitmap));
    }

    // 按视图中的图层顺序渲染打印位图，并按预览宽度缩放
    private static List renderFreeEditBitmaps(WideFreeEditPrintViewModel viewModel, FreeEditWideView freeEditWideView) throws Exception {
        // Items are keyed by id. If two items share an id, the later one in the model list wins.
        Map<Integer, FreeItem> itemMap = new HashMap<>();
        for (FreeItem item : viewModel.freeEditViewModel.getFreeItems()) {
            Pair<Integer, Integer> pos = freeEditWideView.getItemPosition(item.id);
            // Writes the view's current position for this item back into the model, so the render
            // uses where the user actually placed each layer.
            item.actualCenterX = pos.first;
            item.actualCenterY = pos.second;
            itemMap.put(item.id, item);
        }

        List<FreeWideItemView> itemViews = freeEditWideView.getAllItemView();
        List<FreeItem> sortedItems = new ArrayList<>();
        // The view list fixes the drawing order. Views whose id has no model item are dropped, and
        // model items without a view are left out of the render.
        for (FreeWideItemView itemView : itemViews) {
            FreeItem item = itemMap.get(itemView.getItemId());
            if (item != null) {
                sortedItems.add(item);
            }
        }
        int width = viewModel.getPreviewWidth();
        // The scale maps view pixels to preview pixels. For example, a 1080x1520 view with preview
        // width 2160 gives scale 2.0 and height ceil(1520*2.0) = 3040. Rounding up avoids losing a
        // fractional last row.
        float scale = width / (float) freeEditWideView.getWidth();
        int height = (int) Math.ceil(freeEditWideView.getHeight() * scale);
        Bitmap bitmap = viewModel.freeEditViewModel.renderPrintBitmap(sortedItems, width, height, scale);
        return Collections.singletonList(bitmap);
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = freeEditImageType;
        printData.a4ImageType = a4FreeEditImageType;

        // This reads the first preview bitmap, so a preview must exist before getPrintData is
        // called. The same bitmap is also the only entry of printBitmapList.
        printData.printBitmap = super.getPreview().get(0);//打印位图
        printData.printBitmapList = new java.util.ArrayList<>();
        printData.printBitmapList.add(super.getPreview().get(0));

        printData.bitmapList = new java.util.ArrayList<>();
        // The source list follows the model's item order, not the view's layer order that the
        // render uses.
        for (FreeItem item : freeEditViewModel.getFreeItems()) {
            printData.bitmapList.add(item.image.oriBitmap);
        }

        printData.mileageType = freeEditMileageType;
        return printData;
    }


    @Override
    public String getFunctionName() {
        return null;
    }


    public String getMaterialId() {
        return this.materialId;
    }

    public void setFreeEditViewModel(WideFreeEditViewModel freeEditViewModel) {
        this.freeEditViewModel = freeEditViewModel;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * Returns the same value as getMaterialId, reported here as the print category.
     */
    public String getPrintCategory() {
        return materialId;
    }

    @Override
    public String getEventName() {
        return "ac_A4_FreeEdit_printComplete";
    }

    @Override
    public Map<String, String> getPrintExtras() {
        Paper paper = PaperManager.getSelectedPaper();
        String paperSizeString = "";
        if (paper != null) {
            paperSizeString = paper.paperSize.name;
            try {
                // A numeric name gains an mm suffix, so "080" becomes "80mm". A non-numeric name
                // is logged and kept as it is, and no selected paper gives an empty string.
                paperSizeString = "" + Integer.parseInt(paperSizeString) + "mm" + "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> extras = com.google.android.gms.ads.identifier.a_2.a("pages", "1");
        extras.put("PrintCopies", String.valueOf(getPrintCount()));
        extras.put("Machine", PrinterManager.getCurrentPrinter().getName());
        extras.put("Papersize", paperSizeString);
        extras.put("Papertype", this.getPaperTypeName());
        return extras;
    }

    @Override
    public String getImgSize() {
        // The size text comes from the linked edit model, so that model must already be set.
        return freeEditViewModel.getSizeDescription();
    }

    @Override
    public String getModuleCode() {
        return a4FreeEditImageType;
    }

    @Override
    public boolean isEditingSupported() {
        return true;
    }
}
