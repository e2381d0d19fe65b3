/*
 * Draws a banner page indicator as one rounded normal-color track across the whole view width,
 * with a selected-color pill two slots wide that moves with the page index and offset.
 * updatePosition and onMeasure use the same formulas as CustomPointIndicator, so the track is
 * (count + 1) slot widths plus count gaps long.
 */
package com.landarix.basicres.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomRectIndicator extends BaseIndicator {


    public RectF selectedRect;


    public CustomRectIndicator(Context context) {
        this(context, null);
        initRect();

    }

    public CustomRectIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initRect();
    }

    public CustomRectIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRect();
    }

    private void initRect() {
        selectedRect = new RectF();
    }

    public int currentIndex;

    public void updatePosition(int position, float positionOffset) {
        currentIndex = position;
        offset = positionOffset;
        invalidate();
    }

    /**
     * onDraw builds a new RectF for the track on every pass, which this annotation silences.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) return;

        float normalWidth = config.getNormalWidth();
        int space = config.getIndicatorSpace();
        float top = (config.getHeight() - normalWidth) / 2;
        final float radius = normalWidth / 2;

        mPaint.setColor(config.getNormalColor());
        // cy is the bottom edge here, top plus normalWidth, not a vertical center.
        float cy = top + normalWidth;
        canvas.drawRoundRect(new RectF(0, top, getWidth(), cy), radius, radius, mPaint);

        mPaint.setColor(config.getSelectedColor());
        // configure the selected rect
        RectF temp = selectedRect;
        // Example: normalWidth 8 and space 4 make the pill 2*8 + 4 = 20 wide; index 2 with offset
        // 0.5 places it from 30 to 50.
        temp.left = (currentIndex + offset) * (normalWidth + space);
        temp.top = top;
        temp.right = temp.left + normalWidth * 2 + space;
        temp.bottom = cy;
        canvas.drawRoundRect(temp, radius, radius, mPaint);

        // When the item is the last one, perform special processing
        if (currentIndex == count - 1 && offset != 0) {
            // On the last page with a nonzero offset, (offset - 1) is negative, so this second
            // pill starts left of 0 and the selection wraps from the track's end back to its
            // start.
            temp.left = (offset - 1) * (normalWidth + space);
            temp.top = top;
            temp.right = temp.left + normalWidth * 2 + space;
            temp.bottom = cy;
            canvas.drawRoundRect(temp, radius, radius, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count < 1) return;

        // Example: 4 pages, normalWidth 8 and space 4 give 5*8 + 4*4 = 56.
        int width = (count + 1) * config.getNormalWidth() + config.getIndicatorSpace() * count;
        setMeasuredDimension(width, config.getHeight());
    }
}
