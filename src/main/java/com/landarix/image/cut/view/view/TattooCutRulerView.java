/*
 * Draws a ruler along the bottom edge (horizontal) or the right edge (vertical): long ticks every
 * scaleWidth pixels, evenly spaced short ticks between them, and numeric labels. Callers set the
 * origin, the spacing, the label step and the short-tick count. onMeasure derives tickCount from
 * the space after the origin. onDraw draws labelled ticks forward from the origin, then the
 * draw*Ticks methods fill the space before it with unlabelled ticks. Nothing is drawn while
 * scaleWidth or tickCount is zero, and tickCount only changes in onMeasure.
 */
package com.landarix.image.cut.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import resources.R;

public class TattooCutRulerView extends View {

    public Paint paint;
    /**
     * width is overwritten by onMeasure in horizontal mode. height is the caller-supplied ruler
     * length used in vertical mode.
     */
    public int width, height;
    public float scaleWidth;
    public int numberInterval;
    public int tickCount;
    public int startXPosition;
    public int startYPosition;
    public int tickHeight;
    public int tickWidth;
    public int numberOfShortTicks;
    public boolean isHorizontal;
    /**
     * Extra measured height in vertical mode: half the width of the text "000" plus 5dp.
     */
    public int labelPadding;

    @SuppressLint("CustomViewStyleable")
    public final void initAttributes(Context context, AttributeSet attrs) {
        // The color defaults to black and the orientation to horizontal when the attributes are
        // absent.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RulerView);
        int color = array.getColor(R.styleable.RulerView_rulerColor, Color.BLACK);
        isHorizontal = array.getBoolean(R.styleable.RulerView_isHorizontal, true);
        array.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0f));
        paint.setTextSize(SystemBarUtils.dpToPx(7.0f));

        tickHeight = SystemBarUtils.dpToPx(6.0f);
        tickWidth = SystemBarUtils.dpToPx(6.0f);
        labelPadding = (int) (paint.measureText("000") / 2.0f + SystemBarUtils.dpToPx(5.0f));
    }

    public void updatePadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
        requestLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (scaleWidth == 0 || tickCount == 0) return;

        if (isHorizontal) {
            drawHorizontalScale(canvas);
            drawHorizontalLabels(canvas);
        } else {
            drawVerticalScale(canvas);
            drawVerticalLabels(canvas);
        }
    }

    public final void drawHorizontalScale(Canvas canvas) {
        // Long ticks for i from 0 to tickCount give tickCount+1 ticks. With 9 short ticks and
        // scaleWidth 50, short ticks fall every 5px, and j=5 (at +25) is drawn full height as a
        // midpoint mark while the others are half height.
        for (int i = 0; i <= tickCount; i++) {
            float x = startXPosition + i * scaleWidth;
            canvas.drawLine(x, getHeight() - tickHeight, x, getHeight(), paint);
            for (int j = 1; j <= numberOfShortTicks; j++) {
                float shortTickX = x + (j * scaleWidth) / (numberOfShortTicks + 1);
                if ((j == (numberOfShortTicks + 1) / 2) && j != 1) {
                    // Short ticks past the end padding are skipped; long ticks are already bounded
                    // by tickCount.
                    if (shortTickX <= width - getPaddingEnd()) {
                        canvas.drawLine(shortTickX, getHeight() - tickHeight, shortTickX, getHeight(), paint);
                    }
                } else {
                    if (shortTickX <= width - getPaddingEnd()) {
                        canvas.drawLine(shortTickX, getHeight() - tickHeight / 2, shortTickX, getHeight(), paint);
                    }
                }
            }
        }

        drawHorizontalTicks(canvas);
    }

    public final void drawVerticalScale(Canvas canvas) {
        for (int i = 0; i <= tickCount; i++) {
            float y = startYPosition + i * scaleWidth;

            if (i == 0) {
                // The first tick is drawn 1px lower than the others.
                canvas.drawLine(getWidth() - tickWidth, y + 1, getWidth(), y + 1, paint);
            } else {
                canvas.drawLine(getWidth() - tickWidth, y, getWidth(), y, paint);
            }

            for (int j = 1; j <= numberOfShortTicks; j++) {
                float shortTickY = y + (j * scaleWidth) / (numberOfShortTicks + 1);
                if (j == (numberOfShortTicks + 1) / 2 && j != 1) {
                    // The vertical limit is the supplied height, not the padding.
                    if (shortTickY <= height) {
                        canvas.drawLine(getWidth() - tickWidth, shortTickY, getWidth(), shortTickY, paint);
                    }
                } else {
                    if (shortTickY <= height) {
                        canvas.drawLine(getWidth() - tickWidth / 2, shortTickY, getWidth(), shortTickY, paint);
                    }
                }
            }
        }

        drawVerticalTicks(canvas);
    }

    public final void drawHorizontalLabels(Canvas canvas) {
        for (int i = 0; i <= tickCount; i++) {
            float x = startXPosition + i * scaleWidth;
            if (x >= startXPosition) {
                // Labels run 0, numberInterval, 2×numberInterval and so on, centred 5px above each
                // long tick.
                int value = i * numberInterval;
                if (i == 0) value = 0;
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(value), x, getHeight() - tickHeight - 5, paint);
            }
        }
    }

    public final void drawVerticalLabels(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= tickCount; i++) {
            float y = startYPosition + i * scaleWidth;
            if (y >= startYPosition) {
                int angle = 90;
                int value = i * numberInterval;
                if (i == 0) value = 0;
                canvas.save();
                // Each label is rotated 90° around a point left of its tick, and the first one is
                // shifted 5px down.
                float x = getWidth() - tickWidth - paint.getTextSize() / 2 - 10;
                if (i == 0) y += 5;
                canvas.translate(x, y);
                canvas.rotate(angle);
                canvas.drawText(String.valueOf(value), 0, 0, paint);
                canvas.restore();
            }
        }
    }

    public final void drawVerticalTicks(Canvas canvas) {
        // Walks backward from the origin. For example, startYPosition 120 and scaleWidth 50 give
        // number 2, with extra long ticks at 70 and 20. The tick at the origin is skipped because
        // drawVerticalScale already drew it.
        int number = (int) (startYPosition / scaleWidth);
        for (int i = 0; i <= number; i++) {
            float y = startYPosition - i * scaleWidth;

            if (y != startYPosition)  canvas.drawLine(getWidth() - tickWidth, y, getWidth(), y, paint);

            for (int j = 1; j <= numberOfShortTicks; j++) {
                float shortTickY = y - (j * scaleWidth) / (numberOfShortTicks + 1);
                // Stops that interval's remaining short ticks once they reach the top padding.
                if (shortTickY <= getPaddingTop()) break;
                if (j == (numberOfShortTicks + 1) / 2 && j != 1) {
                    canvas.drawLine(getWidth() - tickWidth, shortTickY, getWidth(), shortTickY, paint);
                } else {
                    canvas.drawLine(getWidth() - tickWidth / 2, shortTickY, getWidth(), shortTickY, paint);
                }
            }
        }
    }

    public final void drawHorizontalTicks(Canvas canvas) {
        // Same backward walk, measured from the start padding. For example, startX 130, padding 10
        // and scaleWidth 50 give long ticks at 80 and 30.
        int number = (int) ((startXPosition - getPaddingStart()) / scaleWidth);
        for (int i = 0; i <= number; i++) {
            float x = startXPosition - i * scaleWidth;
            if (x != startXPosition) {
                canvas.drawLine(x, getHeight() - tickHeight, x, getHeight(), paint);
            }

            for (int j = 1; j <= numberOfShortTicks; j++) {
                float shortTickX = x - (j * scaleWidth) / (numberOfShortTicks + 1);
                if (shortTickX <= getPaddingStart()) break;
                if (j == (numberOfShortTicks + 1) / 2 && j != 1) {
                    canvas.drawLine(shortTickX, getHeight() - tickHeight, shortTickX, getHeight(), paint);
                } else {
                    canvas.drawLine(shortTickX, getHeight() - tickHeight / 2, shortTickX, getHeight(), paint);
                }
            }
        }
    }

    public TattooCutRulerView(Context context) {
        this(context, null);
    }

    public TattooCutRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Vertical mode ignores the height spec and reports the stored height plus labelPadding.
        if (isHorizontal) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + labelPadding);
        }

        if (isHorizontal && scaleWidth != 0) {
            // The value is truncated. For example, width 400, end padding 20, startX 80 and
            // scaleWidth 50 give 300/50 = 6.
            tickCount = (int) ((width - getPaddingEnd() - startXPosition) / scaleWidth);
        }

        if (!isHorizontal && scaleWidth != 0) {
            tickCount = (int) ((height - startYPosition) / scaleWidth);
        }
    }

    /**
     * requestLayout makes onMeasure recompute the measured height and, in vertical mode,
     * tickCount.
     */
    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    /**
     * Takes effect only on the next layout and draw, since nothing is requested here.
     */
    public void setIsHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    public void setNumberInterval(int numberInterval) {
        this.numberInterval = numberInterval;
    }

    public void setNumberOfShortTicks(int numberOfShortTicks) {
        this.numberOfShortTicks = numberOfShortTicks;
    }

    /**
     * tickCount is not recomputed until the next layout pass.
     */
    public void setScaleWidth(float scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setStartXPosition(int startXPosition) {
        this.startXPosition = startXPosition;
        requestLayout();
        invalidate();
    }

    /**
     * Unlike setStartXPosition, this requests no layout or redraw.
     */
    public void setStartYPosition(int startYPosition) {
        this.startYPosition = startYPosition;
    }

    /**
     * In horizontal mode the next onMeasure replaces this value with the spec width.
     */
    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

}
