/*
 * A draggable ruler. scrollOffset holds the centred position in ticks, so the value is
 * scrollOffset * scale / ticksPerUnit, and pixelOffset holds an extra pixel shift within a tick.
 * Touch moves change scrollOffset in steps gated by one tick spacing and report the value on every
 * move. On release, settleValue rounds by at most one tick, clamps, and animates pixelOffset back
 * to zero. onDraw draws ticks outward from the centre in both directions until the range end or
 * the screen edge. readAttributes must run before drawing because it creates the paint and derives
 * the starting offset.
 */
package com.landarix.toolbox.view.widget;

import res.R;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A ruler that can be dragged horizontally or vertically to pick a value.
 */

public class RulerView extends View {
  public final int defaultStart = 0;
  public final int defaultStep = 1;
  /**
   * Pixel distance between adjacent ticks; readAttributes sets it to 1 mm.
   */
  public float tickSpacing;
  public int minValue = 0;
  public int maxValue;
  /**
   * A long labelled tick falls on every multiple of this and a medium tick on each half, e.g. with
   * 10: long at 0, 10, 20, medium at 5, 15.
   */
  public int ticksPerUnit = 10;
  /**
   * Value covered by one full unit of ticks, so value = tick index / ticksPerUnit * scale.
   */
  public int scale;
  public int labelColor;
  public int textSize;
  public int lineWidth;
  public int tickColor;
  public int orientation;
  public int highlightColor;
  public int indicatorColor;
  public int imageResId;
  public Paint paint;
  public float currentValue = 0;
  /**
   * Font top-to-bottom height; it places labels and sets how far past the edges the vertical loops
   * keep drawing.
   */
  public int textHeight;
  public OnValueChangeListener listener = null;
  public float scrollOffset = 0;
  /**
   * Kept within one tick spacing while dragging, limited by applyScrollDelta to a tenth of the
   * height at a range end, and animated back to 0 on release.
   */
  public float pixelOffset = 0;
  /**
   * Reference touch point; it is reset only when the offset actually moves, so small drags
   * accumulate until they reach a tick spacing.
   */
  public float downX = 0, downY = 0;

  // Lowest value the ruler can be set to.
  public final int minStart = 3;

  // Horizontal padding
  public final int edgeOffset = SystemBarUtils.dpToPx(0);

  // Horizontal shift of the tick labels
  public final int labelOffset = SystemBarUtils.dpToPx(10);

  /**
   * Created lazily by animateToCenter and reused for every settle.
   */
  public ValueAnimator animator;
  public int borderWidth = SystemBarUtils.dpToPx(2);

  public RulerView(Context context) {
    this(context, null);
  }

