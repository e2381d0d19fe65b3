/*
 * Holds one editable Image and four integer adjustment levels (sharpen, brightness, contrast,
 * saturation), and rebuilds the Image's filterBitmap through BitmapOps whenever a level changes.
 * setBitmap must run first, because it creates the Image that applyAdjustments writes into.
 * setAdjustment keeps the view model's fields and the Image in step. The plain setters store a
 * level without refiltering.
 */
package com.landarix.imgpanel.vm;

import app.panel.BitmapOps;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.SavedStateHandle;

import com.landarix.basicres.vm.BaseViewModel;
import com.landarix.imgpanel.model.datasource.AdjustItemProvider;
import com.landarix.imgpanel.model.entity.AdjustItemEntity;
import com.landarix.imgpanel.model.entity.Image;

import java.util.List;

public class ImgPanelAdjustViewModel extends BaseViewModel {

  /**
   * Supplies the adjustment entries for the list; getAdjustItems passes the caller's Context
   * straight through to it.
   */
  public final AdjustItemProvider dataSource = new AdjustItemProvider(0);

  public Bitmap sourceBitmap;
  public Image image;

  public int sharpen;
  public int brightness;
  public int contrast;
  public int saturation;

  public ImgPanelAdjustViewModel(SavedStateHandle savedState) {
    super(savedState);
  }

  public void setBitmap(Bitmap sourceBitmap) {
    this.sourceBitmap = sourceBitmap;
    // Each call replaces the Image, so filtered output made for an earlier bitmap is dropped,
    // while the four level fields keep their current values.
    this.image = new Image(null, sourceBitmap);
  }

  public Bitmap getBitmap() {
    return sourceBitmap;
  }

  public List<AdjustItemEntity> getAdjustItems(Context context) {
    return dataSource.createAdjustItems(context);
  }

  // position: 0 sharpen, 1 brightness, 2 contrast, 3 saturation
  public void setAdjustment(int position, int value) {
    // An unchanged value returns early and skips the costly refilter. For example, with brightness
    // at 10, setAdjustment(1, 10) does nothing, while setAdjustment(1, 20) stores 20 and refilters
    // with the current sharpen, 20, contrast and saturation. A position outside 0 to 3 matches no
    // case and changes nothing.
    switch (position) {
      case 0: {
        if (sharpen == value) return;
        this.sharpen = value;
        applyAdjustments(value, brightness, contrast, saturation);
      } break;
      case 1: {
        if (brightness == value) return;
        this.brightness = value;
        applyAdjustments(sharpen, value, contrast, saturation);
      } break;
      case 2: {
        if (contrast == value) return;
        this.contrast = value;
        applyAdjustments(sharpen, brightness, value, saturation);
      } break;
      case 3: {
        if (saturation == value) return;
        this.saturation = value;
        applyAdjustments(sharpen, brightness, contrast, value);
      } break;
    }
  }

  /**
   * Requires setBitmap to have run, since image is otherwise null. This method updates only the
   * Image, not this view model's level fields.
   */
  public void applyAdjustments(int sharpen, int brightness, int contrast, int saturation) {
    image.sharpen = sharpen;
    image.brightness = brightness;
    image.contrast = contrast;
    image.saturation = saturation;
    image.filterBitmap = applyFilter(image);
  }

  /**
   * Filtering always starts from the Image's oriBitmap, not the previous filterBitmap, so each
   * result depends only on that bitmap and the four current levels.
   */
  private Bitmap applyFilter(Image image) {
    return BitmapOps.applyAdjustments(image.oriBitmap, image.sharpen, image.brightness, image.contrast, image.saturation);
  }

  public Image getImage() {
    return image;
  }

  public int getSharpen() {
    return sharpen;
  }

  /**
   * These setters neither refilter nor touch the Image. A later setAdjustment with the same value
   * then returns early, and the Image keeps its old level.
   */
  public void setSharpen(int sharpen) {
    this.sharpen = sharpen;
  }

  public int getBrightness() {
    return brightness;
  }

  public void setBrightness(int brightness) {
    this.brightness = brightness;
  }

  public int getContrast() {
    return contrast;
  }

  public void setContrast(int contrast) {
    this.contrast = contrast;
  }

  public int getSaturation() {
    return saturation;
  }

  public void setSaturation(int saturation) {
    this.saturation = saturation;
  }
}
