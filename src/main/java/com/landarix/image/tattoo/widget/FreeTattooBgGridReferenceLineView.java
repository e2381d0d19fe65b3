/*
 * Draws evenly spaced dashed horizontal lines over the view's children, which together form a
 * dotted background grid. Each dash pattern is a dot of strokeWidth followed by a gap that fills
 * the rest of gridSpacing, so the dots line up in columns spaced the same as the rows.
 * setBgGridLineSpacing and updateScale recompute the spacing, the start x and the dash pattern.
 * updateScale divides every size by the scale ratio.
 */
package com.landarix.image.tattoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import resources.R;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

/**
 * 绘制背景网格线
 */
public class FreeTattooBgGridReferenceLineView extends FrameLayout {
    public float gridSpacing = SystemBarUtils.dpToPx(7.0F);
    public Paint paint;
    public float strokeWidth = SystemBarUtils.dpToPx(1.0F);
    //缩放比例
    public float cutScaleRatio = 1;
    //绘制的开始点
    public float drawY;
    //view的高度
    public float viewHeight;
    //view 的宽度
    public float viewWidth;
    //开始X
    public float lineStartX;

    public FreeTattooBgGridReferenceLineView(Context context) {
        super(context);
        initPaint();
    }

    public FreeTattooBgGridReferenceLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FreeTattooBgGridReferenceLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.tattoo_free_bg_grid_reference_line_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
        // The pattern period is strokeWidth plus the gap, which equals gridSpacing (7 dp), so a
        // phase of 7 dp is one full period and has the same effect as the phase of 0 used later.
        paint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, gridSpacing - strokeWidth}, SystemBarUtils.dpToPx(7.0F)));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawing starts one spacing down and continues while y is at most the height, so no line
        // is drawn at y 0. For example, height 30 with spacing 7 gives lines at 7, 14, 21 and 28.
        // gridSpacing must be positive, or the loop never ends.
        drawY = gridSpacing;
        viewWidth = getWidth();
        viewHeight = getHeight();
        while (drawY <= viewHeight) {
            canvas.drawLine(lineStartX, drawY, viewWidth, drawY, paint);
            drawY += gridSpacing;
        }
    }

    public void setBgGridLineSpacing(float lineSpacing) {
        gridSpacing = lineSpacing;
        // The start x is 1.7 px before one spacing. The paint's stroke width is left as it was.
        lineStartX = gridSpacing - 1.7f;
        paint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, gridSpacing - strokeWidth}, 0));
    }

    public void updateScale(float lineSpacing, float scaleRatio) {
        cutScaleRatio = scaleRatio;
        // Example: lineSpacing 14 with ratio 2 gives spacing 7, a start x of 7 − 0.85 = 6.15, and
        // a stroke and dot of 1 dp / 2.
        gridSpacing = lineSpacing / cutScaleRatio;
        lineStartX = gridSpacing - 1.7f / scaleRatio;
        strokeWidth = SystemBarUtils.dpToPx(1.0F) / cutScaleRatio;
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F) / cutScaleRatio);
        paint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, gridSpacing - strokeWidth}, 0));
    }
}
