/*
 * Material ShapeableImageView that makes its normal measured size square. The side is the measured
 * width by default, or the measured height once byWidth is false.
 */
package com.landarix.yxslib.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquareShapeableImageView extends ShapeableImageView {

  /** whether to determine square size from its width */
  public boolean byWidth = true;

  public SquareShapeableImageView(@NonNull Context context) {
    super(context);
  }

  public SquareShapeableImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareShapeableImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The sizes are read after super has measured; a 300x200 result becomes 300x300 when byWidth
    // is true, or 200x200 when it is false.
    int size = byWidth ? getMeasuredWidth() : getMeasuredHeight();
    setMeasuredDimension(size, size);
  }

  /**
   * Stores the flag only; a view already laid out keeps its size until it is measured again.
   */
  public void setByWidth(boolean byWidth) {
    this.byWidth = byWidth;
  }
}
