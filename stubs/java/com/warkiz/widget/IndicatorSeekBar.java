// Stand-in for the IndicatorSeekBar library, which no registry here serves: a plain slider with the members the
// older shell generation calls (a float range, float progress, the seek listener), written from its callers. It
// draws a track, the filled part and a thumb; dragging moves the progress and tells the listener.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private float progress = 0;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public synchronized void setMin(float min) {
        this.min = Math.min(min, max);
        setProgress(progress);
    }

    public synchronized void setMax(float max) {
        this.max = Math.max(max, min);
        setProgress(progress);
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    /** The whole-number form the photo editor's panel calls. */
    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Moves the thumb without telling the listener (as a set from code). */
    public synchronized void setProgress(float progress) {
        this.progress = Math.max(min, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public float getProgressFloat() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /**
     * Only the track, the filled part and the thumb are drawn, with no indicator bubble or tick
     * marks, unlike the library, whose default indicator above the thumb shows the progress.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 3f;
        float left = getPaddingLeft() + radius, right = getWidth() - getPaddingRight() - radius, y = getHeight() / 2f;
        float x = left + (right - left) * fraction();
        paint.setStrokeWidth(radius / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float fraction() {
        return max > min ? (progress - min) / (max - min) : 0;
    }

    private void seekTo(float x) {
        float radius = getHeight() / 3f;
        float left = getPaddingLeft() + radius, right = getWidth() - getPaddingRight() - radius;
        float f = right > left ? Math.max(0, Math.min(1, (x - left) / (right - left))) : 0;
        float old = progress;
        setProgress(min + (max - min) * f);
        if (progress != old && listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = getProgress();
            params.progressFloat = progress;
            params.fromUser = true;
            listener.onSeeking(params);
        }
    }
}
