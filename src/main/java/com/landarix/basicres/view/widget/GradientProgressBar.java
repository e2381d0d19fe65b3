package com.landarix.basicres.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A rounded progress bar (the Mine head's credits bar): a light track and, over it, the part done,
 * filled with a left-to-right gradient. Progress is a percentage, 0 to 100.
 */
public class GradientProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public GradientProgressBar(Context context) {
        this(context, null);
    }

    public GradientProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
    }

    /** Sets the part done, in percent; values outside 0..100 are clamped. */
    public void setProgress(float percent) {
        progress = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float end = getWidth() * progress / 100f;
        if (end <= 0) {
            return;
        }
        progressPaint.setShader(new LinearGradient(0, 0, Math.max(end, 1f), 0, 0xFFFFD88A, 0xFFFF9F2E, Shader.TileMode.CLAMP));
        rect.set(0, 0, end, getHeight());
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
