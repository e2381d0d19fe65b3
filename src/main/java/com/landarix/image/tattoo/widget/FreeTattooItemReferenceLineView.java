/*
 * Draws dashed guide lines around the axis-aligned bounding box of a rotated rectangle: two
 * horizontal lines always, and vertical lines when showLeftLine or showRightLine is set.
 * updateBounds rotates the rectangle's corners about its centre and takes their minimum and
 * maximum. It then pulls each edge inward by FreeTattooItemView.BUTTON_RADIUS divided by
 * scaleRatio, plus an offset that rises from 0 at 0° to 15 at 45° and falls back to 0 at 90°.
 * setTattooCutScaleRadio stores the ratio that the inset uses, so it has to run before
 * updateBounds. None of these methods calls invalidate.
 */
package com.landarix.image.tattoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import resources.R;

import com.landarix.yxslib.util.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FreeTattooItemReferenceLineView extends FrameLayout {
    /**
     * Limits in pixels for the rotation offset, which updateBounds adds directly to the edges.
     */
    public static final int MIN_OFFSET = 0;   // 最小偏差
    public static final int MAX_OFFSET = 15;  // 最大偏差
    public Paint paint;
    public int selectLeft;
    public int selectRight;
    public int topY;
    public int bottomY;
    /**
     * Rotated corners in the order top-left, top-right, bottom-right, bottom-left. The list is
     * rebuilt on each updateBounds call.
     */
    public List<int[]> corners = new ArrayList<>();
    public int centerX;
    public int centerY;
    public double angleRadians;
    public boolean showLeftLine = true;
    public boolean showRightLine = true;
    public float scaleRatio = 1;
    public int rotationOffset;

    public FreeTattooItemReferenceLineView(Context context) {
        super(context);
        initPaint();
    }

    public FreeTattooItemReferenceLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FreeTattooItemReferenceLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getContext().getColor(R.color.tattoo_free_rotation_line_color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
        paint.setPathEffect(new DashPathEffect(new float[]{SystemBarUtils.dpToPx(3.0F), SystemBarUtils.dpToPx(2.0F)}, 0));
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        // Horizontal lines run to getRight() and vertical lines run to getBottom(), and both of
        // these are measured in the parent's coordinates.
        canvas.drawLine(0, topY, getRight(), topY, paint);
        canvas.drawLine(0, bottomY, getRight(), bottomY, paint);
        if (showLeftLine) {
            canvas.drawLine(selectLeft, 0, selectLeft, getBottom(), paint);
        }
        if (showRightLine) {
            canvas.drawLine(selectRight, 0, selectRight, getBottom(), paint);
        }
    }

    public void updateBounds(int top, int bottom, int left, int right, float angle) {
        // Integer division, so the centre is truncated toward zero.
        centerX = (left + right) / 2;
        centerY = (top + bottom) / 2;
        angleRadians = Math.toRadians(angle);
        corners.clear();
        corners.add(rotatePoint(left, top, centerX, centerY, angleRadians));
        corners.add(rotatePoint(right, top, centerX, centerY, angleRadians));
        corners.add(rotatePoint(right, bottom, centerX, centerY, angleRadians));
        corners.add(rotatePoint(left, bottom, centerX, centerY, angleRadians));

        // 找到旋转后矩形的边界
        selectLeft = corners.get(0)[0];
        selectRight = corners.get(0)[0];
        topY = corners.get(0)[1];
        bottomY = corners.get(0)[1];
        for (int[] corner : corners) {
            if (corner[0] < selectLeft) {
                selectLeft = corner[0];
            } else if (corner[0] > selectRight) {
                selectRight = corner[0];
            }
            if (corner[1] < topY) {
                topY = corner[1];
            } else if (corner[1] > bottomY) {
                bottomY = corner[1];
            }
        }

        // 计算旋转补偿值
        rotationOffset = (int)computeRotationOffset(Math.abs(angle) % 90f);
        
        // 应用偏差修正，使虚线向内计算
        topY = (int)(FreeTattooItemView.BUTTON_RADIUS / scaleRatio + topY - 0 + rotationOffset);
        bottomY = (int)(bottomY - FreeTattooItemView.BUTTON_RADIUS / scaleRatio + 0 - rotationOffset);
        selectLeft = (int)(FreeTattooItemView.BUTTON_RADIUS / scaleRatio + selectLeft - 0 + rotationOffset);
        selectRight = (int)(selectRight - FreeTattooItemView.BUTTON_RADIUS / scaleRatio + 0 - rotationOffset);
    }

    /**
     * A triangular ramp that peaks at 45°. For example, 60° gives 15 − 15·15/45 = 10. Inputs
     * outside 0 to 90 return MAX_OFFSET.
     */
    public final float computeRotationOffset(float angle) {
        if (angle >= 0 && angle <= 45) {
            // 0度为最小偏差，45度为最大偏差
            return MIN_OFFSET + (MAX_OFFSET - MIN_OFFSET) * angle / 45f;
        } else if (angle > 45 && angle <= 90) {
            // 45度为最大偏差，90度为最小偏差
            return MAX_OFFSET - (MAX_OFFSET - MIN_OFFSET) * (angle - 45f) / 45f;
        }
        return MAX_OFFSET;
    }

    /**
     * Rotates about (cx, cy) by an angle in radians and truncates the result toward zero. For
     * example, (10, 0) about the origin at 90° gives (0, 10).
     */
    public final int[] rotatePoint(int x, int y, int cx, int cy, double angle) {
        int[] result = new int[2];
        double cosTheta = Math.cos(angle);
        double sinTheta = Math.sin(angle);
        int dx = x - cx;
        int dy = y - cy;
        result[0] = (int) (dx * cosTheta - dy * sinTheta + cx);
        result[1] = (int) (dx * sinTheta + dy * cosTheta + cy);
        return result;
    }

    public int getCurrentSelectViewLeft() {
        return selectLeft;
    }

    public int getCurrentSelectViewRight() {
        return selectRight;
    }

    public void setShowLeftLine(boolean showLeftLine) {
        this.showLeftLine = showLeftLine;
    }

    public void setShowRightLine(boolean showRightLine) {
        this.showRightLine = showRightLine;
    }

    /**
     * Stores the ratio for the insets in updateBounds and divides the stroke and the dash lengths
     * by it. For example, a ratio of 2 halves the 1 dp stroke and the 3 dp and 2 dp dashes.
     */
    public void setTattooCutScaleRadio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F) / scaleRatio);
        paint.setPathEffect(new DashPathEffect(new float[]{SystemBarUtils.dpToPx(3.0F) / scaleRatio, SystemBarUtils.dpToPx(2.0F) / scaleRatio}, 0));
    }
}
