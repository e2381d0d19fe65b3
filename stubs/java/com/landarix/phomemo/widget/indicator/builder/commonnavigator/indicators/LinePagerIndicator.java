// Stand-in for MagicIndicator's line indicator (JitPack only): a rounded line under the selected title, moving with
// the pager's scroll; mode 0 spans the title, 1 its content width, 2 the given line width, centred.
package com.landarix.phomemo.widget.indicator.builder.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.landarix.phomemo.widget.indicator.builder.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    /**
     * The default is 3 pixels in this stub, where MagicIndicator's indicator starts with 3 dp and
     * a 10 dp line width.
     */
    private int lineHeight = 3;
    private float lineWidth;
    private float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RectF> titles = new ArrayList<>();
    private final RectF line = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds) {
        titles = titleBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titles.isEmpty()) {
            return;
        }
        RectF current = lineBounds(Math.min(position, titles.size() - 1));
        RectF next = lineBounds(Math.min(position + 1, titles.size() - 1));
        line.left = current.left + (next.left - current.left) * startInterpolator.getInterpolation(positionOffset);
        line.right = current.right + (next.right - current.right) * endInterpolator.getInterpolation(positionOffset);
        line.bottom = getHeight() - yOffset;
        line.top = line.bottom - lineHeight;
        invalidate();
    }

    private RectF lineBounds(int index) {
        RectF title = titles.get(index);
        // Wrap-content mode takes a fixed 80% of the title's width here, where MagicIndicator
        // measures the title's content when the title can report it.
        float width = mode == MODE_EXACTLY ? lineWidth : mode == MODE_WRAP_CONTENT ? title.width() * 0.8f : title.width();
        float centre = title.centerX();
        return new RectF(centre - width / 2, 0, centre + width / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * Only the first colour is used in this stub; MagicIndicator blends between the page colours
     * as the pager scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }
}
