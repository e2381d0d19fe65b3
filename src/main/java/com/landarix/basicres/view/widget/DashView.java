/*
 * Draws a straight dashed line whose stroke width, dash length, gap, color and orientation are
 * read once from XML attributes. onMeasure must run before drawing: it records the space left
 * after padding and sizes the view to that length along the line and to the stroke width across
 * it. onDraw then repeats one dash, moving the canvas by dash plus gap each step.
 */
package com.landarix.basicres.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.base2.MessageResources;

public class DashView extends View {

    public static final String TAG = "DashView";
    public static final int DEFAULT_LENGTH = 100;
    public static final int DEFAULT_SIZE = 100;
    public static final int DEFAULT_GAP = 10;
    public static final int DEFAULT_COLOR = 0xFF9E9E9E;
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int DEFAULT_ORIENTATION = 0;

    public final float dashGap;
    public final float strokeWidth;
    public final float dashLength;
    public final int orientation;
    public int measuredLength;
    public int availableHeight;
    /**
     * Its stroke width is set in the constructor and also used as the view's thickness.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, MessageResources.styleable.DashView);
        dashGap = a.getDimension(MessageResources.styleable.DashView_dv_dash_gap, DEFAULT_SIZE);
        strokeWidth = a.getDimension(MessageResources.styleable.DashView_dv_dash_size, DEFAULT_GAP);
        dashLength = a.getDimension(MessageResources.styleable.DashView_dv_dash_len, DEFAULT_LENGTH);
        int color = a.getColor(MessageResources.styleable.DashView_dv_dash_color, DEFAULT_COLOR);
        orientation = a.getInteger(MessageResources.styleable.DashView_dv_dash_orientation, ORIENTATION_HORIZONTAL);

        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        a.recycle();
    }

    public void drawHorizontalDashes(Canvas canvas) {
        canvas.save();
        float[] pts = {0f, 0f, dashLength, 0f};
        // A stroke extends half its width to each side of the line, so shifting by half keeps it
        // inside the view's height.
        canvas.translate(0f, strokeWidth / 2f);
        // A dash is drawn at every step start up to and including measuredLength, so the last dash
        // may run past it. Example: length 100, dash 10 and gap 5 give starts 0, 15 … 90, which is
        // seven dashes.
        for (float x = 0f; x <= measuredLength; x += dashLength + dashGap) {
            canvas.drawLines(pts, paint);
            canvas.translate(dashLength + dashGap, 0f);
        }
        canvas.restore();
    }

    public void drawVerticalDashes(Canvas canvas) {
        canvas.save();
        float[] pts = {0f, 0f, 0f, dashLength};
        canvas.translate(strokeWidth / 2f, 0f);
        // Same stepping along the height, bounded by availableHeight.
        for (float y = 0f; y <= availableHeight; y += dashLength + dashGap) {
            canvas.drawLines(pts, paint);
            canvas.translate(0f, dashLength + dashGap);
        }
        canvas.restore();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation value other than vertical draws horizontally.
        if (orientation != ORIENTATION_VERTICAL) {
            drawHorizontalDashes(canvas);
        } else {
            drawVerticalDashes(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes minus padding, whatever the spec mode.
        measuredLength = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        if (orientation == ORIENTATION_HORIZONTAL) {
            // Thickness is the stroke width truncated to whole pixels; the length ignores the spec
            // mode.
            setMeasuredDimension(measuredLength, (int) strokeWidth);
        } else {
            setMeasuredDimension((int) strokeWidth, availableHeight);
        }
    }
}
