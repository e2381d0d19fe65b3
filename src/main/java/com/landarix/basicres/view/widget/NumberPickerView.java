/*
 * Draws a rounded, outlined stepper split into three equal columns: a decrement icon, the current
 * value (or its label from a string array) and an increment icon. Taps on the outer columns step
 * the value by one within minValue..maxValue and notify the listener, while setValue and setRange
 * clamp without notifying. onSizeChanged must run before drawing or touch handling, since both
 * read the bounds it builds. Each icon is dimmed when its direction is blocked, and taps closer
 * than 320 ms apart are ignored.
 */
package com.landarix.basicres.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ArrayRes;
import androidx.annotation.Nullable;

import com.landarix.yxslib.util.SystemBarUtils;

import res.R;

import util.LayoutMath;

/**
 * 增量选择器。可在指定范围内选择整数。
 */
public class NumberPickerView extends View {

    /**
     * Called only for changes made by taps, not by setValue, setRange or setValueArray.
     */
    public interface ValueChangeListener {
        void onValueChanged(int value);
    }

    /**
     * Drawing area inset by padding and half the stroke width; created in onSizeChanged and null
     * until then.
     */
    public RectF bounds;
    public TextPaint textPaint;
    public Paint linePaint;

    public Bitmap decrementBitmap;
    public Bitmap incrementBitmap;

    public int maxValue = 100;
    public int minValue = 0;
    /**
     * Clamped to minValue..maxValue by setValue, setRange and taps; the value read from attributes
     * is clamped only when a value array is given.
     */
    public int value;

    /**
     * Set by a down on an outer column; cleared when the finger moves past touchSlop, a second
     * pointer lands, or an up within slop is processed.
     */
    public boolean touchStarted;
    public PointF lastTouchPoint;
    public int touchSlop;
    /**
     * Time in milliseconds of the last up that passed the debounce check.
     */
    public long lastClickTime = 0;

    @Nullable
    public ValueChangeListener valueChangeListener;

