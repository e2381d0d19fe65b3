/*
 * Image view that turns its normal measured size into a square. Each side is taken from the
 * measured width, or from the measured height when byWidth is false.
 */
package com.landarix.yxslib.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareImageView extends AppCompatImageView {

  /** whether to determine square size from its width */
  public boolean byWidth = true;

  public SquareImageView(@NonNull Context context) {
    super(context);
  }

  public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // super measures first, so the measured width and height respect the specs; for example
    // 300x200 becomes 300x300 with byWidth true, or 200x200 with false.
    int size = byWidth ? getMeasuredWidth() : getMeasuredHeight();
    setMeasuredDimension(size, size);
  }

  /**
   * Only stores the flag, so it takes effect at the next measure pass.
   */
  public void setByWidth(boolean byWidth) {
    this.byWidth = byWidth;
  }
}
