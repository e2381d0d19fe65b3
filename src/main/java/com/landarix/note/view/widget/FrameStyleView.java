/*
 * Draws a short horizontal preview line in one table frame style, with the stroke look applied to
 * the paint by TableBorderStyler at scale 2. onMeasure applies the same style to read its stroke
 * width for the height, and onDraw applies it again before drawing the line through the vertical
 * middle of the padded area. setFrameStyle triggers both.
 */
package com.landarix.note.view.widget;

import app.note.config.ResourceIds;

import app.border.TableBorderStyler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.note.model.entity.element.TableElement;
import com.landarix.yxslib.util.SystemBarUtils;

import androidx.annotation.Nullable;

public class FrameStyleView extends View {

    public FrameStyleView(Context context) {
        super(context);
        // Each constructor calls initPaint, so paint and path exist before the first measure or
        // draw.
        initPaint();
    }

    public FrameStyleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FrameStyleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Shown until setFrameStyle is called.
     */
    public TableElement.FrameStyle frameStyle = TableElement.FrameStyle.NORMAL;

    public Paint paint;

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        int colorId = ResourceIds.ColorIds.frameStyleColor;
        paint.setColor(getContext().getColor(colorId));
        // Allocated once and reset on every draw.
        path = new Path();
    }

    public TableElement.FrameStyle getFrameStyle() {
        return frameStyle;
    }

    public Path path;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Content size inside the padding; for example, height 20 with 4 top and 4 bottom padding
        // gives h 12 and a line at y = 4 + 6 = 10.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();

        // Reapplied on each draw so the shared paint shows the current frameStyle.
        TableBorderStyler.applyFrameStyleScaled(frameStyle, paint, 2.0f);

        int y = getPaddingTop() + h / 2;

        path.reset();
        path.moveTo(getPaddingLeft(), y);
        path.lineTo(getPaddingLeft() + w, y);

        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = SystemBarUtils.dpToPx(84.0F);
        width += getPaddingLeft() + getPaddingRight();
        // Height is the style's stroke width, rounded up, plus padding. Width is 84dp plus
        // padding.
        TableBorderStyler.applyFrameStyleScaled(frameStyle, paint, 2.0f);
        // Example: a 3.5px stroke with 2px top and bottom padding gives 4 + 4 = 8.
        int height = (int) Math.ceil(paint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        width = Math.max(width, getMinimumWidth());
        height = Math.max(height, getMinimumHeight());
        // resolveSize keeps the wanted size within the parent's exact or at-most limits.
        width = resolveSize(width, widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setFrameStyle(TableElement.FrameStyle frameStyle) {
        this.frameStyle = frameStyle;
        // The height follows the stroke width, so the view is measured again and redrawn.
        requestLayout();
        invalidate();
    }
}
