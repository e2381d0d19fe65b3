/*
 * Covers the view with a staggered grid of one watermark bitmap, decoded once per constructor.
 * Columns start half a bitmap left of the edge and step by the bitmap width plus
 * horizontalSpacing. Rows step by the bitmap height plus verticalSpacing, with odd and even
 * columns shifted by different amounts so neighbouring columns do not line up.
 */
package com.landarix.image.ai.cutout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import app.base2.MessageResources;

import androidx.annotation.Nullable;

public class WaterMarkView extends View {
  public Bitmap watermark;
  public Paint paint;
  public int horizontalSpacing = SystemBarUtils.dpToPx(65);
  public int verticalSpacing = SystemBarUtils.dpToPx(30);
  public int watermarkWidth, watermarkHeight;

  public final void loadWatermark() {
    watermark = BitmapFactory.decodeResource(getResources(), MessageResources.drawable.watermark);
    watermarkWidth = watermark.getWidth();
    watermarkHeight = watermark.getHeight();
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  public WaterMarkView(Context context) {
    super(context);
    loadWatermark();
  }

  public WaterMarkView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    loadWatermark();
  }

  public WaterMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadWatermark();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int bitmapWidth = watermark.getWidth();
    int bitmapHeight = watermark.getHeight();

    int leftX = -bitmapWidth / 2;

    // The count uses integer division. A 1000 px view with a 100 px bitmap and 200 px spacing gets
    // (1000 - 50) / 300 + 1 = 4 columns, at x = -50, 250, 550 and 850.
    for (int i = 0, wcount = (getWidth() - bitmapWidth / 2) / (bitmapWidth + horizontalSpacing) + 1; i < wcount; ++i) {
      for (int j = 0, hcount = (getHeight() - bitmapHeight / 2) / (bitmapHeight + verticalSpacing) + 1; j < hcount; ++j) {
        int x = (bitmapWidth + horizontalSpacing) * i + leftX;
        // Odd columns start bitmapHeight / 1.6 above the top edge. Even columns start bitmapHeight
        // / 4 below it, using integer division.
        double offset = i % 2 == 1 ? bitmapHeight / 1.6 : -(bitmapHeight / 4);
        int y = (int) ((bitmapHeight + verticalSpacing) * j - offset);
        canvas.drawBitmap(watermark, x, y, paint);
      }
    }
  }
}
