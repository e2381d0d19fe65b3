/*
 * Holds the bitmap to crop and the list of crop ratios. It turns a chosen ratio into a width and
 * height pair, then crops and saves the bitmap. The saved filename, or null on any failure, is
 * reported through a callback. loadRatios must run before getRatioSize, which reads the cached
 * list. Cropping runs through BitmapOps asynchronously, and the file save runs on an io thread
 * bound to the owner's lifecycle.
 */
package com.landarix.imgpanel.vm;

import app.panel.BitmapOps;

import app.printer2.PrinterUtils;

import app.rx.lifecycle.LifecycleObservables;

import callbacks.SchedulerHelper;

import loginEmailConfirm.ParamsUtil;

import io.reactivex.rxjava3.core.Single;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;

import androidx.core.util.Consumer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.LifecycleOwner;

import com.landarix.basiclib.manager.ImageFileUtil;
import com.landarix.basicres.model.entity.CropRatio;
import com.landarix.basicres.vm.BaseViewModel;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ImgPanelCropViewModel extends BaseViewModel {

  public ParamsUtil cropRatioSource = new ParamsUtil(0);

  public Bitmap bitmap;
  public List<CropRatio> ratios;

  public ImgPanelCropViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public List<CropRatio> loadRatios() {
    // The returned list depends on PrinterUtils.isSpecialOrSimulated() and is cached in ratios for
    // getRatioSize.
    ratios = cropRatioSource.loadCropRatios(PrinterUtils.isSpecialOrSimulated());
    return ratios;
  }

  /**
   * The result is ratio weights, not pixels. A 3:4 entry gives Size(3, 4). An entry with a
   * non-positive weight falls back to the bitmap's own size, so a 4000x3000 bitmap gives
   * Size(4000, 3000). position must be within ratios.
   */
  public Size getRatioSize(int position) {
    if (bitmap == null) return new Size(0, 0);
    CropRatio r = ratios.get(position);
    int w = r.widthWeight;
    int h = r.heightWeight;
    if (w <= 0 || h <= 0) {
      w = bitmap.getWidth();
      h = bitmap.getHeight();
    }
    return new Size(w, h);
  }

  public void cropBitmap(
      LifecycleOwner owner, RectF orientedRect, Consumer<String> callback) {
    if (orientedRect == null) {
      callback.accept(null);
      return;
    }

    if (bitmap == null || bitmap.isRecycled()) {
      callback.accept(null);
      return;
    }

    // A rect of exactly 0,0 to 1,1 covers the whole image, so the crop is skipped and the bitmap
    // is saved as it is.
    if (orientedRect.left == 0 && orientedRect.top == 0
        && orientedRect.right == 1 && orientedRect.bottom == 1) {
      callback.accept(ImageFileUtil.saveBitmapWithGeneratedName(bitmap));
      return;
    }

    // The cropped result, which may be null, goes to deliverCrop for saving.
    BitmapOps.cropBitmapAsync(owner, orientedRect, bitmap, false, false, croppedBitmap ->
        this.deliverCrop(owner, callback, croppedBitmap));
  }

  private void deliverCrop(
      LifecycleOwner owner, Consumer<String> callback, Bitmap croppedBitmap) {
    if (croppedBitmap == null) {
      callback.accept(null);
      return;
    }

    // Wrapping the save in a Single moves the file write off the calling thread; any error is
    // reported to the callback as null.
    Single<String> single = Single.create(e -> e.onSuccess(ImageFileUtil.saveBitmapWithGeneratedName(croppedBitmap)));
    Disposable disposable = SchedulerHelper.applySchedulers(
            single.compose(LifecycleObservables.bindSingleUntilDestroy(owner)).subscribeOn(Schedulers.io()), callback)
        .subscribe(
            filename -> callback.accept(filename),
            error -> callback.accept(null));
    // Kept in compositeDisposable alongside the view model's other subscriptions, so the save can
    // be disposed together with them.
    compositeDisposable.add(disposable);
  }
}
