/*
 * Draws a dashed vertical gray line down the middle of a view whose width is set in millimeters.
 * The path is rebuilt whenever the size changes, from the top padding to the bottom padding, and
 * onDraw only strokes it. Stroke width and dash lengths are millimeter values turned into pixels
 * by SystemBarUtils.
 */
package com.landarix.label.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

public class LabelFoldSpacingView extends View {

    public static final float STROKE_WIDTH = SystemBarUtils.mmToPxFloat(0.15F);
    /**
     * Dash and gap have the same length, set in the DashPathEffect.
     */
    public static final float DASH_LENGTH = SystemBarUtils.mmToPxFloat(0.75F);

    public Paint dividerPaint;
    public Path dividerPath;

    public LabelFoldSpacingView(Context context) {
        super(context);
        initDivider();
    }

    public LabelFoldSpacingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDivider();
    }

    public LabelFoldSpacingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDivider();
        setBackgroundColor(Color.TRANSPARENT);
    }

    public final void initDivider() {
        dividerPath = new Path();

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(false);
        dividerPaint.setColor(0xFFABAEB3);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(STROKE_WIDTH);
        dividerPaint.setPathEffect(new DashPathEffect(new float[]{DASH_LENGTH, DASH_LENGTH}, 0));
    }

    /**
     * The view must already have layout params. They are only set again when the pixel width
     * differs, so an unchanged width asks for no new layout.
     */
    public void setSpacingWidth(int mm) {
        int px = SystemBarUtils.mmToPx(mm);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.width != px) {
            layoutParams.width = px;
            setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Built here so onDraw does no path work per frame.
        float centerX = getWidth() / 2f;

        dividerPath.reset();
        dividerPath.moveTo(centerX, getPaddingTop());
        dividerPath.lineTo(centerX, getHeight() - getPaddingBottom());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(dividerPath, dividerPaint);
    }

}
