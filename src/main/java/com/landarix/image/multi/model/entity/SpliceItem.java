/*
 * A plain holder that groups an id, an image, its rotation and a bitmap, with no behavior of its
 * own.
 */
package com.landarix.image.multi.model.entity;

import android.graphics.Bitmap;

import com.landarix.image.common.model.entity.Rotate;
import com.landarix.imgpanel.model.entity.Image;

public class SpliceItem {
  public long id;
  public Image image;
  public Rotate rotate;
  public Bitmap bitmap;

  public SpliceItem(long id, Image image, Rotate rotate, Bitmap bitmap) {
    this.id = id;
    this.image = image;
    this.rotate = rotate;
    this.bitmap = bitmap;
  }
}
