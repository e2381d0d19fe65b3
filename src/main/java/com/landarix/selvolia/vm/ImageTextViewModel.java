/*
 * Edits an image with text. The text, size, typeface, filter, tone, flips and rotation live in an
 * ImageText kept in the SavedStateHandle, and three bitmaps are derived from it. filteredBitmap
 * applies the filter, brightness and contrast to sourceBitmap. transformedBitmap flips and rotates
 * the filtered one, or the source if there is none. A filter or tone change rebuilds both in that
 * order, a flip or rotation rebuilds only the last, and getDisplayBitmap picks the furthest stage
 * present.
 */
package com.landarix.selvolia.vm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import io.reactivex.rxjava3.functions.Consumer;

import app.printer2.BitmapLoader;
import app.printer2.PrintImageUtils;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.selvolia.model.entity.ImageText;
import com.landarix.imgpanel.RotateEvent;
import com.landarix.imgpanel.model.entity.CutThumbnailEntity;
import com.landarix.imgpanel.model.entity.FilterInfo;
import com.landarix.yxslib.util.ImageUtils2;
import com.landarix.yxslib.util.SystemBarUtils;

import app.panel.BitmapOps;
import app.panel.FilterFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import typeface.TypefacePrefs;

public class ImageTextViewModel extends BaseViewModel {
  public static final String IMAGE_TEXT_KEY = "imageText";

  public LifecycleOwner lifecycleOwner;
  public final ImageText imageText;
  public GPUImageFilter filter;
  public Bitmap sourceBitmap;
  public Bitmap filteredBitmap;
  public Bitmap transformedBitmap;
  public final List<CutThumbnailEntity> thumbnails = new ArrayList<>();

  public ImageTextViewModel(SavedStateHandle savedState) {
    super(savedState);
    // A new ImageText starts with text size 10 and the selected typeface from TypefacePrefs, and
    // is put under IMAGE_TEXT_KEY. A restored one gets its filter rebuilt from filterId, but no
    // bitmap exists until loadImage runs.
    if (!savedState.contains(IMAGE_TEXT_KEY)) {
      imageText = new ImageText();
      imageText.textSize = 10;
      imageText.typefaceId = (String) TypefacePrefs.readTypeface("selectedId");
      savedState.set(IMAGE_TEXT_KEY, imageText);
    } else {
      imageText = Objects.requireNonNull((ImageText) savedState.get(IMAGE_TEXT_KEY));
      filter = FilterFactory.createFilter(imageText.filterId);
    }
  }

  public void loadImage(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;

    if (imageText != null && !TextUtils.isEmpty(imageText.path)) {
      BitmapLoader.loadBitmapAsync(this.lifecycleOwner, imageText.path, bitmap -> {
        // A null result is ignored and leaves every bitmap as it was. The filtered bitmap is built
        // before the transformed one because the transform reads filteredBitmap.
        if (bitmap != null) {
          sourceBitmap = bitmap;
          regenerateFilteredBitmap();
          regenerateTransformedBitmap();
          putThumbnail(imageText.path, sourceBitmap);
        }
      });
    }
  }

  public final void regenerateFilteredBitmap() {
    // The identity check keeps the source from being recycled when the filtered result is the same
    // object.
    if (filteredBitmap != null && filteredBitmap != sourceBitmap) {
      filteredBitmap.recycle();
    }
    filteredBitmap = BitmapOps.applyFilterForEdit(sourceBitmap, filter, imageText.brightness, imageText.contrast, -1, imageText.filterId);
  }

  public final void regenerateTransformedBitmap() {
    // Only a bitmap not shared with the filtered or source stage is recycled.
    if (transformedBitmap != null && transformedBitmap != filteredBitmap && transformedBitmap != sourceBitmap) {
      transformedBitmap.recycle();
    }

    Bitmap bitmap = filteredBitmap != null ? filteredBitmap : sourceBitmap;

    // Flipping both axes equals a half turn, so 180 is added instead: degree 90 with both flips
    // rotates by 270.
    if (imageText.isFlipX && imageText.isFlipY) {
      transformedBitmap = ImageUtils2.rotate(bitmap, imageText.degree + 180.0F, false);
    } else if (imageText.isFlipX) {
      transformedBitmap = ImageUtils2.flipHorizontal(bitmap, false);
      transformedBitmap = ImageUtils2.rotate(transformedBitmap, imageText.degree, true);
    } else if (imageText.isFlipY) {
      transformedBitmap = ImageUtils2.flipVertical(bitmap, false);
      transformedBitmap = ImageUtils2.rotate(transformedBitmap, imageText.degree, true);
    } else {
      transformedBitmap = ImageUtils2.rotate(bitmap, imageText.degree, false);
    }
  }

