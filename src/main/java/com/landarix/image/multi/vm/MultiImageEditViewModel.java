/*
 * Holds the image list shared by the collage editors, the selected image with its Rotate, and each
 * image's filter, colour and thumbnail state, and reports edits through event LiveData. loadImages
 * fills images first, from saved state when available; checkImagesAsync then loads each original
 * bitmap, builds its filter and filtered bitmap, and caches a thumbnail. selectImage and
 * clearSelection set the target that the rotate, flip, filter and colour calls work on. Analytics
 * calls build their parameters from the printer name, picture count, template name, border flag
 * and layout choice.
 */
package com.landarix.image.multi.vm;

import app.panel.FilterFactory;
import app.panel.BitmapOps;

import app.util.rx.ActivityLifecycleBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.image.common.model.entity.Rotate;
import com.landarix.image.multi.view.activity.MultiImageEditActivity;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.imgpanel.model.entity.Image;
import com.landarix.sensors.model.DownloadResultEvent;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import livedata.EventLiveData;

import app.printer2.BitmapLoader;
import app.printer2.PrintImageUtils;

import app.printer3.PrinterManager;

import app.rx.lifecycle.LifecycleObservables;

import analytics2.Analytics;

import res.R;


import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

public class MultiImageEditViewModel extends BaseViewModel {

    public List<Image> images;
    public final MutableLiveData<Image> currentImageData = new MutableLiveData<>();
    /**
     * Rotate of the selected image; it is null while nothing is selected, and onRotateEvent then
     * does nothing.
     */
    public Rotate rotate;
    public final EventLiveData<Boolean> saveResultData = new EventLiveData<>();
    public final EventLiveData<Image> imageChangedData = new EventLiveData<>();
    public final EventLiveData<Rotate> rotateChangedData = new EventLiveData<>();
    public final EventLiveData<Image> filterChangedData = new EventLiveData<>();
    /**
     * cacheThumbnail appends one entry per image it processes.
     */
    public final List<CutThumbnailEntity> cutThumbnails = new ArrayList<>();
    /**
     * onLayoutChecked fills this map, and the print view models return it as both their extras and
     * their params.
     */
    public final Map<String, String> eventParams = new HashMap<>();
    public boolean bordered = false;
    public String templateName = "";
    public int pictureCount = 0;

    public MultiImageEditViewModel(SavedStateHandle handle) {
        super(handle);
    }

    public int indexOfImage(Image image) {
        return getImages().indexOf(image);
    }

    public List<Image> getImages() {
        return images;
    }

    public EventLiveData<Boolean> getSaveResultData() {
        return saveResultData;
    }

    public String getMachine() {
        return PrinterManager.getInstance().getDeviceName();
    }

    public EventLiveData<Image> getImageChangedData() {
        return imageChangedData;
    }

    public EventLiveData<Rotate> getRotateChangedData() {
        return rotateChangedData;
    }

    public Image getCurrentImage() {
        return currentImageData.getValue();
    }

    public MutableLiveData<Image> getCurrentImageData() {
        return currentImageData;
    }

    public Rotate getRotate() {
        return rotate;
    }

    public static final String imageListKey = "save_imageList";

    /**
     * A non-empty saved list wins and paths are ignored; paths build the list only on first load
     * or when the saved list is empty.
     */
    public void loadImages(List<String> paths) {
        images = savedStateHandle.get(imageListKey);
        if (images == null || images.isEmpty()) {
            images = paths.stream().map(Image::new).collect(Collectors.toList());
            savedStateHandle.set(imageListKey, images);
        }
    }

    /**
     * Images are processed in order, and the method returns false at the first bitmap that fails
     * to load, leaving later images unloaded. Exceptions propagate to the Single.
     */
    private Boolean checkImages() throws Exception {
        for (Image image : images) {
            image.oriBitmap = PrintImageUtils.loadForPrint(image.path);
            if (image.oriBitmap == null) {
                return false;
            }
            image.gpuFilter = FilterFactory.createFilter(image.filterId);
            image.filterBitmap = renderFilter(image);
            cacheThumbnail(image.path, image.oriBitmap);
        }
        return true;
    }

