/*
 * Fills the whole view with a repeating tile bitmap, decoded once per constructor and drawn at its
 * own pixel size starting from the top-left corner.
 */
package com.landarix.image.ai.cutout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.base2.MessageResources;

import androidx.annotation.Nullable;

public class MosaicBgView extends View {
  public Bitmap tile;
  public int tileWidth, tileHeight;

  public final void loadTile() {
    tile = BitmapFactory.decodeResource(getResources(), MessageResources.drawable.mosaic_tile);
    tileWidth = tile.getWidth();
    tileHeight = tile.getHeight();
  }

  public MosaicBgView(Context context) {
    super(context);
    loadTile();
  }

  public MosaicBgView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    loadTile();
  }

  public MosaicBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadTile();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int w = getWidth();
    int h = getHeight();
    // Ceiling division covers a partial last column and row, which the canvas clips at the edge. A
    // 1080 px view with a 40 px tile gets 27 columns; a 1090 px view gets 28.
    int ws = (int) Math.ceil((float) w / tileWidth);
    int hs = (int) Math.ceil((float) h / tileHeight);
    for (int i = 0; i < ws; i++) {
      for (int j = 0; j < hs; j++) {
        int x = i * tileWidth;
        int y = j * tileHeight;
        canvas.drawBitmap(tile, null, new Rect(x, y, x + tileWidth, y + tileHeight), null);
      }
    }
  }
}
