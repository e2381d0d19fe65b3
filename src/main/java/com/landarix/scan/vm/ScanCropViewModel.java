/*
 * Loads the image at imagePath for cropping and produces the cropped result. Both steps are
 * wrapped in Single.fromCallable and bound to a LifecycleOwner with LifecycleOwnerBinder.
 * setImagePath must be called before loadImageAsync. Each method hands the listener a bitmap, or
 * null if decoding, cropping or scaling throws.
 */
package com.landarix.scan.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

public class ScanCropViewModel extends BaseViewModel {

    public String imagePath;

    public ScanCropViewModel(SavedStateHandle savedState) {
        super(savedState);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Any exception from decoding reaches the error callback, which passes null to the same
     * listener that normally gets the bitmap.
     */
    public void loadImageAsync(LifecycleOwner lifecycleOwner, Consumer<Bitmap> listener) {
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(this::loadImage), listener)
                .subscribe(bitmap -> listener.accept(bitmap), t -> {
                    listener.accept(null);
                });
    }

    private Bitmap loadImage() throws Exception {
        return ImageUtils2.decodeWithMaxTextureSize(imagePath);
    }

    public void cropImageAsync(LifecycleOwner lifecycleOwner, CropImageView cropImageView, Consumer<Bitmap> listener) {
        LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, Single.fromCallable(() -> {
            Bitmap bitmap = cropImageView.getCroppedImage();
            // scale down images larger than the maximum size on either side
            int maxTextureSize = SystemBarUtils.getScreenHeight();
            if (bitmap.getWidth() > maxTextureSize || bitmap.getHeight() > maxTextureSize) {
                bitmap = ImageUtils2.scaleToMaxSide(bitmap, maxTextureSize, true);
            }
            return bitmap;
        }), listener)
                .subscribe(bitmap -> listener.accept(bitmap), t -> {
                    listener.accept(null);
                });
    }
}
