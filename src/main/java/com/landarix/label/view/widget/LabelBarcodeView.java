/*
 * Draws a one-dimensional barcode: the boolean module pattern from BarcodeUtils becomes vertical
 * lines BAR_WIDTH apart, optionally with the content text underneath. setBarcode loads type,
 * content, text flag and text size from a BarcodeElement and re-encodes the pattern. onMeasure
 * sizes the view from the pattern length plus type-dependent side spaces, and onDraw paints the
 * bars, then the text, inside the padded area. EAN-8, EAN-13/JAN-13 and UPC-A get fixed
 * digit-group positions, longer guard bars and room for outer digits; every other type spreads its
 * text evenly.
 */
package com.landarix.label.view.widget;

import label.layout.BarcodeUtils;

import text.StringUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.landarix.label.model.entity.element.BarcodeElement;
import com.landarix.yxslib.util.SystemBarUtils;

import app.printer3.PrinterManager;

import androidx.annotation.Nullable;

/**
 * Description：条码 View
 */
public class LabelBarcodeView extends View {

    /**
     * Width of one pattern module, from a millimetre size through SystemBarUtils.mmToPx; every
     * horizontal position below is a multiple of it.
     */
    public static final float BAR_WIDTH = SystemBarUtils.mmToPx(0.33333334F); // 条码单位宽

    public Paint barPaint; // 用来画条
    public TextPaint textPaint; // 用来画文字

    public String barcodeType = "Code128"; // 条码类型
    /**
     * Initialisers run in order, so barcodeType must stay above barcodeContent, and barcodeContent
     * above barPattern, which is derived from both.
     */
    public String barcodeContent = BarcodeUtils.createCheckPlaceholder(barcodeType); // 条码内容
    public boolean[] barPattern = BarcodeUtils.encodeBarcode(barcodeContent, barcodeType); // 条码编码后的图纹

    public boolean showText = true; // 是否显示文字

    // region 构造方法、初始化

    public LabelBarcodeView(Context context) {
        super(context);
        initPaints();
    }

    public LabelBarcodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LabelBarcodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        barPaint = new Paint();
        // Anti-aliasing off keeps bar edges sharp; a stroke of BAR_WIDTH makes each drawLine cover
        // one module centred on its x.
        barPaint.setAntiAlias(false);
        barPaint.setColor(Color.BLACK);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(BAR_WIDTH);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(20);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // endregion

    // 绘制文字

    public final void drawText(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight(); // 可用的宽度

        // 1.计算内容最大宽度
        textPaint.setTextScaleX(1);
        // The scale is reset to 1 so widths are measured unscaled, not with the factor left by the
        // previous draw; the widest single character is the one that must fit.
        float maxCharWidth = 0;
        for (int i = 0; i < barcodeContent.length(); i++) {
            maxCharWidth = Math.max(maxCharWidth, textPaint.measureText(barcodeContent, i, i + 1));
        }

        // 2.计算单个 char 合适的宽度（主要参考条码类型），内容要保持「分组」，尽可能指定编码的位置
        float perCharWidth;
        switch (barcodeType) {
            case "EAN-8":
            case "EAN-13":
            case "UPC-A":
            case "JAN-13": {
                // These types give each digit 7 modules, so each character gets that width.
                perCharWidth = 7 * BAR_WIDTH;
                break;
            }
            default: {
                perCharWidth = width / (float) barcodeContent.length();
                break;
            }
        }
        // The scale can only shrink text: 14 px slots with a 20 px widest char give 0.7, while 30
        // px slots stay at 1.
        textPaint.setTextScaleX(Math.min(1, perCharWidth / maxCharWidth)); // 按最大宽度拉伸（不得超过 1）

        // 3.按展开后的单个 char 宽度来画，单个 char 按编码的位置
        switch (barcodeType) {
            case "EAN-8": {
                drawEan8Digits(canvas);
                break;
            }
            case "EAN-13":
            case "JAN-13": {
                drawEan13Digits(canvas);
                break;
            }
            case "UPC-A": {
                drawUpcADigits(canvas);
                break;
            }
            default: {
                // Slots are no wider than the widest character and the row is centred: width 200
                // with 10 chars of 12 px gives left 40.
                perCharWidth = Math.min(maxCharWidth, perCharWidth);
                float left = (width - perCharWidth * barcodeContent.length()) / 2;
                drawDigits(barcodeContent, canvas, left, perCharWidth);
                break;
            }
        }
    }