    /**
     * When non-null, value is an index into this array and the drawn text is the entry at that
     * index.
     */
    public String[] displayedValues;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public void drawBackground(Canvas canvas, float cornerRadius) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, linePaint);
    }

    /**
     * Reads value first, then either a value array, which sets the range to its indexes and clamps
     * value, or plain min and max; icons fall back to bundled drawables when not given.
     */
    public final void initAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray arr = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.NumberPickerView);

            value = arr.getInt(R.styleable.NumberPickerView_value, value);
            // -1 marks that no valueArray attribute was set.
            int valueArrayId = arr.getResourceId(R.styleable.NumberPickerView_valueArray, -1);
            if (valueArrayId == -1) {
                minValue = arr.getInt(R.styleable.NumberPickerView_minValue, minValue);
                maxValue = arr.getInt(R.styleable.NumberPickerView_maxValue, maxValue);
            } else {
                setValueArray(valueArrayId);
            }

            int decrementId = arr.getResourceId(R.styleable.NumberPickerView_decrementIcon,
                    R.drawable.ic_number_picker_decrement);
            int incrementId = arr.getResourceId(R.styleable.NumberPickerView_incrementIcon,
                    R.drawable.ic_number_picker_increment);

            decrementBitmap = BitmapFactory.decodeResource(getResources(), decrementId);
            incrementBitmap = BitmapFactory.decodeResource(getResources(), incrementId);

            arr.recycle();
        } else {
            decrementBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_number_picker_decrement);
            incrementBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_number_picker_increment);
        }

        initLinePaint();
        initTextPaint();

        // The paging touch slop sets how far a finger may drift and still count as a tap.
        touchSlop = androidx.core.view.ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        lastTouchPoint = new PointF();
    }

    public void initLinePaint() {
        linePaint = new Paint();
        linePaint.setColor(getContext().getColor(R.color.number_picker_main));
        linePaint.setStrokeWidth(SystemBarUtils.dpToPx(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
    }

    public void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setTextSize(SystemBarUtils.dpToPx(21));
        textPaint.setColor(getContext().getColor(R.color.number_picker_main));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Subclasses can return false to turn off the 320 ms tap debounce in onTouchEvent.
     */
    public boolean isClickDebounced() {
        return true;
    }

    /**
     * Stores both limits, then clamps value with max first and min second, so range 5..10 moves 12
     * to 10 and 3 to 5; if minValue exceeds maxValue the result is maxValue. Redraws only when
     * value changed.
     */
    public void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        int finalValue = Math.max(minValue, value);
        finalValue = Math.min(finalValue, this.maxValue);
        if (finalValue != value) {
            value = finalValue;
            invalidate();
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Alpha is reset because the previous frame may have left linePaint dimmed by the icon
        // drawing below.
        linePaint.setAlpha(255);

        // A corner radius of half the height gives fully rounded ends.
        drawBackground(canvas, bounds.height() / 2);

        // Two vertical lines at one and two thirds of the width separate the decrement, value and
        // increment columns.
        float partW = bounds.width() / 3;
        canvas.drawLine(
                bounds.left + partW,
                bounds.top,
                bounds.left + partW,
                bounds.bottom,
                linePaint);

        canvas.drawLine(
                bounds.left + 2 * partW,
                bounds.top,
                bounds.left + 2 * partW,
                bounds.bottom,
                linePaint);

        // Alpha 102 of 255 dims the decrement icon at or below minValue; the bitmap is drawn with
        // linePaint so its alpha applies.
        if (value <= minValue) {
            linePaint.setAlpha(102);
        } else {
            linePaint.setAlpha(255);
        }
        float decX = LayoutMath.center(partW, decrementBitmap.getWidth(), 2, bounds.left);
        float decY = LayoutMath.center(bounds.height(), decrementBitmap.getHeight(), 2, bounds.top);
        canvas.drawBitmap(decrementBitmap, decX, decY, linePaint);

        // Same dimming for the increment icon at or above maxValue.
        if (value >= maxValue) {
            linePaint.setAlpha(102);
        } else {
            linePaint.setAlpha(255);
        }
        float incX = LayoutMath.center(partW, incrementBitmap.getWidth(), 2, bounds.left + 2 * partW);
        float incY = LayoutMath.center(bounds.height(), incrementBitmap.getHeight(), 2, bounds.top);
        canvas.drawBitmap(incrementBitmap, incX, incY, linePaint);

        // Indexing assumes value lies in 0..length-1, which setValueArray arranges through
        // setRange.
        String str = displayedValues == null ? String.valueOf(value) : displayedValues[value];
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Subtracting the midpoint of font top and bottom centers the text vertically: with top
        // -20 and bottom 5 the baseline sits 7.5 px below the middle of bounds.
        float textBaseline = (bounds.height() / 2) + bounds.top - (fm.top + fm.bottom) / 2;
        canvas.drawText(str, bounds.left + bounds.width() / 2, textBaseline, textPaint);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Insetting by half the stroke width keeps the whole outline stroke inside the view.
        float offset = linePaint.getStrokeWidth() / 2;
        bounds = new RectF(
                offset + getPaddingLeft(),
                offset + getPaddingTop(),
                newWidth - offset - getPaddingRight(),
                newHeight - offset - getPaddingBottom());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled picker leaves the event to default View handling.
        if (!isEnabled())
            return super.onTouchEvent(event);

        // Starting from touchStarted keeps the events of an accepted gesture consumed even after
        // the flag is cleared below.
        boolean consumed = touchStarted;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a down on the left or right third starts a gesture; the raw x is compared
                // with thirds of the bounds width.
                if (event.getX() < bounds.width() / 3 || bounds.width() / 3 * 2 < event.getX()) {
                    touchStarted = true;
                    lastTouchPoint.set(event.getX(), event.getY());
                    consumed = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                // An up within 320 ms of the last accepted one goes to View and leaves
                // touchStarted as it is; the time is recorded before the tap test, so every up
                // that passes the check restarts the window.
                if (isClickDebounced()) {
                    long now = System.currentTimeMillis();
                    long timeGap = now - lastClickTime;
                    if (timeGap < 320)
                        return super.onTouchEvent(event);
                    lastClickTime = now;
                }

                // A tap requires a started gesture and an up within touchSlop of the down point on
                // both axes.
                if (touchStarted
                        && Math.abs(event.getX() - lastTouchPoint.x) < touchSlop
                        && Math.abs(event.getY() - lastTouchPoint.y) < touchSlop) {
                    if (event.getX() < bounds.width() / 3 || bounds.width() / 3 * 2 < event.getX()) {
                        int newValue;
                        if (event.getX() < bounds.width() / 3) {
                            // Stepping is clamped, so a tap at a limit yields the same value and
                            // triggers no callback or redraw.
                            newValue = Math.max(minValue, value - 1);
                        } else {
                            newValue = Math.min(value + 1, maxValue);
                        }

                        if (newValue != value) {
                            value = newValue;

                            // The listener sees the new value before the redraw is requested.
                            if (valueChangeListener != null) {
                                valueChangeListener.onValueChanged(newValue);
                            }

                            invalidate();
                        }
                    }
                    touchStarted = false;
                }
                break;
            // A second pointer cancels the pending tap.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchStarted)
                    touchStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger drifts past touchSlop the flag stays false for the rest of the
                // gesture.
                if (touchStarted)
                    touchStarted = Math.abs(event.getX() - lastTouchPoint.x) < touchSlop
                            && Math.abs(event.getY() - lastTouchPoint.y) < touchSlop;
                break;
        }

        return consumed || super.onTouchEvent(event);
    }

    public void setOnValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    /**
     * Clamps without calling the listener; with range 0..100, setValue(150) stores 100 and redraws
     * only if that differs from the old value.
     */
    public void setValue(int value) {
        int finalValue = Math.max(minValue, value);
        finalValue = Math.min(finalValue, maxValue);
        if (finalValue != this.value) {
            this.value = finalValue;
            invalidate();
        }
    }

    /**
     * The range becomes the array's indexes, e.g. three entries give 0..2; invalidate is needed
     * because setRange redraws only when it moves value.
     */
    public void setValueArray(@ArrayRes int valueArrayId) {
        displayedValues = getResources().getStringArray(valueArrayId);
        setRange(0, displayedValues.length - 1);
        invalidate();
    }
}
