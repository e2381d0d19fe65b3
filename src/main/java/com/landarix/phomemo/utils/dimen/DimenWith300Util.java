/*
 * Converts between dots, sp and pixels using the display metrics of the stored context, and
 * estimates a text size that makes a sample string fill a given height or width. The fitting
 * helpers measure R.string.Key_ClickModify at size 15 with a StaticLayout and scale that size by
 * the ratio of the target dimension to the measured one.
 */
package com.landarix.phomemo.utils.dimen;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.landarix.phomemo.R;

public class DimenWith300Util {
    private Context context;
    public DimenWith300Util(Context c){
        this.context = c;
    }
    /**
     * Dots and sp are treated as equal, so the input comes back unchanged.
     */
    public float convertDotToSp(float dot) {
        return dot;
    }
    public float convertSpToPixels(
        float sp) {
        // scaledDensity includes the user's font scale, so the same sp gives more pixels with
        // larger system text.
        final float scale = this.context.getResources().getDisplayMetrics().scaledDensity;
        return   sp*scale ;
    }

    public float convertDotToPx(float dot){
       // Divides by density, e.g. 300 dots at density 2 give 150.
       return dot / this.context.getResources().getDisplayMetrics().density;
    }

    public float convertDotToSpWithSingle(float dot){
        return dot / this.context.getResources().getDisplayMetrics().scaledDensity;
    }
    /**
     * 根据控件高度计算文字大小
     */
    private float getTextViewMaxSizeWithHeight(Context context, float height) {
        // 创建一个TextPaint对象，用于存储文本样式和其他属性
        TextPaint textPaint = new TextPaint();
        // 设置文本的大小
        textPaint.setTextSize(15);
        // 计算文本的宽度
        float maxWidth = textPaint.measureText(context.getString(R.string.Key_ClickModify));

        // 创建一个StaticLayout对象，用于测量文本
        StaticLayout staticLayout = new StaticLayout(context.getString(R.string.Key_ClickModify), textPaint, (int) Math.ceil(maxWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // 计算文本的高度
        float maxHeight = staticLayout.getHeight();
        // 1sp 对应的像素
        float measuredHeight =    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1 , context.getResources().getDisplayMetrics());

        // Example: measured height 20 px, target height 40 px and 1 sp = 2 px give 15 * 2 / 2 = 15
        // sp, which convertSpToPixels turns back into pixels.
        float targetTextSize = textPaint.getTextSize() * (height / maxHeight) / measuredHeight;

        return convertSpToPixels(targetTextSize);
    }
     /**
     * 根据控件高度计算文字大小
     */
    private float getTextViewMaxSizeWithHeightForSingle(Context context, float height) {
        // 创建一个TextPaint对象，用于存储文本样式和其他属性
        TextPaint textPaint = new TextPaint();
        // 设置文本的大小
        textPaint.setTextSize(15);
        // The base size of 15 px expressed in sp, e.g. 7.5 sp at a scaledDensity of 2.
        float textSizeSp = 15 / context.getResources().getDisplayMetrics().scaledDensity;

        // 计算文本的宽度
        float maxWidth = textPaint.measureText(context.getString(R.string.Key_ClickModify));
        // 创建一个StaticLayout对象，用于测量文本
        StaticLayout staticLayout = new StaticLayout(context.getString(R.string.Key_ClickModify), textPaint, (int) Math.ceil(maxWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        // 计算文本的高度
        float maxHeight = staticLayout.getHeight();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1 , context.getResources().getDisplayMetrics());
        textPaint.getTextSize();

        // Scales the sp size by the height ratio and returns sp, not pixels: 7.5 sp with height 40
        // and measured height 20 gives 15.
        return  textSizeSp * (height / maxHeight);
    }

    /**
     * 根据控件宽度计算文字大小
     */
    private float getTextViewMaxSizeWithWidth(Context context, float width) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(15);
        float maxWidth = textPaint.measureText(context.getString(R.string.Key_ClickModify));
        // The wrapping width is the measured text width rounded up, sized so the sample fits its
        // own width.
        StaticLayout staticLayout = new StaticLayout(context.getString(R.string.Key_ClickModify), textPaint, (int) Math.ceil(maxWidth), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        float maxWidthLetter = getStaticLayoutWidth(staticLayout);
        float measuredWidth =    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1 , context.getResources().getDisplayMetrics());
        // For example, size 15, line width 60, width 120 and 1 sp = 2 px give 15 sp, which
        // becomes 30 px.
        float targetTextSize = textPaint.getTextSize() * (width / maxWidthLetter) / measuredWidth;
        return convertSpToPixels(targetTextSize);
    }

    /**
     * 获取staticLayout宽度
     */
    private float getStaticLayoutWidth(StaticLayout staticLayout) {
        int count = staticLayout.getLineCount();
        // Starting at -1 lets any line, even an empty one, replace it, and a layout with no lines
        // returns -1.
        float layoutWidth = -1;
        for (int i = 0; i < count; i++) {
            float widthTmp = staticLayout.getLineRight(i) - staticLayout.getLineLeft(i);
            // Keeps the widest line, so the result is the largest right-minus-left span.
            if (layoutWidth <= widthTmp) {
                layoutWidth = widthTmp;
            }
        }
        return layoutWidth;
    }
}
