/*
 * Produces the single print bitmap and the print job data for the AI cutout editor. setViewModels
 * must be called first, since getPrintData, getTagResourceList2 and renderPrintBitmap all read
 * editViewModel. loadPrintBitmap records each item's on-screen center and orders the items as the
 * edit view lists its item views. It then renders them at the preview width and enhances text
 * before handing the bitmap to the consumer.
 */
package com.landarix.image.ai.cutout.vm;

import app.util.rx.LifecycleOwnerBinder;

import paper.policy.PaperManager;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.image.ai.cutout.widget.AICutoutFreeEditView;
import com.landarix.image.ai.cutout.widget.FreeCutoutItemView;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.imgpanel.vm.AICutoutMaterialTemplateViewModel;
import com.landarix.printer.print.model.entity.PrintData;
import com.landarix.printer.print.vm.BitmapPrintViewModel;
import com.landarix.printsdk.constant.Paper;

import android.annotation.SuppressLint;

import app.printer2.PrintImageUtils;

import app.kit.PaperTypeUtil;

import printtag.AICutoutPrintTagBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;
import io.reactivex.rxjava3.core.Single;

public class AICutoutPrintViewModel extends BitmapPrintViewModel {

    public static final String MILEAGE_TYPE_PHOMEMO = "Phomemo_photo_print";
    public static final String PHOTO_PRINT_ONE_TYPE = "photo_print_one";

    public AICutoutEditViewModel editViewModel;
    public AICutoutMaterialTemplateViewModel templateViewModel;


    public AICutoutPrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    @Override
    public boolean isLabelPaper() {
        Paper paper = PaperManager.getSelectedPaper();
        if (paper == null) {
            return false;
        }
        return PaperTypeUtil.isPresetSize(paper);
    }
    @Override
    public String getModuleCode() {
        return "small_size_picture_edit";
    }

    @Override
    public String getFunctionName() {
        return "ac_picturePrinting_print";
    }

    @Override
    public String getEventName() {
        return "ac_picturePrinting_printComplete";
    }

    @Override
    public PrintData getPrintData() {
        // printBitmap is the rendered preview, while bitmapList holds every item's original bitmap
        // in the edit model's list order. Each item therefore needs a loaded image.
        PrintData printData = new PrintData();
        printData.mileageType = MILEAGE_TYPE_PHOMEMO;
        printData.imageType = PHOTO_PRINT_ONE_TYPE;
        printData.printBitmap = getPreview();
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        List<FreeItem> freeItems = editViewModel.getFreeItems();
        for (FreeItem freeItem : freeItems) {
            bitmaps.add(freeItem.image.oriBitmap);
        }
        printData.bitmapList = bitmaps;
        String tagResourceList = getTagResourceList2();
        // The tag JSON is attached only when it is non-empty, so a null or empty result leaves the
        // PrintData default.
        if (!TextUtils.isEmpty(tagResourceList)) {
            printData.tagResourceList = tagResourceList;
        }
        return printData;
    }

    @Nullable
    public String getTagResourceList2() {
        return AICutoutPrintTagBuilder.buildPrintTagJson(editViewModel, templateViewModel);
    }

    public void setViewModels(AICutoutEditViewModel editViewModel, AICutoutMaterialTemplateViewModel templateViewModel) {
        this.editViewModel = editViewModel;
        this.templateViewModel = templateViewModel;
    }

    @SuppressLint("CheckResult")
    public void loadPrintBitmap(LifecycleOwner ownerb, AICutoutFreeEditView editView, Consumer<Bitmap> viewBitmapChanged) {
        // Errors are only logged, so on failure the consumer is never called.
        LifecycleOwnerBinder.bindLifecycleOwner(
                        ownerb,
                        Single.fromCallable(() -> renderPrintBitmap(editView)),
                        viewBitmapChanged
                )
                .subscribe(
                        (Bitmap wallpaperBitmap) -> {
                            viewBitmapChanged.accept(wallpaperBitmap);
                        },
                        (Throwable throwable) -> {
                            Log.e("AICutoutPrintViewModel", "renderPrintBitmap failed", throwable);
                        }
                );
    }

    private Bitmap renderPrintBitmap(AICutoutFreeEditView editView) throws Exception {
        // Maps each item id to its item after storing the item's center as measured in the edit
        // view. A repeated id keeps the last item.
        HashMap<Integer, FreeItem> clap = new HashMap<>();
        List<FreeItem> freeItems = editViewModel.getFreeItems();
        for (FreeItem freeItem : freeItems) {
            // 获取 item 在容器控件中的实际位置
            Pair<Integer, Integer> position = editView.getItemPosition(freeItem.id);
            freeItem.actualCenterX = position.first;
            freeItem.actualCenterY = position.second;
            clap.put(freeItem.id, freeItem);
        }

        List<FreeCutoutItemView> allItemView = editView.getAllItemView();
        List<FreeItem> priFreeItems = new ArrayList<>();
        // Items are collected in the order of the edit view's item views. A view with no matching
        // item is skipped, and an item with no view is left out of the render.
        for (FreeCutoutItemView itemView : allItemView) {
            FreeItem freeItem = clap.get(itemView.getItemId());
            if (freeItem == null) {
                continue;
            }
            priFreeItems.add(freeItem);
        }
        // Heights scale by the ratio of output width to view width. With a preview width of 384
        // and a 768-wide view the ratio is 0.5. Non-label paper uses the content height, so 1001
        // becomes ceil(500.5) = 501, while label paper uses the full view height, truncated.
        int width = getPreviewWidth();
        float scaleRatio = width / (float) editView.getWidth();
        int height;
        if (isLabelPaper()) {
            height = (int) (editView.getHeight() * scaleRatio);
        } else {
            height = (int) Math.ceil(editView.getContentHeight() * scaleRatio);
        }
        Bitmap item = editViewModel.renderPrintBitmap(priFreeItems, width, height, scaleRatio);
        return PrintImageUtils.enhanceText(item);

    }
}
