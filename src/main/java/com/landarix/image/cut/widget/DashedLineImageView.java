/*
 * Draws the image, then overlays each recorded divider segment as a white solid line with a gray
 * dashed line on top of it. addDividerLine appends a segment to a shared list and requests a
 * redraw, and onDraw walks that list in insertion order. setDividerLineThickness sets both stroke
 * widths together, keeping the white line one dp wider so it frames the dashes. Every constructor
 * calls initPaints, so the paints and the list exist before the first draw or add.
 */
package com.landarix.image.cut.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

public class DashedLineImageView extends AppCompatImageView {

    public Paint dashPaint;
    public Paint solidPaint;
    public List<DividerLine> dividerLines;

    public DashedLineImageView(Context context) {
        super(context);
        initPaints();
    }

    public DashedLineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DashedLineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // 初始化虚线画笔
        dashPaint = new Paint();
        dashPaint.setColor(Color.GRAY);
        dashPaint.setStyle(Paint.Style.STROKE);
        // The {5, 5} intervals give a 5 px dash then a 5 px gap, and phase 0 starts on a dash.
        // Stroke width stays at Paint's default hairline until setDividerLineThickness is called.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        // 初始化实线画笔
        solidPaint = new Paint();
        solidPaint.setColor(Color.WHITE);

        dividerLines = new ArrayList<>();
    }

    /**
     * Coordinates are in this view's pixels. Duplicate segments are kept and drawn twice.
     */
    public void addDividerLine(float startX, float startY, float endX, float endY) {
        DividerLine dividerLine = new DividerLine(startX, startY, endX, endY);
        dividerLines.add(dividerLine);
        invalidate();
    }

    /**
     * The order matters: the solid line goes down first so the dashes land on top of it. Reversed,
     * the white line would hide the dashes.
     */
    public final void drawDividerLine(Canvas canvas, DividerLine dividerLine) {
        // 绘制实线边框
        canvas.drawLine(dividerLine.getStartX(), dividerLine.getStartY(),
                dividerLine.getEndX(), dividerLine.getEndY(), solidPaint);

        // 绘制虚线
        Path path = new Path();
        path.moveTo(dividerLine.getStartX(), dividerLine.getStartY());
        path.lineTo(dividerLine.getEndX(), dividerLine.getEndY());
        canvas.drawPath(path, dashPaint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so that the lines overlay it rather than being covered.
        super.onDraw(canvas); // 先绘制superclass部分的内容

        // 绘制dash虚线和边框
        for (DividerLine dividerLine : dividerLines) {
            drawDividerLine(canvas, dividerLine);
        }
    }

    /**
     * set dash divider line thickness.
     *
     * @param borderWidth px
     */
    public void setDividerLineThickness(float borderWidth) {
        dashPaint.setStrokeWidth(borderWidth);
        // For example, with borderWidth 4 and dpToPx(1.0F) returning 3, the dashes are 4 px and
        // the white line is 7 px, leaving a white rim on each side.
        solidPaint.setStrokeWidth(borderWidth + SystemBarUtils.dpToPx(1.0F));
        invalidate(); // 请求重新绘制View
    }

    /**
     * An immutable segment: the public final fields and their getters return the same constructor
     * values.
     */
    public static class DividerLine {
        public final float startX;
        public final float startY;
        public final float endX;
        public final float endY;

        public DividerLine(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }

        public float getStartX() {
            return startX;
        }

        public float getStartY() {
            return startY;
        }

        public float getEndX() {
            return endX;
        }

        public float getEndY() {
            return endY;
        }
    }
}
