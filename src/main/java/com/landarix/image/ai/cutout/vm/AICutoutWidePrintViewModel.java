/*
 * Prepares print output for the wide-format editor. The AI cutout items are rendered into one
 * bitmap sized by the preview width and height, and that bitmap is wrapped in a one-element list.
 * setViewModels must be called before getPrintData or rendering, since both read editViewModel.
 * templateId, when set, adds an AI cutout template resource to the job data.
 * createScaledViewBitmap separately draws any view onto a white bitmap scaled to fit the print
 * width and height.
 */
package com.landarix.image.ai.cutout.vm;

import app.util.rx.LifecycleOwnerBinder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.image.ai.cutout.widget.AICutoutFreeEditView;
import com.landarix.image.ai.cutout.widget.FreeCutoutItemView;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.vm.EditPagePrintControlViewModel;
import com.landarix.imgpanel.vm.AICutoutMaterialTemplateViewModel;
import com.landarix.printer.print.model.entity.PrintData;

import android.annotation.SuppressLint;

import app.printer2.PrintImageUtils;

import printtag.AICutoutPrintTagBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.annotation.Nullable;
import io.reactivex.rxjava3.core.Single;

public class AICutoutWidePrintViewModel extends EditPagePrintControlViewModel {

    public static final String MILEAGE_TYPE_PHOMEMO = "Phomemo_photo_print";
    public static final String PHOTO_PRINT_ONE_TYPE = "photo_print_one";

    public AICutoutEditViewModel editViewModel;
    public AICutoutMaterialTemplateViewModel templateViewModel;
    public String templateId;


    public AICutoutWidePrintViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    /**
     * Scales the view to printWidth, or to printHeight instead when the width-scaled height would
     * exceed it, keeping the aspect ratio either way. For a 500x1000 view with printWidth 400 and
     * printHeight 600, widthScale 0.8 gives 800 rows, which is too many, so heightScale 0.6 yields
     * a 300x600 bitmap.
     */
    public static Bitmap createScaledViewBitmap(View view, int printWidth, int printHeight) {
        float widthScale = (float) printWidth / view.getWidth();
        int scaledHeight = (int) Math.ceil(view.getHeight() * widthScale);
        if (scaledHeight > printHeight) {
            // 超出打印高度时按高度缩放
            float heightScale = (float) printHeight / view.getHeight();
            Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(view.getWidth() * heightScale), printHeight,
                    Bitmap.Config.ARGB_8888);
            // -1 as a color int is opaque white, so any area the view leaves transparent comes out
            // white.
            bitmap.eraseColor(-1);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(heightScale, heightScale);
            view.draw(canvas);
            return bitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(printWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(-1);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(widthScale, widthScale);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean isEditingSupported() {
        return true;
    }

    @Override
    public String getModuleCode() {
        return "A4_puzzle";
    }

    @Override
    public String getFunctionName() {
        return null;
    }

    @Override
    public String getEventName() {
        return null;
    }

    @Override
    public PrintData getPrintData() {
        PrintData printData = new PrintData();
        printData.imageType = PHOTO_PRINT_ONE_TYPE;
        // getPreview must return at least one bitmap, and only the first is printed.
        List<Bitmap> bitmaps = getPreview();
        printData.printBitmap = bitmaps.get(0);
        printData.mileageType = MILEAGE_TYPE_PHOMEMO;
        // Resource info is attached only when a template id has been set. Otherwise
        // resourceInfoList stays as PrintData creates it.
        if (templateId != null) {
            ArrayList<PrintData.ResourceInfo> list = new ArrayList<>();
            PrintData.ResourceInfo resourceInfo = new PrintData.ResourceInfo();
            resourceInfo.setResourceId(templateId);
            resourceInfo.setResourceType("AI抠图模板");
            list.add(resourceInfo);
            printData.resourceInfoList = list;
        }
        String tagResourceList = getTagResourceList3();
        // The tag JSON is attached only when it is non-empty.
        if (!TextUtils.isEmpty(tagResourceList)) {
            printData.tagResourceList = tagResourceList;
        }
        return printData;
    }

    @Nullable
    public String getTagResourceList3() {
        return AICutoutPrintTagBuilder.buildPrintTagJson(editViewModel, templateViewModel);
    }

    public void setViewModels(AICutoutEditViewModel editViewModel, AICutoutMaterialTemplateViewModel templateViewModel) {
        this.editViewModel = editViewModel;
        this.templateViewModel = templateViewModel;
    }

    @SuppressLint("CheckResult")
    public void loadPrintBitmaps(LifecycleOwner owner, AICutoutFreeEditView editView, Consumer<List<Bitmap>> viewBitmapChanged) {
        // Render failures are only logged, and the consumer is not called.
        LifecycleOwnerBinder.bindLifecycleOwner(
                        owner,
                        Single.fromCallable(() -> {
                            List<Bitmap> bitmaps = renderBitmaps(editView);
                            return bitmaps;
                        }),
                        viewBitmapChanged
                )
                .subscribe(
                        bitmaps -> {
                            viewBitmapChanged.accept(bitmaps);
                        },
                        (Throwable throwable) -> {
                            Log.e("AICutoutWidePrintViewModel", "renderBitmaps failed", throwable);
                        }
                );
    }

    private List<Bitmap> renderBitmaps(AICutoutFreeEditView editView) throws Exception {
        // Item centers are measured from the edit view and items are ordered by its item views,
        // with unmatched views skipped, the same way as in the single-bitmap print model.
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
        for (FreeCutoutItemView itemView : allItemView) {
            FreeItem freeItem = clap.get(itemView.getItemId());
            if (freeItem == null) {
                continue;
            }
            priFreeItems.add(freeItem);
        }

        // Unlike the single-bitmap model, the height is the preview height itself and is not
        // derived from the view. Only the width sets scaleRatio, so a 768-wide view rendered at
        // 1536 pixels doubles every item.
        int width = getPreviewWidth();
        int height = getPreviewHeight();
        float scaleRatio = width / (float) editView.getWidth();
        Bitmap item = renderFreeItems(priFreeItems, width, height, scaleRatio);
        // Text enhancement runs on the rendered bitmap before it becomes the only element of the
        // returned list.
        item = PrintImageUtils.enhanceText(item);

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(item);

        return bitmaps;

    }
}
