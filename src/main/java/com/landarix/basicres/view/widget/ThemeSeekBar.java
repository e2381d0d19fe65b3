/*
 * Draws a horizontal slider with an optional value bubble above the thumb, min and max labels
 * beside the track, and tick marks between equal segments. Settings come from XML in
 * readAttributes or from setters, and every path that changes value recomputes progress, the 0..1
 * fraction that onDraw turns into the thumb position. onMeasure computes labelWidth, which onDraw
 * uses to place the labels and the track ends. onDraw stores trackStart and trackEnd, which touch
 * handling uses to map a finger x back to progress. Touching shows the bubble with a scale
 * animation, and releasing hides it two seconds later unless a new touch comes first.
 */
package com.landarix.basicres.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import android.annotation.SuppressLint;

import java.util.Timer;
import java.util.TimerTask;

import resources.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThemeSeekBar extends View {

    /**
     * Receives value changes from setters and drags; the two reached callbacks fire only while
     * dragging, when the finger passes an available bound that lies inside min..max.
     */
    public interface OnValueChangeListener {
        void onValueChanged(int value);
        default void onMinAvailableReached() {}
        default void onMaxAvailableReached() {}
    }

    public static final int activeColor = 0xff2f3541;
    public static final int inactiveColor = 0xffcccccc;
    public static final float tickLength = SystemBarUtils.dpToPxFloat(8);
    public static final float labelTextSize = SystemBarUtils.dpToPxFloat(13);
    public static final float labelGap = SystemBarUtils.dpToPxFloat(20);
    public static final float indicatorTextSize = SystemBarUtils.dpToPxFloat(13);

    public float trackWidth = SystemBarUtils.dpToPxFloat(2);
    public float indicatorPadding = SystemBarUtils.dpToPxFloat(10);
    public float indicatorTextBaselineOffsetY = SystemBarUtils.dpToPxFloat(10);

    public int min = 0;
    public int max = 100;
    /**
     * When true, setValue also clamps to minAvailable..maxAvailable; dragging clamps to those
     * bounds either way.
     */
    public boolean limitAvailable;
    public int minAvailable;
    public int maxAvailable;
    public int value = 50;
    public int segmentCount;
    public boolean indicatorEnabled;
    public boolean labelsVisible;
    public int indicatorTextColor; // from xml attribute
    public int indicatorBitmapResId; // from xml attribute

    public Bitmap thumbBitmap;
    public Bitmap indicatorBitmap;
    public Paint trackPaint;
    public TextPaint labelPaint;
    /**
     * Width of the wider of the min and max labels, set in onMeasure and read by onDraw.
     */
    public float labelWidth;
    public TextPaint indicatorPaint;
    public Rect trackRect;
    /**
     * Fraction of the track from min to value, 0 at min and 1 at max, set by syncProgressFromValue
     * or by dragging.
     */
    public float progress;
    /**
     * trackStart and trackEnd are written by each onDraw and read by updateProgressFromX, so touch
     * mapping uses the geometry of the last frame drawn.
     */
    public float trackStart;
    public float trackEnd;
    /**
     * Set once a drag passes an available bound, so the reached callback fires once per excursion
     * rather than on every move event.
     */
    public boolean outOfRange;

    public ValueAnimator indicatorAnimator;
    /**
     * Flipped by the animator listeners: true when a show animation starts, false when a hide
     * animation ends.
     */
    public boolean indicatorShown;
    /**
     * Pending hide after a touch ends; cancelled by a new touch or by detaching from the window.
     */
    public Timer hideTimer;

    public OnValueChangeListener listener;

    public ThemeSeekBar(Context context) {
        this(context, null);
    }

    public ThemeSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    public final void readAttributes(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemeSeekBar);
        segmentCount = a.getInt(R.styleable.ThemeSeekBar_segmentCount, 1);
        min = a.getInt(R.styleable.ThemeSeekBar_min, min);
        max = a.getInt(R.styleable.ThemeSeekBar_max, max);
        limitAvailable = a.getBoolean(R.styleable.ThemeSeekBar_limitAvailable, false);
        // The available bounds default to min and max as read from XML, before any swap below;
        // value defaults to the midpoint, 50 for 0..100.
        minAvailable = a.getInt(R.styleable.ThemeSeekBar_minAvailable, min);
        maxAvailable = a.getInt(R.styleable.ThemeSeekBar_maxAvailable, max);
        value = a.getInt(R.styleable.ThemeSeekBar_seekBarValue, (min + max) / 2);
        indicatorEnabled = a.getBoolean(R.styleable.ThemeSeekBar_indicator, true);
        labelsVisible = a.getBoolean(R.styleable.ThemeSeekBar_labels, true);
        indicatorTextColor = a.getColor(R.styleable.ThemeSeekBar_indicatorTextColor, 0xffffffff);
        indicatorBitmapResId = a.getResourceId(R.styleable.ThemeSeekBar_indicatorBitmap, R.drawable.indicator_circle);
        a.recycle();

        // fix ill values
        segmentCount = Math.max(1, segmentCount);
        // Order matters: min and max are swapped first, then the available bounds are pulled
        // inside them, then value inside the available bounds, even with limiting off. Example:
        // min 0, max 100, minAvailable -10 and value 150 become minAvailable 0 and value 100.
        if (min > max) {
            int t = min;
            min = max;
            max = t;
        }
        if (minAvailable < min)
            minAvailable = min;
        if (maxAvailable > max)
            maxAvailable = max;
        if (value < minAvailable)
            value = minAvailable;
        if (value > maxAvailable)
            value = maxAvailable;
        syncProgressFromValue();

        // Bitmap sizes drive both onMeasure and the track geometry in onDraw.
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seek_bar_thumb);
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), indicatorBitmapResId);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.FILL);
        // Track and ticks are drawn as lines with this paint, so round caps give them rounded
        // ends.
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setStrokeWidth(trackWidth);

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(getContext().getColor(R.color.fg));
        labelPaint.setTextSize(labelTextSize);

        indicatorPaint = new TextPaint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(indicatorTextColor);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(indicatorTextSize);
    }

    public void setIndicatorPadding(float v) {
        indicatorPadding = v;
    }

    public void setIndicatorTextBaselineOffsetY(float v) {
        indicatorTextBaselineOffsetY = v;
    }

    public void setTrackWidth(float w) {
        trackWidth = w;
        // onDraw reads the stroke width from the paint, not the field, so both are updated.
        trackPaint.setStrokeWidth(w);
    }

    public void setIndicatorBitmap(Bitmap bm) {
        indicatorBitmap = bm;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getMinAvailable() {
        return minAvailable;
    }

    public int getMaxAvailable() {
        return maxAvailable;
    }

    public boolean isLimitAvailable() {
        return limitAvailable;
    }

    public int getValue() {
        return value;
    }

    /**
     * With limiting off, the available bound follows min, and a value left below it is raised
     * unreported: a caller that switches the slider to another setting sets that value next. With
     * it on, the bound is only raised, and a value left below it is raised and reported.
     */
    public void setMin(int v) {
        min = v;
        if (!limitAvailable) {
            minAvailable = v;
            value = Math.max(value, v);
        } else if (minAvailable < v) {
            minAvailable = v;
            if (value < v) {
                value = v;
                if (listener != null) {
                    listener.onValueChanged(v);
                }
            }
        }
        // Progress is recomputed on every branch because min changed even when value did not.
        syncProgressFromValue();
        invalidate();
    }

    public void setMax(int v) {
        max = v;
        // With limiting off the available bound follows max and value is left as is; with it on
        // the bound is only lowered, and a value above it is lowered and reported.
        if (!limitAvailable) {
            maxAvailable = v;
        } else if (maxAvailable > v) {
            maxAvailable = v;
            if (value > v) {
                value = v;
                if (listener != null) {
                    listener.onValueChanged(v);
                }
            }
        }
        syncProgressFromValue();
        invalidate();
    }

    public void setMinAvailable(int v) {
        // Setting an available bound turns limiting on, and only setLimitAvailable turns it off;
        // value is moved inside and reported only when it was outside.
        minAvailable = v;
        if (!limitAvailable) {
            limitAvailable = true;
        }
        if (value < v) {
            value = v;
            syncProgressFromValue();
            invalidate();
            if (listener != null) {
                listener.onValueChanged(value);
            }
        }
    }

    public void setMaxAvailable(int v) {
        maxAvailable = v;
        if (!limitAvailable) {
            limitAvailable = true;
        }
        if (value > v) {
            value = v;
            syncProgressFromValue();
            invalidate();
            if (listener != null) {
                listener.onValueChanged(value);
            }
        }
    }

    public void setLimitAvailable(boolean limitAvailable) {
        this.limitAvailable = limitAvailable;
    }

    public void setValue(int value) {
        setValueInternal(value, true);
    }

    public void setValueInternal(int value, boolean notify) {
        // Clamping runs in two stages. Example: min 0, max 100, limiting on, minAvailable 20:
        // setValue(-7) is raised to 0, then to 20.
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        if (limitAvailable) {
            if (value < minAvailable)
                value = minAvailable;
            else if (value > maxAvailable)
                value = maxAvailable;
        }
        // A clamped value equal to the current one causes no callback and no redraw; notify false
        // updates without calling the listener.
        if (this.value != value) {
            this.value = value;
            if (listener != null && notify) {
                listener.onValueChanged(value);
            }
            syncProgressFromValue();
            invalidate();
        }
    }

    public final void syncProgressFromValue() {
        // Example: min 50, max 100, value 75 gives (75 - 50) / 50 = 0.5.
        progress = (float) (value - min) / (max - min);
    }

    public void setOnSeekBarChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content box in view coordinates; onDraw clips to it and draws relative to its top-left
        // corner.
        trackRect = new Rect(getPaddingLeft(), getPaddingTop(),
                w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        canvas.clipRect(trackRect);
        canvas.translate(trackRect.left, trackRect.top);

        // y is the track's vertical center: half the thumb width without the bubble, or the bubble
        // height plus padding plus half the stroke when the bubble is enabled.
        float y = thumbBitmap.getWidth() / 2.f;
        trackStart = thumbBitmap.getWidth() / 2.f;
        if (indicatorEnabled) {
            y = indicatorBitmap.getHeight() + indicatorPadding + trackPaint.getStrokeWidth() / 2;
            trackStart = Math.max(trackStart, indicatorBitmap.getWidth() / 2.f);
        }
        // With labels, trackStart is replaced rather than widened: the track begins labelWidth
        // plus labelGap from each side, with the labels centered in the outer labelWidth.
        if (labelsVisible) {
            float minX = labelWidth / 2;
            float maxX = trackRect.width() - labelWidth / 2;
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // Subtracting the mean of the top and bottom metrics puts the text's vertical middle
            // on y.
            float textY = y - (fm.top + fm.bottom) / 2;
            canvas.drawText(String.valueOf(min), minX, textY, labelPaint);
            canvas.drawText(String.valueOf(max), maxX, textY, labelPaint);
            trackStart = labelWidth + labelGap;
        }
        // The track is symmetric: it ends as far from the right edge as it starts from the left.
        trackEnd = trackRect.width() - trackStart;

        // track
        trackPaint.setColor(inactiveColor);
        canvas.drawLine(trackStart, y, trackEnd, y, trackPaint);

        // active line
        float progressX = trackStart + progress * (trackEnd - trackStart);
        trackPaint.setColor(activeColor);
        canvas.drawLine(trackStart, y, progressX, y, trackPaint);

        // segment ticks
        if (segmentCount > 1) {
            float segmentWidth = (trackEnd - trackStart) / segmentCount;
            float tickStartY = y - tickLength / 2;
            float tickEndY = y + tickLength / 2;
            for (int i = 1; i < segmentCount; ++i) {
                float x = segmentWidth * i + trackStart;
                trackPaint.setColor(x < progressX ? activeColor : inactiveColor);
                canvas.drawLine(x, tickStartY, x, tickEndY, trackPaint);
            }
        }

        // thumb
        float x = progressX - thumbBitmap.getWidth() / 2.f;
        y -= thumbBitmap.getHeight() / 2.f;
        canvas.drawBitmap(thumbBitmap, x, y, trackPaint);

        // indicator
        if (indicatorEnabled && indicatorShown) {
            // The animator's current value, from 0 hidden to 1 full, sets both size and opacity:
            // 0.5 gives alpha ceil(127.5) = 128.
            float scale = indicatorAnimator != null
                    ? (Float) indicatorAnimator.getAnimatedValue() : 1.f;
            // trackPaint keeps this lowered alpha after the frame, but the setColor calls at the
            // next onDraw restore full alpha from the color constants.
            trackPaint.setAlpha((int) (Math.ceil(255.f * scale)));
            indicatorPaint.setAlpha((int) (Math.ceil(255.f * scale)));
            float scaledPivotX = indicatorBitmap.getWidth() / 2.f * scale;
            // Since scaling is about the top-left corner, these offsets keep the bubble centered
            // on progressX with its bottom edge fixed, so it grows upward.
            float scaledY = indicatorBitmap.getHeight() * (1.f - scale);
            x = progressX - scaledPivotX;
            y = scaledY;
            canvas.save();
            canvas.translate(x, y);
            canvas.scale(scale, scale);
            canvas.drawBitmap(indicatorBitmap, 0, 0, trackPaint);
            Paint.FontMetrics fm = indicatorPaint.getFontMetrics();
            float textY = indicatorTextBaselineOffsetY - (fm.top + fm.bottom) / 2;
            // Drawn in the bubble's unscaled coordinates, horizontally centered, so the text
            // scales with the bitmap.
            canvas.drawText(String.valueOf(value), indicatorBitmap.getWidth() / 2.f, textY, indicatorPaint);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        float height = 0;

        // labelWidth is computed only here, so labels and track ends drawn before a measure pass
        // use zero.
        if (labelsVisible) {
            String minText = String.valueOf(min);
            String maxText = String.valueOf(max);
            labelWidth = Math.max(
                    (float) Math.ceil(labelPaint.measureText(minText)),
                    (float) Math.ceil(labelPaint.measureText(maxText)));
            width += (labelWidth + labelGap) * 2;
            // The base height is the larger of the label text size and the thumb height.
            height += labelPaint.getTextSize() > thumbBitmap.getHeight() ? labelPaint.getTextSize() : thumbBitmap.getHeight();
        } else {
            height += thumbBitmap.getHeight();
        }

        if (indicatorEnabled) {
            width += Math.max(thumbBitmap.getWidth(), indicatorBitmap.getWidth()) * 2;
            // With the bubble, half the base height stays below the track line and the stroke
            // half, padding and bubble are stacked above. Example: thumb 40, no labels, stroke 2,
            // bubble 30, padding 10 gives 20 + 1 + 40 = 61 before padding.
            height = height / 2
                    + (trackPaint.getStrokeWidth() / 2 + (indicatorBitmap.getHeight() + indicatorPadding));
        } else {
            width += 2 * thumbBitmap.getWidth();
        }

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();

        width = Math.max(width, getMinimumWidth());
        height = Math.max(height, getMinimumHeight());

        // resolveSize lets an exact or capped parent spec override the computed size.
        int measuredWidth = resolveSize((int) Math.ceil(width), widthMeasureSpec);
        int measuredHeight = resolveSize((int) Math.ceil(height), heightMeasureSpec);

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops parents such as scrolling containers from taking the gesture while
                // dragging; released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (indicatorEnabled) {
                    // A new touch cancels a pending hide so the bubble stays visible.
                    if (hideTimer != null) {
                        hideTimer.cancel();
                        hideTimer = null;
                    }
                    animateIndicator(true);
                }
                // Reset so that reaching a bound is reported again in this drag.
                outOfRange = false;
                updateProgressFromX(event.getX());
                return true;

            case MotionEvent.ACTION_MOVE: {
                updateProgressFromX(event.getX());
                return super.onTouchEvent(event);
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (indicatorEnabled) {
                    // The hide runs two seconds after release on the Timer's own thread, so it is
                    // posted to the UI thread, which requires the view's context to be an
                    // Activity; the task cancels its Timer so the thread ends.
                    Timer timer = new Timer();
                    hideTimer = timer;
                    hideTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            ((Activity) getContext()).runOnUiThread(this::hideIndicator);
                        }

                        public final void hideIndicator() {
                            animateIndicator(false);
                        }
                    }, 2000);
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.onTouchEvent(event);
            }

            default:
                return super.onTouchEvent(event);
        }
    }

    public final void updateProgressFromX(float x) {
        // x arrives in view coordinates while trackStart is relative to the content box, so the
        // left padding is removed first.
        x -= getPaddingLeft();
        float p = (x - trackStart) / (trackEnd - trackStart);
        // The drag is clamped to the available bounds whether or not limiting is on.
        float minProgress = (float) (minAvailable - min) / (max - min);
        float maxProgress = (float) (maxAvailable - min) / (max - min);
        if (p < minProgress) {
            // Fires only on entering the out-of-range state, and only when the bound lies inside
            // min..max, so min itself is never reported as reached.
            if (!outOfRange && minProgress > 0) {
                if (listener != null) {
                    listener.onMinAvailableReached();
                }
            }
            outOfRange = true;
            p = minProgress;
        } else if (p > maxProgress) {
            if (!outOfRange && maxProgress < 1) {
                if (listener != null) {
                    listener.onMaxAvailableReached();
                }
            }
            outOfRange = true;
            p = maxProgress;
        } else {
            outOfRange = false;
        }
        if (progress == p)
            return;
        progress = p;
        invalidate();
        // Example: min 0, max 10, progress 0.46 gives round(4.6) = 5; every progress change
        // redraws, but the listener hears only changes of the rounded value.
        int v = Math.round((max - min) * progress + min);
        if (value != v) {
            value = v;
            if (listener != null) {
                listener.onValueChanged(v);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    public final void animateIndicator(boolean shown) {
        // Skips only when already in the requested state with nothing running, so a hide started
        // during a show reverses it.
        if (shown == indicatorShown && (indicatorAnimator == null || !indicatorAnimator.isRunning()))
            return;
        // One animator is reused: cancelling a running hide triggers its end listener, which
        // clears indicatorShown before the listeners are removed; the update listener stays, since
        // removeAllListeners drops only start and end listeners.
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        } else {
            // Created with a placeholder value; the real range is set below before each start.
            indicatorAnimator = ValueAnimator.ofFloat(0.f);
            indicatorAnimator.setDuration(150);
            indicatorAnimator.addUpdateListener(this::onIndicatorAnimationUpdate);
        }
        indicatorAnimator.removeAllListeners();
        // A show marks the bubble visible as it starts so onDraw draws it growing; a hide keeps it
        // visible until it has shrunk.
        if (shown) {
            indicatorAnimator.setFloatValues(0.f, 1.f);
            indicatorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    indicatorShown = true;
                }
            });
        } else {
            indicatorAnimator.setFloatValues(1.f, 0.f);
            indicatorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    indicatorShown = false;
                }
            });
        }
        indicatorAnimator.start();
    }

    public final void onIndicatorAnimationUpdate(ValueAnimator valueAnimator) {
        // Each frame only redraws; onDraw reads the animated value itself.
        invalidate();
    }

}
