/*
 * Draws straight divider lines over the image the view shows. Callers add segments with
 * addDividerLine, which stores them in dividerLines and asks for a redraw. onDraw then lets the
 * image view draw its content and strokes each stored segment on top with one shared paint.
 * setDividerLineThickness changes the stroke width for every line at once, and clearDividerLines
 * removes all segments. Coordinates are used as given, in the view's own pixel space.
 */
package com.landarix.image.cut.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

public class TattooCutEditLineView extends AppCompatImageView {
    public Paint paint;
    public List<DividerLine> dividerLines;

    public TattooCutEditLineView(Context context) {
        super(context);
        initPaint();
    }

    public TattooCutEditLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TattooCutEditLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Every constructor calls this, so paint and the list exist before any add or draw call. The
     * stroke starts at 1 dp converted to pixels, and STROKE style makes the paths render as lines,
     * not filled shapes.
     */
    private void initPaint() {
        paint = new Paint();
        // 分割线颜色
        paint.setColor(Color.parseColor("#ADB1B8"));
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        dividerLines = new ArrayList<>();
    }

    public void addDividerLine(float startX, float startY, float endX, float endY) {
        DividerLine line = new DividerLine(startX, startY, endX, endY);
        dividerLines.add(line);
        invalidate(); // 重新绘制
    }

    public void clearDividerLines() {
        dividerLines.clear();
        invalidate(); // 重新绘制
    }

    /**
     * A fresh Path is built for each segment on every draw; one moveTo and one lineTo give a
     * single straight segment.
     */
    public final void drawDividerLine(Canvas canvas, DividerLine line) {
        Path dividerPath = new Path();
        dividerPath.moveTo(line.getStartX(), line.getStartY());
        dividerPath.lineTo(line.getEndX(), line.getEndY());
        canvas.drawPath(dividerPath, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so the divider lines end up on top of it.
        super.onDraw(canvas);

        // 绘制分割线
        for (DividerLine line : dividerLines) {
            drawDividerLine(canvas, line);
        }
    }

    public void setDividerLineThickness(float borderWidth) {
    // The width is in pixels, not dp, and it applies to all lines because they share one paint.
    paint.setStrokeWidth(borderWidth);
    invalidate();
    }

    public static class DividerLine {
        public float startX;
        public float startY;
        public float endX;
        public float endY;

        public DividerLine(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }

        public float getEndX() {
            return endX;
        }

        public float getEndY() {
            return endY;
        }

        public float getStartX() {
            return startX;
        }

        public float getStartY() {
            return startY;
        }
    }
}
