/*
 * Holds the editing state for a batch of images: one WideImageItem per path, each paired with a
 * Rotate, plus a thumbnail cache. initItems restores these lists from the SavedStateHandle and
 * stores them there under two keys. Edits such as cropping, filter choice, brightness and
 * contrast, and rotate or flip events act on the item at currentIndex. Filters are always
 * recomputed from oriBitmap into filterBitmap, while rotation stays a separate Rotate that is
 * applied when a bitmap is read. Cropping, download preparation and saving run in Singles bound to
 * a lifecycle and answer through callbacks, and the remaining methods send analytics events.
 */
package com.landarix.image.wide.vm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import app.consumer.ClearingConsumer;
import app.panel.BitmapOps;
import app.panel.FilterFactory;
import app.printer2.PrintImageUtils;
import app.printer3.PrinterManager;
import app.util.rx.ActivityLifecycleBinder;
import app.util.rx.LifecycleOwnerBinder;

import analytics2.Analytics;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.wide.model.entity.WideImageItem;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.datasource.FilterProvider;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WideBatchPrintViewModel extends BaseViewModel {

    /**
     * Thumbnails keyed by id. saveThumbnail replaces the entry with a matching id or appends a new
     * one.
     */
    public final List<CutThumbnailEntity> thumbnails = new ArrayList<>();
    public static final String rotateListKey = "save_batchPrint_rotateList";
    public static final String imageItemListKey = "save_batchPrintImageItemList";
    public ArrayList<WideImageItem> imageItems;
    public List<Rotate> rotates;
    /**
     * Index into imageItems used by every edit on the current item. Neither setCurrentIndex nor
     * getCurrentItem checks it against the list size.
     */
    public int currentIndex = 0;

    public WideBatchPrintViewModel(SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }

    public void initItems(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        rotates = savedStateHandle.get(rotateListKey);
        imageItems = savedStateHandle.get(imageItemListKey);
        // A saved list is reused only when its size matches the path count; otherwise it is
        // rebuilt with one default Rotate per path.
        if (rotates == null || rotates.size() != paths.size()) {
            rotates = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                rotates.add(new Rotate());
            }
        }
        savedStateHandle.set(rotateListKey, rotates);
        if (imageItems == null || imageItems.size() != paths.size()) {
            imageItems = new ArrayList<>();
            Rotate rotate;
            Image image;
            WideImageItem item;
            for (int i = 0; i < paths.size(); i++) {
                image = new Image(paths.get(i));
                // Item i takes the Rotate at index i of rotates, so both lists hold the same
                // object and a rotation made through the item is also seen in rotates.
                rotate = rotates.get(i);
                item = new WideImageItem(i, image, rotate);
                imageItems.add(item);
            }
        }
        // Both lists are written back so they can be restored when the view model is recreated
        // from saved state.
        savedStateHandle.set(imageItemListKey, imageItems);
    }

    public void addPaths(ArrayList<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        rotates = savedStateHandle.get(rotateListKey);
        imageItems = savedStateHandle.get(imageItemListKey);
        if (rotates == null) {
            rotates = new ArrayList<>();
        }
        List<Rotate> temp = new ArrayList<>();
        // One default Rotate is created per new path, to be appended after any existing ones.
        for (int i = 0; i < paths.size(); i++) {
            temp.add(new Rotate());
        }
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        List<WideImageItem> itemTemp = new ArrayList<>();
        Rotate rotate;
        Image image;
        WideImageItem item;
        for (int i = 0; i < paths.size(); i++) {
            image = new Image(paths.get(i));
            rotate = temp.get(i);
            // The index given to each new item counts from 0 within this batch. Adding two paths
            // to three existing items therefore gives indices 0 and 1, not 3 and 4.
            item = new WideImageItem(i, image, rotate);
            itemTemp.add(item);
        }
        rotates.addAll(temp);
        imageItems.addAll(itemTemp);
    }

    public void removeRotate(int deletePosition) {
        if (rotates == null || rotates.isEmpty()) {
            return;
        }
        // Only rotates shrinks here. deletePosition must be a valid index, or remove throws
        // IndexOutOfBoundsException.
        rotates.remove(deletePosition);
    }

    public void cropCurrent(LifecycleOwner owner, RectF cropRectF, Consumer<Boolean> callback) {
        if (imageItems == null || imageItems.isEmpty()) {
            return;
        }
        WideImageItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        Image image = item.image;
        Rotate rotate = item.rotate;
        // The crop source is oriBitmap with the current Rotate applied, so the cropRectF fractions
        // refer to the image as shown, rotated and flipped.
        cropAsync(owner, cropRectF, applyRotation(image.oriBitmap, rotate),
                bitmap -> onRotatedBitmap(this, image, callback, rotate, bitmap));
    }

    @SuppressLint("CheckResult")
    public final void cropAsync(LifecycleOwner owner, RectF cropRectF, Bitmap src, Consumer<Bitmap> callback) {
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(() -> cropBitmap(cropRectF, src)), callback)
                .subscribe(callback::accept, new ClearingConsumer(callback));
    }

    private static void onRotatedBitmap(WideBatchPrintViewModel viewModel, Image image, Consumer<Boolean> callback, Rotate rotate, Bitmap bitmap) {
        if (bitmap != null) {
            // The filter is recomputed only when the crop produced a new bitmap object, since
            // filterBitmap is derived from oriBitmap.
            boolean changed = bitmap != image.oriBitmap;
            image.oriBitmap = bitmap;
            if (changed) {
                image.filterBitmap = viewModel.applyFilter(image);
            }
            callback.accept(true);
        } else {
            callback.accept(false);
        }
        // The reset runs on success and on failure alike. On success, the rotation is already part
        // of the cropped oriBitmap.
        rotate.reset();
    }

    /**
     * cropRectF holds fractions of the bitmap size and is rounded outward: left and top are
     * floored, right and bottom are ceiled. For example, width 1000 with left 0.1234 and right 0.5
     * gives 123 to 500, a width of 377. Each edge is then kept within the bitmap.
     */
    private static Bitmap cropBitmap(RectF cropRectF, Bitmap oriBitmap) throws Exception {
        Rect rect = new Rect();
        rect.left = Math.max(0, (int) Math.floor(cropRectF.left * oriBitmap.getWidth()));
        rect.top = Math.max(0, (int) Math.floor(cropRectF.top * oriBitmap.getHeight()));
        rect.right = Math.min(oriBitmap.getWidth(), (int) Math.ceil(cropRectF.right * oriBitmap.getWidth()));
        rect.bottom = Math.min(oriBitmap.getHeight(), (int) Math.ceil(cropRectF.bottom * oriBitmap.getHeight()));
        return Bitmap.createBitmap(oriBitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    public void selectFilter(FilterInfo info) {
        WideImageItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        Image image = item.image;
        // Nothing is done when the same filter is chosen again. Otherwise the GPU filter is
        // recreated from the id and filterBitmap is recomputed.
        if (image.filterId != info.id) {
            image.filterId = info.id;
            image.gpuFilter = FilterFactory.createFilter(info.id);
            image.filterBitmap = applyFilter(image);
        }
    }

    public void adjustBrightnessContrast(int brightness, int contrast) {
        WideImageItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        Image image = item.image;
        // Recomputes only when a value changed. The current filter is used, so the filter and both
        // adjustments are applied together to oriBitmap.
        if (image.brightness != brightness || image.contrast != contrast) {
            image.brightness = brightness;
            image.contrast = contrast;
            image.filterBitmap = applyFilter(image);
        }
    }

    private Bitmap applyFilter(Image image) {
        // Always starts from oriBitmap, so repeated edits replace one another instead of stacking
        // on an already filtered bitmap.
        return BitmapOps.applyFilterForEdit(image.oriBitmap, image.gpuFilter,
                image.brightness, image.contrast, -1, image.filterId);
    }

    @SuppressLint("CheckResult")
    public void prepareDownload(LifecycleOwner owner, Consumer<Boolean> callback) {
        // imageItems must be non-null here. An empty list returns without ever calling the
        // callback.
        if (imageItems.isEmpty()) {
            return;
        }
        LifecycleOwnerBinder.bindLifecycleOwner(owner, Single.fromCallable(this::loadImages), callback)
                .subscribe(callback::accept, t -> onRotateError(callback, t));
    }

    private Boolean loadImages() throws Exception {
        for (WideImageItem item : imageItems) {
            Image image = item.image;
            // Only items without a usable filterBitmap are reloaded from their path and refiltered
            // with their stored filter settings; the others keep their current bitmaps.
            if (image.filterBitmap == null || image.filterBitmap.isRecycled()) {
                image.oriBitmap = PrintImageUtils.loadForPrint(image.path);
                if (image.oriBitmap == null) {
                    // The first item that fails to load ends the loop with false, leaving later
                    // items unprocessed.
                    return false;
                }
                image.gpuFilter = FilterFactory.createFilter(image.filterId);
                image.filterBitmap = applyFilter(image);
            }
        }
        return true;
    }

    private static void onRotateError(Consumer<Boolean> callback, Throwable t) {
        // Any error is reported to the callback as false.
        callback.accept(false);
    }

    @SuppressLint("CheckResult")
    public void saveToAlbum(AppCompatActivity activity, Consumer<Boolean> callback) {
        ActivityLifecycleBinder.bindActivityLifecycle(activity, Single.<Boolean>create(e -> saveCurrentImage(this, activity, e)), callback)
                .subscribe(callback::accept, t -> onCheckError(callback, t));
    }

    private static void saveCurrentImage(WideBatchPrintViewModel viewModel, AppCompatActivity activity, SingleEmitter<Boolean> e) throws Throwable {
        if (viewModel.imageItems == null || viewModel.imageItems.isEmpty()) {
            e.onSuccess(false);
            return;
        }
        // currentIndex is used directly, so it must lie within imageItems.
        WideImageItem item = viewModel.imageItems.get(viewModel.currentIndex);
        if (item == null) {
            e.onSuccess(false);
            return;
        }
        // Saves the filtered bitmap with the item's Rotate applied. Success means the gallery call
        // returned a non-null result.
        Bitmap bitmap = viewModel.applyRotation(item.image.filterBitmap, item.rotate);
        e.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null);
    }

    private static void onCheckError(Consumer<Boolean> callback, Throwable error) {
        error.printStackTrace();
        callback.accept(false);
    }

    public List<CutThumbnailEntity> getThumbnails() {
        return thumbnails;
    }

    public final int findFilterIndex(int filterId) {
        // The index is the filter's position in the list from FilterProvider(0). An id that is not
        // found also gives 0, the same as the first entry.
        FilterProvider provider = new FilterProvider(0);
        List<FilterInfo> filterList = provider.getFilterList();
        for (int i = 0; i < filterList.size(); i++) {
            FilterInfo filter = filterList.get(i);
            if (filter.id == filterId) {
                return i;
            }
        }
        return 0;
    }

    public final String getFilterCode(int filterId) {
        // Positions 1 to 10 map to IN1 to IN10, so position 3 gives IN3. Position 0, which
        // includes unknown ids, and any position above 10 give Original.
        switch (findFilterIndex(filterId)) {
            case 1:
                return "IN1";
            case 2:
                return "IN2";
            case 3:
                return "IN3";
            case 4:
                return "IN4";
            case 5:
                return "IN5";
            case 6:
                return "IN6";
            case 7:
                return "IN7";
            case 8:
                return "IN8";
            case 9:
                return "IN9";
            case 10:
                return "IN10";
            default:
                return "Original";
        }
    }

    public WideImageItem getCurrentItem() {
        if (imageItems == null || imageItems.isEmpty()) {
            return null;
        }
        return imageItems.get(currentIndex);
    }

    public Bitmap getCurrentBitmap() {
        WideImageItem item = getCurrentItem();
        if (item == null) {
            return null;
        }
        Image image = item.image;
        Rotate rotate = item.rotate;
        return applyRotation(image.filterBitmap, rotate);
    }

    /**
     * A flip on both axes becomes an extra 180 degrees, while a single flip is applied to the
     * bitmap. Any non-zero degree then rotates the result. With a default Rotate, the input bitmap
     * itself is returned.
     */
    public Bitmap applyRotation(@NonNull Bitmap oriBitmap, @NonNull Rotate rotate) {
        Bitmap result = oriBitmap;
        float degree = rotate.degree;
        if (rotate.isFlipX && rotate.isFlipY) {
            degree += 180;
        } else if (rotate.isFlipX) {
            result = ImageUtils2.flipHorizontal(result, false);
        } else if (rotate.isFlipY) {
            result = ImageUtils2.flipVertical(result, false);
        }
        if (degree != 0) {
            return ImageUtils2.rotate(result, degree, false);
        }
        return result;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public String getMachineName() {
        return PrinterManager.getInstance().getMachineName();
    }

    public void trackDownloadEvent() {
        Map<String, String> map = new HashMap<>();
        map.put("Machine", getMachineName());
        Analytics.reportEventWithParams("ac_A4_Batchprinting_downnload", map);
    }

    public void trackPrintEvent(int density) {
        // 1 Light 2 Moderate 3 Strong 4 Extra Strong
        String densityTxt;
        switch (density) {
            case 1:
                densityTxt = "Light";
                break;
            case 2:
                densityTxt = "Moderate";
                break;
            case 3:
                densityTxt = "Strong";
                break;
            case 4:
                densityTxt = "Extra Strong";
                break;
            default:
                densityTxt = "Moderate";
                break;

        }
        Map<String, String> map = new HashMap<>();
        map.put("Machine", getMachineName());
        map.put("PrintDensity", densityTxt);
        Analytics.reportEventWithParams("ac_A4_Batchprinting_print", map);
    }

    public void trackCopies(int copies) {
        // The copies count is sent as text under the PhotoChoose key.
        Map map = new HashMap();
        map.put("PhotoChoose", copies + "");
        Analytics.reportEventWithParams("ac_A4_Batchprinting_Copies", map);
    }

    public void trackFilterSelection(int filterId) {
        Map<String, String> map = new HashMap<>();
        map.put("FilterSelection", getFilterCode(filterId));
        Analytics.reportEventWithParams("ac_A4_Batchprinting_filter", map);
    }

    /**
     * Changes only the current item's Rotate. No bitmap is regenerated until a caller reads it
     * through applyRotation.
     */
    public void onRotateEvent(RotateEvent event) {
        WideImageItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        Rotate curRotate = item.rotate;
        switch (event) {
            case CW:
                rotateClockwise(curRotate);
                break;
            case CCW:
                rotateCounterClockwise(curRotate);
                break;
            case FLIP_X:
                flipHorizontally(curRotate);
                break;
            case FLIP_Y:
                flipVertically(curRotate);
                break;
        }
    }

    public final void rotateCounterClockwise(Rotate data) {
        // Keeps degree within 0 to 360 for inputs already in that range. For example, 0 becomes
        // -90, which is wrapped to 270.
        data.degree -= 90f;
        if (data.degree < 0f) data.degree += 360f;
    }

    public final void rotateClockwise(Rotate data) {
        // For example, 270 plus 90 is 360, which is wrapped to 0.
        data.degree += 90f;
        if (data.degree >= 360f) data.degree -= 360f;
    }

    public final void flipHorizontally(Rotate data) {
        // Flips are applied to the bitmap before rotation. When the image lies on its side (degree
        // 90 or 270, remainder 90), a horizontal flip on screen is a flip of the source's Y axis.
        // For example, degree 270 gives remainder 90 and toggles isFlipY.
        float d = data.degree % 180f;
        if (45f < d && d < 135f) {
            data.isFlipY = !data.isFlipY;
        } else {
            data.isFlipX = !data.isFlipX;
        }
    }

    public final void flipVertically(Rotate data) {
        // The same rule as flipHorizontally with the axes swapped: at 90 or 270 degrees, a
        // vertical flip on screen toggles isFlipX.
        float d = data.degree % 180f;
        if (45f < d && d < 135f) {
            data.isFlipX = !data.isFlipX;
        } else {
            data.isFlipY = !data.isFlipY;
        }
    }

    public void saveThumbnail(String id, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int targetW = SystemBarUtils.dpToPx(72f);
        // The height keeps the aspect ratio in integer math, multiplying before dividing. A 1000 x
        // 1500 bitmap with targetW 216 gives 216 * 1500 / 1000 = 324.
        int targetH = targetW * bitmap.getHeight() / bitmap.getWidth();
        Bitmap newBitmap = PrintImageUtils.resizeImage(bitmap, targetW, targetH);
        int quality = 30;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encoding to bytes and decoding back yields a separate bitmap cp for the cache,
        // independent of newBitmap.
        newBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
        byte[] imageInByte = baos.toByteArray();
        Bitmap cp = BitmapFactory.decodeByteArray(imageInByte, 0, imageInByte.length);
        for (CutThumbnailEntity t : thumbnails) {
            // 有相同的，替换掉
            if (t.id.equals(id)) {
                t.thumbnail = cp;
                return;
            }
        }
        CutThumbnailEntity entity = new CutThumbnailEntity(id, cp);
        thumbnails.add(entity);
    }

    public void trackDownloadResult(boolean success) {
        DownloadResultEvent event = new DownloadResultEvent();
        event.setFuncType("批量打印");
        event.setSuccess(success);
        DownloadResultEvent.trackEvent(event);
    }
}
