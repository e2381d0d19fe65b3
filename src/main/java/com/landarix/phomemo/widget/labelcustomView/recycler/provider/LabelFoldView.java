/*
 * Draws one dashed vertical line down the horizontal centre of a frame layout, which the sticker
 * provider shows for fold-line items. The constructor reads colour, gap, dash length and stroke
 * width from XML attributes once and puts them into a single Paint. onDraw reuses that Paint on
 * every pass.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.landarix.phomemo.R;

public class LabelFoldView extends FrameLayout {
    private static final int DEFAULT_DASH_LINE_COLOR = Color.WHITE;
    private int dashLineColor;
    private float dashLineGap;
    private float dashLineLength;
    private float dashLineWidth;
    private Paint mPaint;

    public LabelFoldView(@NonNull Context context) {
        this(context, null);
    }

    public LabelFoldView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LabelFoldView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw by default; clearing this flag is what lets the dash line be
        // drawn at all.
        setWillNotDraw(false);

        // Without attributes every dash field keeps its zero default, including the colour value.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.LabelFoldView, defStyleAttr, 0);
            // styleable indices: 0 color, 1 gap, 2 width, 3 length
            dashLineColor = ta.getColor(0, DEFAULT_DASH_LINE_COLOR);
            dashLineGap = ta.getDimensionPixelOffset(1, 0);
            dashLineLength = ta.getDimensionPixelOffset(3, 0);
            dashLineWidth = ta.getDimensionPixelOffset(2, 0);

            ta.recycle();
        }

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dashLineColor);
        mPaint.setStrokeWidth(dashLineWidth);
        // Intervals are drawn length then blank gap with phase 0, so the pattern starts with a
        // drawn segment.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashLineLength, dashLineGap}, 0));
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float halfWidth = getWidth() / 2f;
        // The line starts half a gap below the top and runs to the full height; for example, a 10
        // px gap starts it at y = 5.
        canvas.drawLine(halfWidth, dashLineGap / 2, halfWidth, getHeight(), mPaint);
    }
}
