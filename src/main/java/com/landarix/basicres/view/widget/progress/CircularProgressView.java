/*
 * Draws a ring-shaped progress indicator: a full translucent ring as the track, and over it a
 * clockwise arc from twelve o'clock whose length is progress out of max. Paints and the oval
 * bounds are created once at construction. onSizeChanged and setStrokeWidth keep the oval inset by
 * half the stroke so the ring fits inside the view, and each setter invalidates to trigger a
 * redraw.
 */
package com.landarix.basicres.view.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

/**
 * 圆形进度
 */
public class CircularProgressView extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public RectF oval;
    public int progress = 0;
    public int max = 100;

    public CircularProgressView(Context context) {
        super(context);
        initPaints(null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(attrs);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initPaints(attrs);
    }

    /**
     * Runs from every constructor and must run before any size change or draw, since onSizeChanged
     * and onDraw use the paints and oval it creates.
     */
    public final void initPaints(@Nullable AttributeSet attrs) {
        // 初始化背景画笔
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(0x66FFFFFF); // 半透明白色
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(SystemBarUtils.dpToPx(3.0f)); // 圆环宽度

        // 初始化进度画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(0xFFFFFFFF); // 完全不透明白色
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(SystemBarUtils.dpToPx(3.0f)); // 圆环宽度
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 圆角笔触

        // 初始化矩形区域
        oval = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆环
        canvas.drawOval(oval, backgroundPaint);

        // 绘制进度圆环
        final float sweepAngle = progress * 360f / max;
        // -90 degrees starts the arc at the top. The sweep is computed in float, so for example
        // progress 25 of max 100 gives 90 degrees, a quarter ring, and small ratios are not
        // truncated to zero.
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A stroke is centred on its path, so the oval is inset by half the stroke on each side;
        // for example, a 9px stroke in a 100x100 view gives an oval from 4.5 to 95.5.
        super.onSizeChanged(w, h, oldw, oldh);

        // 考虑画笔宽度，绘制的圆环直径会偏小
        final float radius = progressPaint.getStrokeWidth() / 2;

        // 重新设置圆环区域
        oval.set(radius, radius, w - radius, h - radius);
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, which keeps the division in onDraw away from zero;
        // progress already stored is not re-clamped against the new max.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Clamped to the range 0..max; with max 100, -5 stores 0 and 150 stores 100.
        if (progress < 0) {
            this.progress = 0;
        } else if (progress > max) {
            this.progress = max;
        } else {
            this.progress = progress;
        }
        invalidate();
    }

    @Override
    public void setBackgroundColor(int backColor) {
        // Overrides View's method, so the colour goes to the track ring's paint instead of the
        // view background.
        backgroundPaint.setColor(backColor);
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        progressPaint.setColor(progressColor);
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        // The oval is rebuilt from the current size; before layout, getWidth and getHeight are 0,
        // and the next onSizeChanged recomputes it from the new stroke width.
        final float radius = strokeWidth / 2;
        oval.set(radius, radius, getWidth() - radius, getHeight() - radius);
        invalidate();
    }

}