    /**
     * 绘制字符，每个字符按 singleWidth 等宽依次排列
     * @param content Content 的一段
     * @param canvas 画布
     * @param x 起始 x
     * @param singleWidth 单个字符的宽度
     */
    public final void drawDigits(String content, Canvas canvas, float x, float singleWidth) {
        // textPaint is centre-aligned, so each char is drawn at its slot's midpoint. The baseline
        // sits one descent above the bottom of the content height so descenders stay inside;
        // onDraw has already translated by padding.
        float charX = x + singleWidth / 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float y = getHeight() - getPaddingTop() - getPaddingBottom() - fm.descent;
        for (int j = 0; j < content.length(); j++) {
            canvas.drawText(content, j, j + 1, charX, y, textPaint);
            charX += singleWidth;
        }
    }

    /**
     * 绘制 EAN-8 的字符：左 4 个，右 4 个
     * @param canvas 画布
     */
    public final void drawEan8Digits(Canvas canvas) {
        float perCharWidth = 7 * BAR_WIDTH;
        // 10 modules: the 7-module left side space plus the 3-module start guard.
        float left = 10 * BAR_WIDTH; // XXXX + 7 + XXXX
        drawDigits(barcodeContent.substring(0, 4), canvas, left, perCharWidth);
        int count = barPattern.length; // 101(左 3位) XXXX（左 4 个） XXXXX（中间 5 个） 101（中间 2 位） XXXX（右 4 个） 101（右 3 位）
        // The right group starts half the pattern plus 9 modules in; for a 67-module pattern that
        // is 33.5 + 9 = 42.5 modules.
        left = count / 2f + 2 + 7;
        drawDigits(barcodeContent.substring(4), canvas, left * BAR_WIDTH, perCharWidth);
    }

    /**
     * 绘制 EAN-13 的字符：首位单独，左 6 个，右 6 个
     * @param canvas 画布
     */
    public final void drawEan13Digits(Canvas canvas) {
        // 1.首位
        String substring = barcodeContent.substring(0, 1);
        // The first digit is centred in the 11-module left side space, at 5.5 modules.
        float x = getLeftEmptySpace() / 2;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float y = getHeight() - getPaddingTop() - getPaddingBottom() - fm.descent;
        canvas.drawText(substring, x, y, textPaint);
        // 2.左 6 个
        float perCharWidth = 7 * BAR_WIDTH;
        // 14 modules: 11 of side space plus the 3-module start guard.
        float left = 14 * BAR_WIDTH; // X + XXXXXX + 7 + XXXXXX
        drawDigits(barcodeContent.substring(1, 7), canvas, left, perCharWidth);
        // 3.右 6 个
        int count = barPattern.length; // 101(左 3位) XXXXXX（中间 6）+ 7 + XXXXXX（右 6） 101（右 3 位）
        // For a 95-module pattern: 47.5 + 13 = 60.5 modules.
        left = count / 2f + 11 + 2;
        drawDigits(barcodeContent.substring(7), canvas, left * BAR_WIDTH, perCharWidth);
    }

    /**
     * 绘制 UPC-A 的字符：首末单独，左 5 个，右 5 个，每个都是 7*BAR_WIDTH 宽
     * @param canvas 画布
     */
    public final void drawUpcADigits(Canvas canvas) {
        // 首末位字体缩放 0.8
        TextPaint paint = new TextPaint(textPaint);
        // The paint is copied so shrinking the outer digits to 0.8 leaves textPaint unchanged for
        // the inner groups.
        paint.setTextSize(0.8f * textPaint.getTextSize());
        // 1.首位
        String substring = barcodeContent.substring(0, 1);
        float x = getLeftEmptySpace() / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float y = getHeight() - getPaddingTop() - getPaddingBottom() - fm.descent;
        canvas.drawText(substring, x, y, paint);
        // 2.左 5 个
        float perCharWidth = 7 * BAR_WIDTH;
        // 19 modules: 9 of side space, 3 of guard and the 7 modules of the first digit, whose bars
        // isGuardBar treats as guard.
        float left = 19 * BAR_WIDTH; // X + XXXXX + 7 + XXXXX
        drawDigits(barcodeContent.substring(1, 6), canvas, left, perCharWidth);
        // 3.右 5 个
        int count = barPattern.length; // 101(左 3位) X + XXXXX（中间 5）+ 7 + XXXXX（右 5） 101（右 3 位）
        // For a 95-module pattern: 47.5 + 11 = 58.5 modules.
        left = count / 2f + 3 + 7 + 1;
        drawDigits(StringUtils.substring(barcodeContent, 1, 6), canvas, left * BAR_WIDTH, perCharWidth);
        // 4.末位
        substring = barcodeContent.substring(barcodeContent.length() - 1);
        // The last digit is centred in the right side space, measured back from the content width;
        // y is reused from the first digit.
        x = getWidth() - getPaddingLeft() - getPaddingRight() - getRightEmptySpace() / 2;
        canvas.drawText(substring, x, y, paint);
    }

