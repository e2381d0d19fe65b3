/*
 * Shows a download icon until a progress value arrives, then a circular track with an arc that
 * fills clockwise as progress grows. setProgress stores the value and invalidates. onDraw then
 * picks the icon or the ring, drawing inside bounds, which onSizeChanged insets by half the stroke
 * width.
 */
package com.landarix.typeface.view.widget;

import typeface.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

public class DownloadProgressView extends View {

    public Paint paint;
    public RectF bounds;
    public Bitmap idleBitmap;

    public float progress = -1;

    public DownloadProgressView(Context context) {
        super(context);
        init();
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(SystemBarUtils.dpToPx(2.0f));

        bounds = new RectF();

        idleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_download);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A negative progress means no download has started yet.
        if (progress < 0) {
            canvas.drawBitmap(idleBitmap, 0, 0, paint);
        } else {
            paint.setColor(0xFFFFF0F2);
            // The track color is set again on each draw because the shared paint ends the previous
            // frame in the progress color.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);

            paint.setColor(getContext().getColor(R.color.download_progress));
            // The arc starts at -90 degrees, twelve o'clock, and sweeps clockwise: progress 0.25
            // gives 90 degrees, ending at three o'clock.
            float sweepAngle = 360 * progress;
            canvas.drawArc(bounds, -90, sweepAngle, false, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(idleBitmap.getWidth(), getMinimumWidth());
        int height = Math.max(idleBitmap.getHeight(), getMinimumHeight());
        // resolveSize keeps the icon-based size unless the spec is EXACTLY, or AT_MOST with a
        // smaller limit, in which case the spec's size wins.
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        int measuredHeight = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float r = paint.getStrokeWidth() / 2;
        // A stroke is centered on its path, so insetting by half its width keeps the whole ring
        // inside the view.
        bounds.set(r, r, w - r, h - r);
    }

    public void setProgress(float progress) {
        // Only the upper end is clamped: values above 1 become 1, while any negative value sends
        // the view back to the idle icon.
        this.progress = Math.min(progress, 1.0f);
        invalidate();
    }
}
