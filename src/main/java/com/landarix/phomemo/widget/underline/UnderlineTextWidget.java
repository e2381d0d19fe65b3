/*
 * Shared underline drawing for text widgets: implementers supply the layout, paint, width and
 * their settings, and drawUnderLine draws one rectangle per layout line with the paint that also
 * draws the text.
 */
package com.landarix.phomemo.widget.underline;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;

public interface UnderlineTextWidget {
    // 线的位置：字高的倍数，从基线向下
    float RATIO_POSITION = 0.075f;

    // 线粗：字高的倍数
    float RATIO_THICKNESS = 0.05f;

    Layout getLayout();
    TextPaint getPaint();
    int getWidth();
    float getUnderlineOffset();
    int getUnderlineColor();
    boolean isFullLine();

    default void drawUnderLine(Canvas canvas) {
        Layout layout = getLayout();
        TextPaint paint = getPaint();

        // 这里保存色值，处理完后马上恢复
        int underlineColor = getUnderlineColor();
        int savedColor = getPaint().getColor();
        if (underlineColor != -1) {
            paint.setColor(underlineColor);
        }

        // 绘制下划线
        for (int i = 0; i < layout.getLineCount(); ++i) {
            // The line bottom minus its descent is the baseline; for example, bottom 100, descent
            // 10, size 40 and offset 0 give y = 90 + 3 = 93 and h = 2.
            float y = layout.getLineTop(i + 1) - layout.getLineDescent(i) + paint.baselineShift
                    + paint.getTextSize() * RATIO_POSITION
                    + paint.getTextSize() * getUnderlineOffset();
            float nx1 = layout.getLineLeft(i);
            float nx2 = isFullLine() ? getWidth() : layout.getLineRight(i);
            float h = paint.getTextSize() * RATIO_THICKNESS;
            canvas.drawRect(nx1, y, nx2, y + h, paint);
        }

        // 恢复色值
        getPaint().setColor(savedColor);
    }
}
