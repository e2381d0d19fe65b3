/*
 * Holds the editable layout for the AI cutout screen: a photo item plus optional template items,
 * kept as FreeItems sized relative to the container. initItems seeds the items from paths through
 * AiCutoutDatasource. addTemplateItem and removeItem keep templatePaths in step with the item
 * list, and fitItem sizes an item to its container. checkPrintable captures the container at the
 * selected paper's width, saves it to the gallery and reports success through a callback. The
 * track methods send analytics events.
 */
package com.landarix.image.ai.cutout.vm;

import app.util.rx.ActivityLifecycleBinder;

import paper.policy.PaperManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.ai.cutout.widget.AICutoutFreeEditView;
import com.landarix.image.common.model.entity.FreeItem;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.common.view.widget.FreeItemView;
import com.landarix.image.common.vm.FreeEditViewModel;
import com.landarix.imgpanel.model.entity.AiCutoutItem;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.printsdk.constant.AntiCrease;
import com.landarix.printsdk.constant.Paper;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ClickUtil;

import app.printer3.PrinterManager;

import analytics2.Analytics;

import app.printer2.PrintImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import converter.ListConverter;

import cutoutdata.AiCutoutDatasource;

public class AICutoutEditViewModel extends FreeEditViewModel {

    /**
     * Turns the list of image paths into the initial FreeItem list in initItems.
     */
    public final AiCutoutDatasource itemBuilder = new AiCutoutDatasource();

    /**
     * Holds the item paths in insertion order, with the photo first. Its size is the starting id
     * for the next template item, and removeItem drops paths from it.
     */
    public List<String> templatePaths = new ArrayList<>();

    public AICutoutEditViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void initItems(float defaultRatio, String path, String templatePath, AiCutoutItem aiCutoutItem) {
        // An empty photo path leaves the current items untouched. A null or empty templatePath
        // only drops the template, so a photo alone yields one path.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        List<String> paths = new ArrayList<>();
        if (!TextUtils.isEmpty(path)) {
            paths.add(path);
        }
        if (!TextUtils.isEmpty(templatePath)) {
            paths.add(templatePath);
        }
        this.templatePaths = paths;
        // Only the first built item, the one made from the photo path, gets the cutout result
        // attached. A null or empty list is still passed to setFreeItems.
        List<FreeItem> items = itemBuilder.buildItems(defaultRatio, paths);
        if (items != null && !items.isEmpty()) {
            items.get(0).setAiCutoutItem(aiCutoutItem);
        }
        setFreeItems(items);
    }

    public void checkPrintable(AppCompatActivity context, AICutoutFreeEditView containerView, Consumer<Boolean> callback) {
        // The save runs inside a Single bound to the activity's lifecycle. The callback gets true
        // only when the gallery save returned a path, and any thrown error goes to onCheckError,
        // which reports false.
        ActivityLifecycleBinder.bindActivityLifecycle(
                        context,
                        Single.<Boolean>create(emitter -> saveEditedImage(containerView, context, emitter)),
                        callback)
                .subscribe(callback::accept, throwable -> onCheckError(callback, throwable));
    }

    /**
     * 保存编辑好的图片
     */
    public final void saveEditedImage(AICutoutFreeEditView containerView, AppCompatActivity context, SingleEmitter callback) throws Throwable {
        // The container is captured at the pixel width the printer manager gives for the currently
        // selected paper.
        Bitmap composite = ClickUtil.captureBitmap(containerView, getPaperSize().getWidth());
        String savedPath = ImageFileUtil.saveBitmapToGallery(context, composite);
        callback.onSuccess(savedPath != null);
    }

    private Size getPaperSize() {
        Paper paper = PaperManager.getSelectedPaper();
        return PrinterManager.getInstance().getSizeForPaper(paper);
    }

    /**
     * Logs the error and answers false, so the caller gets a result on failure as well as on
     * success.
     */
    private static void onCheckError(Consumer<Boolean> callback, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        callback.accept(false);
    }

    public void addTemplateItem(String templatePath) {
        // The id starts at the number of paths before this one is appended and moves past any id
        // already in use. With a photo and one template, the new item gets id 2.
        int newId = templatePaths.size();
        while (findItemById(newId) != null) {
            newId++;
        }
        FreeItem item = new FreeItem(newId, 0.5F, 0.5F, 1.0F);
        item.isMaterial = true;
        item.imagePath = templatePath;
        item.image = new Image(templatePath);
        item.rotate = new Rotate();

        // The item and its path are appended together, so templatePaths.size() keeps pace with the
        // item count; then the list is published again through setFreeItems.
        freeItems.add(item);
        templatePaths.add(templatePath);
        setFreeItems(freeItems);
    }

    public void fitAllItems(View containerView, float minSizeMM) {
        for (FreeItem item : freeItems) {
            fitItem(item, containerView, minSizeMM);
        }
    }

