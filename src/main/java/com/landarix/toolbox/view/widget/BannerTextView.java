/*
 * Draws one character centred in the view, either upright or turned a quarter turn
 * counter-clockwise. onMeasure fixes the height first, either the exact size given or a 50 dp
 * default resolved against the spec. It then binary-searches the paint's text size so the glyph
 * height fits that height, and only then derives the width from the fitted paint. onDraw reuses
 * the same paint, so the size chosen while measuring is the size drawn. setText and setOrientation
 * request a new layout so the size and width are refitted.
 */
package com.landarix.toolbox.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RestrictTo;

import com.landarix.yxslib.util.SystemBarUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.Nullable;

/**
 * 自定义的横向文字 or 纵向文字控件。设置此控件，将让其左右或上下居中。
 *
 */

public class BannerTextView extends View {
  public static final int ORIENTATION_HORIZONTAL = 0;
  public static final int ORIENTATION_VERTICAL = 1;

  /**
   * Shared by measuring and drawing; fitTextToHeight overwrites its text size on every measure
   * pass.
   */
  public TextPaint paint;
  /**
   * Only ORIENTATION_HORIZONTAL takes the horizontal branches; any other value is drawn and
   * measured as vertical.
   */
  public int orientation;
  public char text;

  public BannerTextView(final Context context) {
    super(context);
    initPaint();
  }

  public BannerTextView(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public BannerTextView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  /**
   * Full ascent-to-descent span plus a twentieth of the text size as margin, e.g. size 40 adds 2
   * px; used both for fitting and as the width of the vertical form.
   */
  private float getTextHeight() {
    Paint.FontMetrics fm = paint.getFontMetrics();
    return fm.descent - fm.ascent + paint.getTextSize() / 20;
  }

  // Binary search for the largest text size whose height fits into the given height.
  public final void fitTextToHeight(int height) {
    // Invariant: left is always a size whose height fits (0 trivially) and right is never tested,
    // so the result is below height; e.g. height 100 first tries 50, then 75 or 25. A height of 0
    // skips the loop and gives size 0.
    int left = 0;
    int right = height;
    int size = height / 2;
    while (left + 1 < right) {
      paint.setTextSize(size);
      float textHeight = getTextHeight();
      if (textHeight > height) {
        right = size;
      } else {
        left = size;
      }
      size = (left + right) / 2;
    }
    // The last size tried may have overflowed, so the last known fitting size is applied
    // explicitly.
    paint.setTextSize(left);
  }

  public final void initPaint() {
    paint = new TextPaint();
    paint.setAntiAlias(true);
    paint.setColor(Color.BLACK);
    // With centre alignment the x passed to drawText is the glyph's horizontal middle.
    paint.setTextAlign(Paint.Align.CENTER);
  }

  @Override
  public void onDraw(final Canvas canvas) {
    super.onDraw(canvas);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    final String textStr = String.valueOf(text);
    Paint.FontMetrics fm = paint.getFontMetrics();
    if (orientation == ORIENTATION_HORIZONTAL) {
      // Placing the baseline at height/2 - (top + bottom)/2 centres the top-bottom box, e.g. top
      // -40 and bottom 10 put the baseline 15 px below the centre.
      canvas.drawText(textStr, width / 2f, height / 2f - (fm.top + fm.bottom) / 2f, paint);
    } else {
      canvas.save();
      // After rotate(-90) and translate(-height, 0), local x runs bottom-to-top along the view's
      // height and local y runs across its width, so the two halves swap roles in drawText.
      canvas.rotate(-90);
      canvas.translate(-height, 0);
      canvas.drawText(textStr, height / 2f, width / 2f - (fm.top + fm.bottom) / 2f, paint);
      // Restoring keeps the rotation from leaking into later drawing on this canvas.
      canvas.restore();
    }
  }

  @Override
  public void onMeasure(final int hMeasureSpec, final int vMeasureSpec) {
    int finalHeight;
    if (MeasureSpec.getMode(vMeasureSpec) == MeasureSpec.EXACTLY) {
      finalHeight = MeasureSpec.getSize(vMeasureSpec);
    } else {
      int defaultHeight = SystemBarUtils.dpToPx(50);
      // Without an exact height, the larger of the minimum height and 50 dp is clamped by
      // resolveSize to any AT_MOST limit.
      finalHeight = resolveSize(Math.max(getMinimumHeight(), defaultHeight), vMeasureSpec);
    }
    // The width depends on the fitted text size, so fitting has to happen before the width is
    // computed.
    fitTextToHeight(finalHeight);

    int naturalWidth;
    if (orientation == ORIENTATION_HORIZONTAL) {
      naturalWidth = (int) Math.ceil(paint.measureText(String.valueOf(text)));
    } else {
      // Turned on its side, the glyph's thickness across the view is its text height rather than
      // its advance width.
      naturalWidth = (int) Math.ceil(getTextHeight());
    }
    int finalWidth = resolveSize(Math.max(getMinimumWidth(), naturalWidth), hMeasureSpec);
    setMeasuredDimension(finalWidth, finalHeight);
  }

  public void setOrientation(final int orientation) {
    this.orientation = orientation;
    // The width depends on the orientation; a request is skipped while a layout pass is already
    // running.
    if (!isInLayout()) {
      requestLayout();
    }
  }

  public void setText(final char text) {
    this.text = text;
    // A new character alters the measured width and the drawn glyph; as with the orientation, a
    // layout request is not issued while a layout pass is running.
    if (!isInLayout()) {
      requestLayout();
    }
    invalidate();
  }

  @Retention(RetentionPolicy.SOURCE)
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
  public @interface LibraryScopeMarker {}
}
