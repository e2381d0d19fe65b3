/*
 * Draws a vertical dashed line down the horizontal centre of a host view, which must pass on its
 * size changes and draw calls. A size change stores the width and height, then works out how many
 * dashes fit and how much height is left over. onDraw then draws that many filled rectangles,
 * starting half the leftover height down so the column of dashes sits centred vertically. Colour
 * and gap come from the LabelFoldView styled attributes, while dash length and thickness are fixed
 * in init. Until the first size change the dash count is zero, so nothing is drawn.
 */
package com.landarix.phomemo.widget.labelcustomView.recycler.provider.fold;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.landarix.phomemo.R;

public class LabelFoldHelper {
    /**
     * 虚线条颜色
     */
    private final static int DEFAULT_DASH_LINE_COLOR = -1;

    /**
     * 虚线条间隙
     */
    private final static int DEFAULT_DASH_LINE_GAP = 1;

    /**
     * 保存上下文
     */
    private Context context;

    /**
     * 画笔
     */
    private Paint mDashLinePaint;

    /**
     * 剩余填充虚线的 Height of Y
     */
    private int remindDashLineY;

    /**
     * 虚线Y轴
     */
    private int dashLineNumY;

    /**
     * 虚线条长度
     */
    private float dashLineLength;

    /**
     * 虚线条间隙
     */
    private float dashLineGap;

    /**
     * 虚线条宽度
     */
    private float dashLineHeight;

    /**
     * 虚线条颜色
     */
    private int dashLineColor;

    /**
     * 组件宽
     */
    private int viewWidth;

    /**
     * 组件高
     */
    private int viewHeight;

    public LabelFoldHelper(Context context) {
        this(context, null);
    }

    public LabelFoldHelper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelFoldHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabelFoldView, defStyleAttr, 0);

            dashLineColor = typedArray.getColor(R.styleable.LabelFoldView_dash_line_color, DEFAULT_DASH_LINE_COLOR);
            // The default gap of 1 dp is turned into pixels first, and getDimensionPixelOffset
            // then truncates the attribute value to whole pixels.
            dashLineGap = (float) typedArray.getDimensionPixelOffset(R.styleable.LabelFoldView_dash_line_gap, dp2Px(DEFAULT_DASH_LINE_GAP));
        } finally {
            if (null != typedArray) {
                // Recycling in finally returns the TypedArray to the pool even if reading an
                // attribute throws.
                typedArray.recycle();
            }
        }

        init();
    }

    private void init() {
        mDashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 为了防止边缘锯齿
        mDashLinePaint.setColor(dashLineColor);
        mDashLinePaint.setDither(true);
        mDashLinePaint.setStyle(Paint.Style.FILL);

        // Length and thickness are raw pixels, not dp, so unlike the gap they do not scale with
        // screen density.
        dashLineLength = 3;
        dashLineHeight = 2;
    }

    /**
     * 在组件中心绘制竖直虚线
     *
     * @param canvas
     */
    public void onDraw(Canvas canvas) {
        // Centres a bar dashLineHeight wide on the view's middle column, so dashLineHeight acts as
        // the horizontal thickness here.
        float startX = viewWidth * 1.0f / 2.0f - dashLineHeight / 2.0f;
        float stopX = startX + dashLineHeight;

        for (int i = 0; i < dashLineNumY; i++) {
            // Example: height 100, gap 2 and length 3 give 20 dashes with a leftover of 2, so the
            // first dash starts at y 1 and the last ends at 1 + 19 * 5 + 3 = 99.
            float startY = remindDashLineY * 1.0f / 2.0f + i * (dashLineLength + dashLineGap);
            float stopY = startY + dashLineLength;
            canvas.drawRect(startX, startY, stopX, stopY, mDashLinePaint);
        }
    }

    /**
     * 根据新尺寸重新计算虚线数量
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        calculate();
    }

    private void calculate() {
        // One gap is added to the height because n dashes need only n - 1 gaps, so each dash plus
        // its following gap divides height + gap evenly.
        remindDashLineY = (int) ((viewHeight + dashLineGap) % (dashLineLength + dashLineGap));
        dashLineNumY = (int) ((viewHeight + dashLineGap) / (dashLineLength + dashLineGap));
    }

    /**
     * dp_value转px_value
     */
    private int dp2Px(float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
