/*
 * Draws a ruler made of tick lines and number labels along one edge of the view. parseAttributes
 * reads the orientation, both lengths and the color from XML and builds the shared Paint. The
 * spacing fields unitLength, unitValue, longSpace, shortSpace and textSpace have no attributes, so
 * callers set them through the setters before drawing. When vertical is true, ticks are spaced
 * along x and rise from the bottom edge. When it is false, ticks are spaced along y and reach
 * inward from the right edge.
 */
package com.landarix.image.common.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.yxslib.util.SystemBarUtils;

import app.config4.AppResources;

public class RulerView extends View {
    /**
     * 横向总长度
     */
    public int horizontalLength;
    /**
     * 纵向总长度
     */
    public int verticalLength;
    /**
     * 刻度线的横向/纵向间距
     */
    public float unitLength;
    /**
     * 一个刻度代表的数值
     */
    public float unitValue;
    /**
     * 长刻度间隔数量
     */
    public int longSpace;
    /**
     * 短刻度的间隔数量
     */
    public int shortSpace;
    /**
     * 显示刻度数字的间距
     */
    public int textSpace;
    /**
     * 画笔
     */
    public Paint paint;
    /**
     * 是否为竖向尺子
     */
    public boolean vertical;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
    }

    /**
     * Defaults if an attribute is absent: vertical true, both lengths 0 and color black.
     */
    public final void parseAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.styleable.RulerView);
        vertical = typedArray.getBoolean(AppResources.styleable.RulerView_vertical, true);
        horizontalLength = typedArray.getInteger(AppResources.styleable.RulerView_horizontalLength, 0);
        verticalLength = typedArray.getInteger(AppResources.styleable.RulerView_verticalLength, 0);
        int color = typedArray.getColor(AppResources.styleable.RulerView_color, Color.BLACK);
        typedArray.recycle();  // 释放TypedArray资源
        // 初始化画笔
        paint = new Paint();
        // Stroke is 1dp and text 7dp, and text is centered so a label sits centered on its tick's
        // position.
        paint.setStrokeWidth(SystemBarUtils.dpToPx(1.0F));
        paint.setTextSize(SystemBarUtils.dpToPx(7.0F));
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true); // 去除锯齿
    }

    /**
     * 设置尺子长度参数后，会调用requestLayout()刷新视图
     */
    public void setTotalLength(int horizontalTotalLength, int verticalTotalLength) {
        this.horizontalLength = horizontalTotalLength;
        this.verticalLength = verticalTotalLength;
        requestLayout();
    }

    public float getUnitLength() {
        return unitLength;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRuler(canvas);
    }

    /**
     * 牢记：在画布上绘制图形时，使用的坐标都是相对于 画布 而言的（画出的任何东西最终都会叠加在画布上）
     */
    public final void drawRuler(Canvas canvas) {
        // When vertical is true, horizontalLength is the tick count; otherwise verticalLength is.
        int scaleLen = vertical ? horizontalLength : verticalLength; // 刻度总数

        // 设置刻度线起始和结束
        int startLong = vertical ? getHeight() / 3 : getWidth() / 3;   // 长刻度结束位置 画点的位置(y)
        int startShort = vertical ? getHeight() / 6 : getWidth() / 6;   // 短刻度结束位置 画点的位置(y)

        // Ticks step by the rounded spacing, and the rounding loss builds up in deviation. For
        // unitLength 10.4, deviation is 0.4, 0.8, 1.2, 1.6 and 2.0, so the ticks land at 0, 10,
        // 21, 31 and 42.
        int length = Math.round(unitLength); // 一个刻度的距离（取整）
        // The loop includes its end value, so a count of 100 draws ticks 0 through 100, which is
        // 101 positions.
        int totalScaleLen = length * scaleLen; // 总长
        int drawPos = 0; // 用来绘制位置
        int textValue = 0; // 文字数字
        float deviation = 0;

        // 绘制刻度
        for (int i = 0; i <= totalScaleLen; i += length) {
            deviation += unitLength - length;

            // deviation is added before the first tick is drawn, so it grows by one step at every
            // tick, including tick 0.
            if (Math.abs(deviation) >= 1) {
                drawPos = i + (int) deviation;
            } else {
                drawPos = i;
            }

            // 判断哪种刻度 根据尺子设置的分度间隔参数 判断画短刻度线 还是长刻度线
            boolean isLong = i % (length * longSpace) == 0;
            // The checks test i, the un-shifted position, so i/length is the tick index. With
            // longSpace 10 and shortSpace 5, index 10 is long, index 5 is short, and index 3 draws
            // no line but can still get a label.
            boolean isShort = i % (length * shortSpace) == 0;
            // 有可能设置的刻度比较稀疏的数字，不是对齐的
            if (isLong || isShort) {
                // 画刻度
                float startX;
                float startY;
                float stopX;
                float stopY;
                if (vertical) {
                    startX = drawPos + getPaddingLeft();
                    // The line runs from the long or short tick height down to the bottom edge.
                    startY = getHeight() - (isLong ? startLong : startShort);

                    stopX = startX;
                    stopY = getHeight();
                } else {
                    // The line runs from the right edge inward by the tick length, at the tick's y
                    // position.
                    startX = getWidth() - (isLong ? startLong : startShort);
                    startY = drawPos + getPaddingTop();
                    if (i == 0) {
                        startY += paint.getStrokeWidth() / 2; // 第一个刻度位置稍微向下，不然线会出去了
                    }

                    stopX = getWidth();
                    stopY = startY;
                }
                // 绘制刻度线
                canvas.drawLine(startX, startY, stopX, stopY, paint);
            }

            // 文本 每隔textSpace个刻度 写上文本
            if (i % (length * textSpace) == 0) {
                if (vertical) {
                    float startTextX = drawPos + getPaddingLeft();
                    // The label baseline is 5px below the top third, on the opposite side from
                    // where ticks hang.
                    float startTextY = startLong + 5; // 5像素留白
                    // 绘制文字
                    canvas.drawText(String.valueOf(textValue), startTextX, startTextY, paint);
                } else {
                    // 保存之前的画布状态
                    canvas.save();
                    // 将画布旋转90度
                    canvas.rotate(90);
                    float startTextX;
                    float startTextY = drawPos + getPaddingTop();
                    if (i == 0) {
                        // The first label is shifted by half its width so its centered text does
                        // not cross the top edge.
                        startTextY += paint.measureText(String.valueOf(textValue)) / 2;
                    }
                    // After rotate(90), a canvas point (x, y) lands on screen at (-y, x). Passing
                    // (startTextY, -startLong+10) therefore puts the label at screen x =
                    // startLong-10 and y = drawPos+paddingTop, which is why the arguments are
                    // swapped and negated.
                    startTextX = -startLong + 10; // 10像素留白
                    // 绘制文字
                    canvas.drawText(String.valueOf(textValue), startTextY, startTextX, paint);
                    // 恢复旋转前的画布
                    canvas.restore();
                }

                // Each label adds textSpace*unitValue and the sum is cast to int, dropping
                // fractions. For textSpace 10 and unitValue 0.5, the labels read 0, 5, 10 and so
                // on.
                textValue = (int) (textSpace * unitValue + textValue);
            }
        }
    }

    /**
     * These setters only store the value; the new spacing appears the next time the view draws.
     */
    public void setUnitLength(float unitLength) {
        this.unitLength = unitLength;
    }

    public void setUnitValue(float unitValue) {
        this.unitValue = unitValue;
    }

    public void setTextSpace(int textSpace) {
        this.textSpace = textSpace;
    }

    public void setShortSpace(int shortSpace) {
        this.shortSpace = shortSpace;
    }

    public void setLongSpace(int longSpace) {
        this.longSpace = longSpace;
    }
}
