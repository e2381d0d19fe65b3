/*
 * Loads an image from a stored path and saves bitmaps, each on an RxJava Single tied to a
 * lifecycle owner. The callbacks get the result, or null on any error. setImagePath must be called
 * before requestImage, because loadImage reads the field when the Single runs.
 */
package com.landarix.label.vm;

import app.util.rx.LifecycleOwnerBinder;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.yxslib.util.ImageUtils2;

public class LabelCropViewModel extends BaseViewModel {

  public String imagePath;

  public LabelCropViewModel(SavedStateHandle savedStateHandle) {
    super(savedStateHandle);
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public void requestImage(LifecycleOwner lifecycleOwner, Consumer<Bitmap> callback) {
    // fromCallable defers the decode until subscription.
    Single<Bitmap> imageSingle = Single.fromCallable(this::loadImage);
    LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, imageSingle, callback)
        .subscribe(callback::accept, error -> callback.accept(null));
  }

  public final Bitmap loadImage() throws Exception {
    return ImageUtils2.decodeWithMaxTextureSize(imagePath);
  }

  public void saveBitmapAsync(LifecycleOwner lifecycleOwner, Bitmap bitmap, Consumer<String> callback) {
    // The callback receives the path returned by the save, or null if saving throws.
    Single<String> single = Single.fromCallable(() -> ImageFileUtil.saveBitmapWithGeneratedName(bitmap));
    LifecycleOwnerBinder.bindLifecycleOwner(lifecycleOwner, single, callback)
        .subscribe(callback::accept, error -> callback.accept(null));
  }
}