    /**
     * Centers the item and sets its width and height as fractions of the container width. A
     * landscape bitmap narrower than the container is first treated as scaled up to the container
     * width, and a portrait one shorter than the container up to its height. A square bitmap is
     * never upscaled. The item must already hold a loaded bitmap in image.oriBitmap.
     */
    public void fitItem(FreeItem item, View containerView, float minSizeMM) {
        int containerWidth = containerView.getWidth();
        int containerHeight = containerView.getHeight();
        int iconWidth = FreeItemView.ICON_SIZE;

        item.centerX = 0.5F;
        item.centerY = 0.5F;

        Bitmap bitmap = item.image.oriBitmap;

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int emptyWidth = containerView.getWidth();
        int emptyHeight = containerView.getHeight();
        // For a 400x200 bitmap in a 1000x800 container, the ratio is 2.5 and the bitmap counts as
        // 1000x500. The compound assignment truncates the scaled side to an int.
        if (bitmapWidth > bitmapHeight) {
            int w2 = bitmapWidth;
            if (w2 < emptyWidth) {
                float ratio = emptyWidth / (float) bitmapWidth;
                bitmapWidth = emptyWidth;
                bitmapHeight *= ratio;
            }
        } else if (bitmapHeight > bitmapWidth) {
            int h2 = bitmapHeight;
            if (h2 < emptyHeight) {
                float ratio = emptyHeight / (float) bitmapHeight;
                bitmapWidth *= ratio;
                bitmapHeight = emptyHeight;
            }
        }

        float wRatio = (1
                - iconWidth / (float) containerWidth)
                * containerWidth
                / bitmapWidth;
        float hRatio = (1
                - iconWidth / (float) containerHeight)
                * containerHeight
                / bitmapHeight;

        // 初始只允许放大两倍
        float maxRatio = 2F * containerWidth / bitmapWidth;
        // The smallest of the three ratios wins. With the 1000x500 bitmap above, maxRatio is 2,
        // hRatio is 1.6 - ICON_SIZE/500 and wRatio is 1 - ICON_SIZE/1000, so wRatio limits the fit
        // for any ICON_SIZE under 600.
        float ratio = Math.min(Math.min(wRatio, hRatio), maxRatio);

        // Height is also divided by the container width, so both values share one unit. With ratio
        // r, the 1000x500 bitmap gives width r and height r/2.
        item.width = ratio * bitmapWidth / containerWidth;
        item.height = ratio * bitmapHeight / containerWidth;
    }

    @Override
    public void reloadSelectedOriginal(String path) {
        super.reloadSelectedOriginal(path);

        FreeItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        Bitmap updated = PrintImageUtils.loadForPrint(path);
        if (updated == null) {
            return;
        }
        if (selectedItem.width <= 0) {
            return;
        }
        float updatedRatio = updated.getWidth() / (float) updated.getHeight();
        selectedItem.height = selectedItem.width / updatedRatio;
    }

    @Override
    public void reloadSelectedFromPath(String path) {
        super.reloadSelectedFromPath(path);

        FreeItem selectedItem = getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        Image selectedImage = selectedItem.image;
        Bitmap selectedBitmap = selectedImage != null ? selectedImage.oriBitmap : null;
        if (selectedBitmap == null) {
            return;
        }
        if (selectedItem.width <= 0) {
            return;
        }
        float mRatio = selectedBitmap.getWidth() / (float) selectedBitmap.getHeight();
        selectedItem.height = selectedItem.width / mRatio;
    }


    @Override
    public void removeItem(int itemId) {
        FreeItem item = findItemById(itemId);
        if (item != null) {
            templatePaths.remove(item.imagePath);
        }
        super.removeItem(itemId);
    }

    /**
     * Reports the preview-print event with the anti-crease mode and print density as text.
     * antiCrease must not be null, since a switch on a null enum throws. An AntiCrease value
     * outside the three cases leaves AntiWrinkle null.
     */
    public void trackPreviewPrint(AntiCrease antiCrease, int strongPercentOptionId) {

        HashMap<String, String> eventMap = new HashMap<>();
        String antiCreaseString = null;

        switch (antiCrease) {
            case CLOSE:
                antiCreaseString = "Close";
                break;
            case WEAK:
                antiCreaseString = "Weak";
                break;
            case STRONG:
                antiCreaseString = "Strong";
                break;
        }

        eventMap.put("AntiWrinkle", antiCreaseString);

        String percentString = "Strong";

        // Option ids 1 to 4 map to Light, Moderate, Strong and Extra Strong. Any other id,
        // including 0, reports Moderate.
        switch (strongPercentOptionId) {
            case 1: {
                percentString = "Light";
                break;
            }
            case 2: {
                percentString = "Moderate";
                break;
            }
            case 3: {
                percentString = "Strong";
                break;
            }
            case 4: {
                percentString = "Extra Strong";
                break;
            }
            default: {
                percentString = "Moderate";
                break;
            }
        }

        eventMap.put("PrintDensity", percentString);
        Analytics.reportEventWithParams("ac_Tattoo_FreeEdit_Previewprint", eventMap);
    }


    /**
     * Wraps the resource type and id strings into lists with ListConverter and sends one
     * download-result event for the given function type.
     */
    public void trackDownloadResult(String funcType, String resourceType, String resourceId, boolean isSuccess) {
        List<String> result =
                ListConverter.toList(resourceType);
        List<String> resourceCodeList = ListConverter.toList(resourceId);
        DownloadResultEvent resultEvent = new DownloadResultEvent();
        resultEvent.setFuncType(funcType);
        resultEvent.setSuccess(isSuccess);
        resultEvent.setResourceTypes(result);
        resultEvent.setResourceIds(resourceCodeList);
        DownloadResultEvent.trackEvent(resultEvent);
    }
}