    // 制作条
    public final void drawBars(Canvas canvas) {
        // 1.算出条码高度（决定条高度）
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Bars fill the content height, minus one text line when text is shown; the compound
        // subtraction narrows back to int, dropping the fraction.
        float textHeight = fm.descent - fm.ascent;
        int barHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (showText) barHeight -= textHeight;
        // 2.算出起始 x
        float left = getLeftEmptySpace() + BAR_WIDTH / 2;
        // 3.遍历
        for (int i = 0; i < barPattern.length; i++) {
            // Every module advances x by BAR_WIDTH whether drawn or not, so false entries become
            // gaps; guard modules reach half a text line lower, down between the digit groups.
            if (barPattern[i]) {
                if (isGuardBar(i)) {
                    canvas.drawLine(left, 0, left, barHeight + textHeight / 2, barPaint);
                } else {
                    canvas.drawLine(left, 0, left, barHeight, barPaint);
                }
            }
            left += BAR_WIDTH;
        }
    }

    // 是否是 guard 条
    public final boolean isGuardBar(int index) {
        switch (barcodeType) {
            case "JAN-13":
            case "EAN-13":
            case "EAN-8": {
                // Left guard is indices 0..2, middle guard the five indices around length/2
                // (45..49 for 95 modules), right guard the last four indices.
                return 0 <= index && index <= 2 // 左 guard
                        || barPattern.length / 2 - 2 <= index && index <= barPattern.length / 2 + 2 // 中间 guard
                        || barPattern.length - 4 <= index && index <= barPattern.length - 1; // 右 guard
            }
            case "UPC-A": {
                // Unlike EAN, the end ranges span the first and last 11 indices each.
                return 0 <= index && index <= 10 // 左 guard
                        || barPattern.length / 2 - 2 <= index && index <= barPattern.length / 2 + 2 // 中间 guard
                        || barPattern.length - 11 <= index && index <= barPattern.length - 1; // 右 guard
            }
            default: {
                return false;
            }
        }
    }

    // 首位预留宽度(按 BAR_WIDTH)
    private float getLeftEmptySpace() {
        // Room for the digit printed left of the bars; only the four fixed-layout types reserve
        // any. onMeasure, drawBars and the digit drawers all use it, so changing it shifts
        // everything together.
        switch (barcodeType) {
            case "JAN-13":
            case "EAN-13": {
                return 11 * BAR_WIDTH;
            }
            case "UPC-A": {
                return 9 * BAR_WIDTH;
            }
            case "EAN-8": {
                return 7 * BAR_WIDTH;
            }
            default: {
                return 0;
            }
        }
    }

    // 末位预留宽度(按 BAR_WIDTH)
    private float getRightEmptySpace() {
        // Room for the digit printed right of the bars, also counted into the measured width.
        switch (barcodeType) {
            case "JAN-13":
            case "EAN-13":
            case "EAN-8": {
                return 7 * BAR_WIDTH;
            }
            case "UPC-A": {
                return 9 * BAR_WIDTH;
            }
            default: {
                return 0;
            }
        }
    }

    // region 设置条码

    public void setBarcode(BarcodeElement barcodeElement) {
        // Text size is the element's millimetre size times the printer scale, converted to pixels.
        // requestLayout is needed because the measured width follows the new pattern length.
        float scale = PrinterManager.getInstance().getScale();
        barcodeType = barcodeElement.type;
        barcodeContent = barcodeElement.content;
        barPattern = BarcodeUtils.encodeBarcode(barcodeContent, barcodeType);
        showText = barcodeElement.showText;
        textPaint.setTextSize(SystemBarUtils.mmToPxFloat(scale * barcodeElement.textSize));
        requestLayout();
    }

    // endregion

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EAN-13 example: 95 + 11 + 7 = 113 modules wide; height is 0.618 of that width, then
        // padding and minimum sizes are added and resolveSize applies the parent's constraints.
        double width = barPattern.length * BAR_WIDTH + getLeftEmptySpace() + getRightEmptySpace();
        int measureWidth = (int) Math.ceil(width);
        int measureHeight = (int) Math.ceil(width * 0.618);
        measureWidth = Math.max(measureWidth + getPaddingLeft() + getPaddingRight(), getMinimumWidth());
        measureHeight = Math.max(measureHeight + getPaddingTop() + getPaddingBottom(), getMinimumHeight());
        setMeasuredDimension(resolveSize(measureWidth, widthMeasureSpec), resolveSize(measureHeight, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Translating by padding lets every draw method work in content-area coordinates; restore
        // undoes it for the caller.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        drawBars(canvas);
        if (showText) drawText(canvas);
        canvas.restore();
    }

    public TextPaint getTextPaint() {
        // Returns the live paint, so changes made through it apply on the next draw.
        return textPaint;
    }
}