  public void replaceImage(LifecycleOwner lifecycleOwner, String localPath, Consumer<Bitmap> consumer) {
    imageText.resetImage(localPath);
    filter = null;
    // The old source is kept here and recycled only in the callback, after the new bitmap replaces
    // it. Filtered and transformed bitmaps are recycled and cleared, so getDisplayBitmap shows the
    // new source until a regenerate call.
    Bitmap old = sourceBitmap;
    BitmapLoader.loadBitmapAsync(lifecycleOwner, localPath, bitmap -> {
      sourceBitmap = bitmap;
      if (old != null) {
        old.recycle();
      }
      if (filteredBitmap != null) {
        filteredBitmap.recycle();
        filteredBitmap = null;
      }
      if (transformedBitmap != null) {
        transformedBitmap.recycle();
        transformedBitmap = null;
      }
      consumer.accept(bitmap);
    });
  }

  public void setFilter(FilterInfo info) {
    // The same id returns early and keeps the current bitmaps.
    if (imageText.filterId == info.id) {
      return;
    }

    imageText.filterId = info.id;
    filter = FilterFactory.createFilter(imageText.filterId);
    regenerateFilteredBitmap();
    regenerateTransformedBitmap();
  }

  public void setBrightnessAndContrast(int brightness, int contrast) {
    if (imageText.brightness == brightness && imageText.contrast == contrast) {
      return;
    }

    imageText.brightness = brightness;
    imageText.contrast = contrast;
    regenerateFilteredBitmap();
    regenerateTransformedBitmap();
  }

  public int getBrightness() {
    return imageText.brightness;
  }

  public int getContrast() {
    return imageText.contrast;
  }

  public void rotate(RotateEvent event) {
    switch (event) {
      case FLIP_X:
        imageText.isFlipX = !imageText.isFlipX;
        break;
      case FLIP_Y:
        imageText.isFlipY = !imageText.isFlipY;
        break;
      case CW:
        // degree is not wrapped, so four CW events leave it 360 above where it started.
        imageText.degree += 90.0F;
        break;
      case CCW:
        imageText.degree -= 90.0F;
        break;
    }
    // Flips and rotation don't affect filteredBitmap, so only the last stage is rebuilt.
    regenerateTransformedBitmap();
  }

  public Bitmap getDisplayBitmap() {
    return transformedBitmap != null ? transformedBitmap : (filteredBitmap != null ? filteredBitmap : sourceBitmap);
  }

  public void putThumbnail(String path, Bitmap bitmap) {
    if (bitmap == null || bitmap.isRecycled()) {
      return;
    }

    int thumbSize = SystemBarUtils.dpToPx(72.0F);
    int newWidth = thumbSize;
    // Height keeps the aspect ratio with integer division. With 72 dp at 216 px, an 800x600 image
    // gives 216x162.
    int newHeight = thumbSize * bitmap.getHeight() / bitmap.getWidth();
    Bitmap thumb = PrintImageUtils.resizeImage(bitmap, newWidth, newHeight);
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    // PNG is lossless and ignores the quality value, and decoding the bytes gives the thumbnail
    // that is stored.
    thumb.compress(Bitmap.CompressFormat.PNG, 30, output);
    byte[] result = output.toByteArray();
    thumb = BitmapFactory.decodeByteArray(result, 0, result.length);

    // A path already present has its thumbnail replaced in place, so putThumbnail never adds a
    // second entry for a path and keeps first-insertion order.
    for (CutThumbnailEntity entity : thumbnails) {
      if (entity.id.equals(path)) {
        entity.thumbnail = thumb;
        return;
      }
    }

    thumbnails.add(new CutThumbnailEntity(path, thumb));
  }

  public String getText() {
    return imageText.text;
  }

  public void setText(String text) {
    imageText.text = text;
  }

  public String getPath() {
    return imageText.path;
  }

  public int getTextSize() {
    return imageText.textSize;
  }

  public void setTextSize(int textSize) {
    imageText.textSize = textSize;
  }

  public String getTypefaceId() {
    return imageText.typefaceId;
  }

  public void setTypefaceId(String typefaceId) {
    imageText.typefaceId = typefaceId;
  }

  public int getFilterId() {
    return imageText.filterId;
  }

  public List<CutThumbnailEntity> getThumbnails() {
    return thumbnails;
  }
}