    private void notifyCheckResult(Consumer<Boolean> callback, Boolean result, Throwable error) throws Throwable {
        // When error is set, result is null, but the && short-circuits before unboxing it. The
        // result is true only with no error and a true check, and the callback and saveResultData
        // receive the same value.
        result = error == null && result;
        callback.accept(result);
        saveResultData.setEvent(result);
    }

    @SuppressLint("CheckResult")
    public void checkImagesAsync(LifecycleOwner owner, Consumer<Boolean> callback) {
        Single.fromCallable(this::checkImages)
                .compose(LifecycleObservables.<Boolean>bindLifeCycle(owner))
                .subscribe((checked, error) -> notifyCheckResult(callback, (Boolean) checked, error));
    }

    public void trackDownload() {
        Map<String, String> params = new HashMap<>();
        params.put("Machine", getMachine());
        Analytics.reportEventWithParams("ac_A4_Collage_download", params);
    }

    /**
     * The count is also used later by setTemplate and trackPrint.
     */
    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
        Map<String, String> params = new HashMap<>();
        params.put("pictureNumber", "" + pictureCount);
        Analytics.reportEventWithParams("ac_A4_Collage_Copies", params);
    }

    public void trackPrint() {
        Map<String, String> params = new HashMap<>();
        params.put("Machine", getMachine());
        params.put("PictureNumber", String.valueOf(pictureCount));
        params.put("Templates", templateName);
        params.put("Bordered", bordered ? "bordered" : "rimless");
        Analytics.reportEventWithParams("ac_A4_Collage_print", params);
    }

    /**
     * In SelvoLia mode only the templates and freestyle ids set "collage", and other ids leave the
     * map unchanged. Otherwise "Jigsaw" records templates, splicing or freestyle, and any other id
     * stores null.
     */
    public void onLayoutChecked(int checkedId) {
        if (MultiImageEditActivity.isSelvoLia) {
            if (checkedId == R.id.rb_templates) {
                eventParams.put("collage", "Templates");
            } else if (checkedId == R.id.rb_freestyle) {
                eventParams.put("collage", "Freestyle");
            }
        } else {
            if (checkedId == R.id.rb_templates) {
                eventParams.put("Jigsaw", "Templates");
            } else if (checkedId == R.id.rb_splicing) {
                eventParams.put("Jigsaw", "Splicing");
            } else if (checkedId == R.id.rb_freestyle) {
                eventParams.put("Jigsaw", "Freestyle");
            } else {
                eventParams.put("Jigsaw", null);
            }
        }
    }

    public void loadImageAsync(LifecycleOwner owner, String path, Consumer<Bitmap> callback) {
        // The selected image is captured before the load starts, so the loaded bitmap goes to the
        // image that was current at call time, even if the selection changes meanwhile.
        Image image = getCurrentImage();
        BitmapLoader.loadBitmapAsyncRemote(owner, path,
                bitmap -> updateImageBitmap(image, path, callback, bitmap));
    }

    private void updateImageBitmap(Image image, String path, Consumer<Bitmap> resultCallback, Bitmap bitmap) throws Throwable {
        // The image is reset to the new path and bitmap before imageChangedData fires, so
        // observers see the new state.
        image.reset(path, bitmap);
        imageChangedData.setEvent(image);
        resultCallback.accept(bitmap);
    }

    public void onRotateEvent(RotateEvent event, boolean isFree) {
        if (rotate == null) {
            return;
        }

        // The Rotate is changed in place, and rotateChangedData then emits that same object.
        switch (event) {
            case CW:
                rotateClockwise(isFree);
                break;
            case CCW:
                rotateCounterClockwise(isFree);
                break;
            case FLIP_X:
                flipX(isFree);
                break;
            case FLIP_Y:
                flipY(isFree);
                break;
        }
        rotateChangedData.setEvent(rotate);
    }

    public final void rotateCounterClockwise(boolean isFree) {
        // The angle is wrapped into 0 to 359. In free mode, a remainder is then rounded up to the
        // next multiple of 90; for example, 100 becomes 10 and then 90.
        rotate.degree -= 90;
        if (rotate.degree < 0) {
            rotate.degree += 360;
        }
        if (isFree) {
            if (rotate.degree % 90 != 0) {
                rotate.degree = 90 - rotate.degree % 90 + rotate.degree;
            }
        }
    }

    public final void rotateClockwise(boolean isFree) {
        // In free mode, after wrapping, the angle is rounded down to a multiple of 90; for
        // example, 100 becomes 190 and then 180.
        rotate.degree += 90;
        if (rotate.degree >= 360) {
            rotate.degree -= 360;
        }
        if (isFree) {
            rotate.degree = rotate.degree - rotate.degree % 90;
        }
    }

    // 图片接近竖向旋转时，水平与垂直翻转方向互换
    public final void flipX(boolean isFree) {
        // In fixed mode, 270 gives 270 % 180 = 90, which lies inside (45, 135), so isFlipY
        // toggles; 30 toggles isFlipX. Free mode always toggles the named axis.
        if (!isFree) {
            float rotate90 = rotate.degree % 180;
            if (45 < rotate90 && rotate90 < 135) {
                rotate.isFlipY = !rotate.isFlipY;
            } else {
                rotate.isFlipX = !rotate.isFlipX;
            }
        } else {
            rotate.isFlipX = !rotate.isFlipX;
        }
    }

    public final void flipY(boolean isFree) {
        // This mirrors flipX; for example, in fixed mode a 100-degree image toggles isFlipX
        // instead of isFlipY.
        if (!isFree) {
            float rotate90 = rotate.degree % 180;
            if (45 < rotate90 && rotate90 < 135) {
                rotate.isFlipX = !rotate.isFlipX;
            } else {
                rotate.isFlipY = !rotate.isFlipY;
            }
        } else {
            rotate.isFlipY = !rotate.isFlipY;
        }
    }

    public void cacheThumbnail(final String path, final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The thumbnail is 72dp wide, and its height keeps the aspect ratio; on a 3x screen, 216px
        // of width for a 4000x3000 bitmap gives 162px of height. Null or recycled bitmaps are
        // skipped.
        int dstWidth = SystemBarUtils.dpToPx(72.0F);
        int dstHeight = dstWidth * bitmap.getHeight() / bitmap.getWidth();
        Bitmap thumbnail = PrintImageUtils.resizeImage(bitmap, dstWidth, dstHeight);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The thumbnail is encoded as PNG, which ignores the quality value, then decoded back into
        // a new bitmap that is stored with the path.
        thumbnail.compress(Bitmap.CompressFormat.PNG, 30, out);
        byte[] bytes = out.toByteArray();
        cutThumbnails.add(new CutThumbnailEntity(path, BitmapFactory.decodeByteArray(bytes, 0, bytes.length)));
    }

    public void selectImage(Image image, Rotate rotate) {
        Image selected = getCurrentImage();
        // Images are compared by reference, so selecting the same image again keeps the existing
        // rotate, even if another Rotate is passed.
        if (selected != image) {
            currentImageData.setValue(image);
            this.rotate = rotate;
        }
    }

    public void clearSelection() {
        currentImageData.setValue(null);
        rotate = null;
    }

    public void adjustColor(int brightness, int contrast) {
        Image image = getCurrentImage();
        // Nothing happens when no image is selected or when both values are unchanged. Otherwise
        // the filtered bitmap is rebuilt from the original.
        if (image == null || image.brightness == brightness && image.contrast == contrast) {
            return;
        }
        image.brightness = brightness;
        image.contrast = contrast;
        image.filterBitmap = renderFilter(image);
        filterChangedData.setEvent(image);
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    public void setTemplate(int template) {
        // For example, pictureCount 4 and template index 2 give "4-3", so setPictureCount should
        // run first.
        templateName = pictureCount + "-" + (template + 1);
    }

    public void trackDownloadResult(boolean success) {
        DownloadResultEvent e = new DownloadResultEvent();
        e.setFuncType("拼图");
        e.setSuccess(success);
        DownloadResultEvent.trackEvent(e);
    }

    public void trackCollage() {
        // Sends whatever onLayoutChecked has stored in eventParams, under the event name for the
        // current mode.
        if (MultiImageEditActivity.isSelvoLia) {
            Analytics.reportEventWithParams("ac_SelvoLia_Collage", eventParams);
        } else {
            Analytics.reportEventWithParams("ac_picturePrinting_Jigsaw", eventParams);
        }
    }

    @SuppressLint("CheckResult")
    public void saveBitmap(AppCompatActivity activity, Bitmap bitmap, Consumer<Boolean> callback) {
        // The save runs in a Single bound to the activity lifecycle. A null or recycled bitmap
        // reports false without saving, true means the gallery call returned non-null, and errors
        // are printed and reported as false.
        ActivityLifecycleBinder.bindActivityLifecycle(activity,
                Single.<Boolean>create(emitter -> {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        emitter.onSuccess(ImageFileUtil.saveBitmapToGallery(activity, bitmap) != null);
                    } else {
                        emitter.onSuccess(false);
                    }
                }),
                callback)
                .subscribe(saved -> callback.accept(saved), error -> {
                    error.printStackTrace();
                    callback.accept(false);
                });
    }

    public void applyFilter(FilterInfo filterInfo) {
        Image image = getCurrentImage();
        // Choosing the current filter again is ignored; otherwise the id, the GPU filter and the
        // filtered bitmap are updated together.
        if (image == null || image.filterId == filterInfo.id) {
            return;
        }

        image.filterId = filterInfo.id;
        image.gpuFilter = FilterFactory.createFilter(filterInfo.id);
        image.filterBitmap = renderFilter(image);
        filterChangedData.setEvent(image);
    }

    public Bitmap renderFilter(Image image) {
        // Rendering always starts from oriBitmap, so filter and colour changes replace each other
        // rather than stack.
        return BitmapOps.applyFilterForEdit(image.oriBitmap,
                image.gpuFilter, image.brightness, image.contrast,
                -1, image.filterId);
    }

    public Bitmap renderRotated(@NonNull Image image, @NonNull Rotate rotate) {
        // At most one flip is applied as a bitmap operation. The rotate call's last argument is
        // true only when filtered is a flipped copy rather than image.filterBitmap itself. With no
        // flip and 0 degrees, filterBitmap is returned unchanged; with both flips, 90 degrees
        // becomes 270.
        Bitmap filtered = image.filterBitmap;
        float degree = rotate.degree;
        // 同时水平和垂直翻转等同于旋转 180 度
        if (rotate.isFlipX && rotate.isFlipY) {
            degree += 180;
        } else if (rotate.isFlipX) {
            filtered = ImageUtils2.flipHorizontal(filtered, false);
        } else if (rotate.isFlipY) {
            filtered = ImageUtils2.flipVertical(filtered, false);
        }
        if (degree != 0) {
            filtered = ImageUtils2.rotate(filtered, degree, filtered != image.filterBitmap);
        }
        return filtered;
    }

    public Map<String, String> getParams() {
        return eventParams;
    }

    public EventLiveData<Image> getFilterChangedData() {
        return filterChangedData;
    }

    public List<CutThumbnailEntity> getCutThumbnails() {
        return cutThumbnails;
    }

}
