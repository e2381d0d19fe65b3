/*
 * Draws a banner page indicator: a row of normal-color dots and a selected-color pill, two dot
 * slots wide, that moves with the page index and offset. onMeasure sizes the row for one dot more
 * than the page count, and the draw loop fills each of those slots.
 */
package com.landarix.basicres.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

import androidx.annotation.Nullable;

public class CustomPointIndicator extends BaseIndicator {


    public RectF selectedRect;


    public CustomPointIndicator(Context context) {
        this(context, null);
        initRect();
    }

    public CustomPointIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initRect();
    }

    public CustomPointIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRect();
    }

    private void initRect() {
        selectedRect = new RectF();
    }

    public int currentIndex;

    /**
     * The fraction goes into the inherited offset field, which onDraw adds to currentIndex.
     */
    public void updatePosition(int position, float positionOffset) {
        currentIndex = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;

        float normalWidth = config.getNormalWidth();
        int space = config.getIndicatorSpace();
        float top = (config.getHeight() - normalWidth) / 2;

        mPaint.setColor(config.getNormalColor());
        final float radius = normalWidth / 2;
        final float cy = top + radius;

        // Example: normalWidth 10, space 6 and height 20 give top 5, radius 5 and, for count 3,
        // dot centers 5, 21, 37 and 53, the last ending at the measured 58.
        for (int i = 0; i < count + 1; i++) {
            canvas.drawCircle(radius + i * (space + normalWidth), cy, radius, mPaint);
        }
        mPaint.setColor(config.getSelectedColor());
        // configure the selected rect
        RectF temp = selectedRect;
        // The pill is 2*10 + 6 = 26 wide, so index 1 with offset 0 spans 16 to 42 over the dots
        // centered at 21 and 37.
        temp.left = (currentIndex + offset) * (normalWidth + space);
        temp.top = top;
        temp.right = temp.left + normalWidth * 2 + space;
        temp.bottom = top + normalWidth;
        canvas.drawRoundRect(temp, radius, radius, mPaint);

        // When the item is the last one, perform special processing
        if (currentIndex == count - 1 && offset != 0) {
            // Leaving the last page, a second pill enters from the left: count 3 and offset 0.25
            // put the main one at 36 to 62, past the 58 width, and this one at -12 to 14.
            temp.left = (offset - 1) * (normalWidth + space);
            temp.top = top;
            temp.right = temp.left + normalWidth * 2 + space;
            temp.bottom = top + normalWidth;
            canvas.drawRoundRect(temp, radius, radius, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With no pages, the size from super.onMeasure stays.
        if (count < 1) return;

        int width = (count + 1) * config.getNormalWidth() + config.getIndicatorSpace() * count;
        setMeasuredDimension(width, config.getHeight());
    }
}