  public RulerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public RulerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    readAttributes(context, attrs);
  }

  /**
   * Adds a fifth of the drag as resistance and caps the result at a tenth of the height, e.g.
   * height 500 caps at ±50 and a 100 px drag adds 20.
   */
  public final void applyScrollDelta(float delta) {
    int height = getHeight();
    float reduce = height / 10f;
    float newPixelOffset = pixelOffset + delta * 0.2f;
    if (Math.abs(newPixelOffset) > reduce) {
      if (newPixelOffset > 0) {
        newPixelOffset = reduce;
      } else {
        newPixelOffset = -reduce;
      }
    }
    pixelOffset = newPixelOffset;
  }

  public final void drawHorizontalRuler(Canvas canvas) {
    // draw center line
    paint.setColor(Color.RED);
    paint.setStrokeWidth(SystemBarUtils.dpToPx(2));
    canvas.drawLine(getWidth() / 2, getHeight(), (getWidth() / 2), getHeight() / 2, paint);

    // draw small lines
    paint.setColor(this.tickColor);
    paint.setStrokeWidth(this.lineWidth);
    int baseLength;
    float startX = getWidth() / 2 + pixelOffset;
    // Starts at the centre tick, with scrollOffset truncated to a whole index, and walks left.
    float startY = (int) scrollOffset;
    while (true) {
      // baseLength picks the tick's top as height * baseLength / 5: 1 marks a labelled tick drawn
      // to half height, 3 a medium tick to three fifths, 4 a short tick to four fifths; e.g. with
      // 10 per unit, index 20 is 1, 25 is 3 and 23 is 4.
      if (startY % (ticksPerUnit / 2) == 0) {
        if (startY % ticksPerUnit == 0) {
          baseLength = 1;
        } else {
          baseLength = 3;
        }
      } else {
        baseLength = 4;
      }
      if (baseLength == 1) {
        canvas.drawLine(startX, getHeight(), startX, getHeight() / 2, paint);
        // Float arithmetic, so index 20 with 10 per unit and scale 1 gives "2.0".
        String valueStr = Float.toString(startY / ticksPerUnit * scale);
        paint.setColor(this.labelColor);
        canvas.drawText(
            valueStr,
            startX - paint.measureText(valueStr) / 2,
            getHeight() / 2 - textHeight / 2,
            paint
        );
        // The same paint draws labels and ticks, so the tick colour is restored after every label.
        paint.setColor(this.tickColor);
      } else {
        canvas.drawLine(
            startX,
            getHeight(),
            startX,
            getHeight() * baseLength / 5,
            paint
        );
      }

      --startY;
      // The first index of minValue uses integer division, e.g. minValue 5, scale 2, 10 per unit
      // gives 20.
      if (startY < minValue / scale * ticksPerUnit) {
        break;
      }
      startX -= tickSpacing;
      // Drawing stops only once past the left edge by the width of a five-digit sample, so labels
      // cut by the edge still appear.
      float measureText = paint.measureText("10000");
      if (startX < 0f - measureText) {
        break;
      }
    }

    startX = getWidth() / 2 + pixelOffset;
    startY = (int) scrollOffset;
    while (true) {
      // Pre-incrementing keeps the right-hand loop from drawing the centre tick a second time.
      ++startY;
      if (startY > maxValue / scale * ticksPerUnit) {
        break;
      }
      startX += tickSpacing;
      //终点到了
      float measureText = paint.measureText("10000");
      if (startX > getWidth() + measureText) {
        break;
      }

      if (startY % (ticksPerUnit / 2) == 0) {
        if (startY % ticksPerUnit == 0) {
          baseLength = 1;
        } else {
          baseLength = 3;
        }
      } else {
        baseLength = 4;
      }

      if (baseLength == 1) {
        canvas.drawLine(
            startX,
            getHeight(),
            startX,
            getHeight() / 2,
            paint
        );
        String valueStr = Float.toString(startY / ticksPerUnit * scale);
        paint.setColor(this.labelColor);
        canvas.drawText(
            valueStr,
            startX - paint.measureText(valueStr) / 2,
            getHeight() / 2 - textHeight / 2,
            paint
        );
        paint.setColor(this.tickColor);
      } else {
        canvas.drawLine(
            startX,
            getHeight(),
            startX,
            getHeight() * baseLength / 5,
            paint
        );
      }
    }
  }

  public final void drawVerticalRuler(Canvas canvas) {
    // Decoded on every draw and placed flush right, centred vertically, as the pointer to the
    // selected tick.
    Bitmap bitmapDraw = BitmapFactory.decodeResource(getResources(), R.drawable.indicator);
    int bitmapWidth = bitmapDraw.getWidth();
    int bitmapHeight = bitmapDraw.getHeight();
    Rect src = new Rect(0, 0, bitmapWidth, bitmapHeight);
    Rect dst = new Rect(
        getWidth() - bitmapDraw.getWidth(),
        getHeight() / 2 - bitmapDraw.getHeight() / 2,
        getWidth(),
        getHeight() / 2 + bitmapDraw.getHeight() / 2
    );
    canvas.drawBitmap(bitmapDraw, src, dst, paint);

    paint.setColor(tickColor);
    paint.setStrokeWidth(lineWidth);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(borderWidth);
    // Outlines the whole view with borderWidth before going back to lineWidth for ticks.
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    paint.setStrokeWidth(lineWidth);

    int baseLength;
    float startX;
    // Ticks are laid out from the vertical centre plus pixelOffset; the first loop walks upward
    // through lower indices.
    float startY = (getHeight() >> 1) + pixelOffset;
    int startW = ((int) scrollOffset);
    paint.setStyle(Paint.Style.FILL);
    while (true) {
      // Only the tick at the centre index is drawn in highlightColor.
      if (startW == (int) scrollOffset) {
        paint.setColor(highlightColor);
      } else {
        paint.setColor(tickColor);
      }
      if (startW % (ticksPerUnit / 2) == 0) {
        if (startW % ticksPerUnit == 0) {
          baseLength = 1;
        } else {
          baseLength = 3;
        }
      } else {
        baseLength = 4;
      }
      if (baseLength == 1) {
        String valueStr = Integer.toString(startW / ticksPerUnit * scale);
        startX = getWidth() / 2f - paint.measureText(valueStr) / 2 - labelOffset;
        // Long ticks run from the right edge to the middle; others end at width * baseLength * 2 /
        // 10, i.e. 60% for medium and 80% for short.
        canvas.drawLine(
            getWidth() - edgeOffset,
            startY,
            getWidth() * 5 / 10 - edgeOffset,
            startY,
            paint
        );
        Paint.FontMetrics ft = paint.getFontMetrics();
        // The baseline is centred on the tick via font metrics, and the label sits left of the
        // middle by labelOffset.
        canvas.drawText(
            valueStr,
            startX,
            startY - (ft.top + ft.bottom) / 2,
            paint
        );
      } else {
        canvas.drawLine(
            getWidth() - edgeOffset,
            startY,
            getWidth() * baseLength * 2 / 10 - edgeOffset,
            startY,
            paint
        );
      }

      //终点到了
      --startW;
      if (startW < minValue / scale * ticksPerUnit) {
        break;
      }
      startY -= tickSpacing;
      // Stops once the next tick is more than a text height above the top, so a label there still
      // shows.
      if (startY < -textHeight) {
        break;
      }
    }

    startY = getHeight() / 2f + pixelOffset;
    startW = ((int) scrollOffset);
    while (true) {
      //终点到了
      ++startW;
      if (startW > maxValue / scale * ticksPerUnit) {
        break;
      }
      startY += tickSpacing;
      if (startY > getHeight() + textHeight) {
        break;
      }
      if (startW % (ticksPerUnit / 2) == 0) {
        if (startW % ticksPerUnit == 0) {
          baseLength = 1;
        } else {
          baseLength = 3;
        }
      } else {
        baseLength = 4;
      }
      if (baseLength == 1) {
        String valueStr = Integer.toString(startW / ticksPerUnit * scale);
        startX = getWidth() / 2f - paint.measureText(valueStr) / 2 - labelOffset;
        canvas.drawLine(
            getWidth() - edgeOffset,
            startY,
            getWidth() * 5 / 10 - edgeOffset,
            startY,
            paint
        );
        Paint.FontMetrics ft = paint.getFontMetrics();
        canvas.drawText(
            valueStr,
            startX,
            startY - (ft.top + ft.bottom) / 2,
            paint
        );
      } else {
        canvas.drawLine(
            getWidth() - edgeOffset,
            startY,
            getWidth() * baseLength * 2 / 10 - edgeOffset,
            startY,
            paint
        );
      }
    }
  }

  public final void settleValue() {
    // A leftover shift over half a tick spacing moves one whole tick against it, clamped to the
    // minStart..maxValue range; e.g. spacing 6 and pixelOffset 4 give scrollOffset - 1.
    if ((pixelOffset > 0) && (pixelOffset > tickSpacing / 2)) {
      scrollOffset -= 1;
      if (scrollOffset < (minStart / (float) scale * ticksPerUnit)) {
        scrollOffset = minStart / (float) scale * ticksPerUnit;
      }
    } else if ((pixelOffset < 0) && (Math.abs(pixelOffset) > tickSpacing / 2)) {
      scrollOffset += 1;
      if (scrollOffset > (maxValue / (float) scale * ticksPerUnit)) {
        scrollOffset = maxValue / (float) scale * ticksPerUnit;
      }
    }
    // animateToCenter reads pixelOffset as its start value, so it must run before pixelOffset is
    // zeroed.
    animateToCenter();
    pixelOffset = 0.0f;
    invalidate();
    // currentValue is refreshed whether or not a listener is set.
    currentValue = scrollOffset * scale / ticksPerUnit;
    if (listener != null) {
      listener.onValueChanged(currentValue);
    }
  }

  public final void scrollHorizontally(MotionEvent event) {
    // A rightward or downward drag gives a positive delta and lowers the offset, e.g. spacing 6
    // and delta 15 move it back 2.5 ticks.
    float deltaX = event.getX() - downX;
    float minOffset = minStart / (float) scale * ticksPerUnit;
    float maxOffset = maxValue / (float) scale * ticksPerUnit;
    // At a range end, further outward drags only feed applyScrollDelta's rubber-band shift.
    if ((scrollOffset <= minOffset) && deltaX > 0) {
      applyScrollDelta(deltaX);
      downX = event.getX();
    } else if ((scrollOffset >= maxOffset) && deltaX < 0) {
      applyScrollDelta(deltaX);
      downX = event.getX();
    } else {
      if (Math.abs(deltaX) >= tickSpacing) {
        scrollOffset -= deltaX / tickSpacing;
        if (scrollOffset > maxOffset) {
          scrollOffset = maxOffset;
        }
        if (scrollOffset < minOffset) {
          scrollOffset = minOffset;
        }
        downX = event.getX();
      }
      // Keeps any leftover pixel shift within one tick spacing.
      pixelOffset %= tickSpacing;
    }
  }

  public final void scrollVertically(MotionEvent event) {
    float deltaY = event.getY() - downY;

    float minOffset = minStart / (float) scale * ticksPerUnit;
    float maxOffset = maxValue / (float) scale * ticksPerUnit;
    // Unlike the horizontal case, outward drags at a range end are ignored here instead of
    // stretching.
    if (((scrollOffset <= minOffset) && (deltaY > 0)) ||
        ((scrollOffset >= maxOffset) && (deltaY < 0))) {
      return;
    }

    if (Math.abs(deltaY) >= tickSpacing) {
      scrollOffset -= deltaY / tickSpacing;
      scrollOffset = Math.max(minOffset, Math.min(scrollOffset, maxOffset));
      downY = event.getY();
    }
    pixelOffset %= tickSpacing;
  }

  public float getCurrentValue() {
    return currentValue;
  }

  public final void readAttributes(Context context, @Nullable AttributeSet attrs) {
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RulerView);

    tickSpacing = SystemBarUtils.mmToPxFloat(1);
    minValue = arr.getInt(R.styleable.RulerView_minValue, 0);
    maxValue = arr.getInt(R.styleable.RulerView_maxValue, ticksPerUnit);
    // The defaults read ticksPerUnit before its own attribute is read, so they see the field's
    // starting 10; currentValue defaults to the midpoint of minValue and maxValue.
    currentValue = arr.getFloat(R.styleable.RulerView_currentValue, (minValue + maxValue) / 2f);
    ticksPerUnit = arr.getInt(R.styleable.RulerView_ticksPerUnit, ticksPerUnit);
    scale = arr.getInt(R.styleable.RulerView_scale, 1);
    textSize = arr.getDimensionPixelSize(R.styleable.RulerView_textSize, SystemBarUtils.dpToPx(16));
    labelColor = arr.getColor(R.styleable.RulerView_labelColor, Color.WHITE);
    lineWidth = arr.getDimensionPixelSize(R.styleable.RulerView_lineWidth, SystemBarUtils.dpToPx(2));
    tickColor = arr.getColor(R.styleable.RulerView_tickColor, Color.BLACK);
    orientation = arr.getInt(R.styleable.RulerView_orientation, 0);
    indicatorColor = arr.getColor(R.styleable.RulerView_indicatorColor, Color.RED);
    imageResId = arr.getResourceId(R.styleable.RulerView_imageResId, -1);
    // Taken from a colour resource, not from the view's attributes.
    highlightColor = getResources().getColor(R.color.highlightColor);
    borderWidth = arr.getDimensionPixelOffset(R.styleable.RulerView_borderWidth, SystemBarUtils.dpToPx(2));

    arr.recycle();

    // init paint object
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setTextSize(textSize);
    paint.setTextAlign(Paint.Align.CENTER);
    Paint.FontMetrics fm = paint.getFontMetrics();

    // For drawing labels
    textHeight = (int) (fm.bottom - fm.top);

    // calculate the beginning offset
    scrollOffset = (currentValue / scale) * ticksPerUnit;
  }

  public final void onOffsetAnimated(ValueAnimator animation) {
    // Each frame copies the animated value into pixelOffset and redraws, sliding the ruler back
    // onto a tick.
    pixelOffset = (Float) animation.getAnimatedValue();
    invalidate();
  }

  public final void animateToCenter() {
    // The interpolator and update listener are attached once, on first use.
    if (this.animator == null) {
      this.animator = new ValueAnimator();
      this.animator.setInterpolator(new DecelerateInterpolator());
      this.animator.addUpdateListener(animation -> onOffsetAnimated(animation));
    }
    // A running settle is cancelled before its range is reset to the new start.
    if (this.animator.isRunning()) {
      this.animator.cancel();
    }
    this.animator.setFloatValues(pixelOffset, 0f);
    this.animator.setDuration(300);
    this.animator.start();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Lets a listener set before attaching receive the starting value.
    if (listener != null) {
      listener.onValueChanged(currentValue);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Drawing uses 0 for vertical and anything else for horizontal, while touch handling uses 1
    // for horizontal.
    if (orientation == 0) {
      drawVerticalRuler(canvas);
    } else {
      drawHorizontalRuler(canvas);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (orientation == 1) {
          downX = event.getX();
        } else {
          downY = event.getY();
        }
        // Stops a settle still in flight from overwriting pixelOffset during the new drag.
        if (animator != null && animator.isRunning()) {
          animator.cancel();
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (orientation == 1) {
          scrollHorizontally(event);
        } else {
          scrollVertically(event);
        }
        invalidate();
        // Recomputed and reported on every move, even when the offset did not change.
        currentValue = scrollOffset * scale / ticksPerUnit;
        if (listener != null) {
          listener.onValueChanged(currentValue);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        settleValue();
        break;
    }
    // Consuming every event keeps the move and up events of the gesture coming to this view.
    return true;
  }

  public void setOnValueChangeListener(OnValueChangeListener listener) {
    this.listener = listener;
  }

  /**
   * Clamps only at minStart, not at maxValue, and does not notify the listener; e.g. 2 becomes 3,
   * giving tick 30 with scale 1 and 10 per unit.
   */
  public void setValue(float value) {
    this.currentValue = value;
    if (this.currentValue < minStart) {
      this.currentValue = minStart;
    }
    scrollOffset = (this.currentValue / scale) * ticksPerUnit;
    invalidate();
  }

  public interface OnValueChangeListener {
    void onValueChanged(float value);
  }
}
