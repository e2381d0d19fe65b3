/*
 * Renders text into white bitmaps for printing by laying it out in an off-screen TextView measured
 * at a given width and drawing that view's Layout onto a Canvas. getVerticalBitmap draws one block
 * across the paper width. getHorizontalBitmap and getPageBitmap rotate the canvas 90 degrees so
 * lines run along the paper length, splitting the text into pages with getTextPagerList.
 * getTypesetTextView copies size, bold, skew, anti-aliasing and typeface from the given TextPaint
 * and uses App.instance as its context. Underlines are drawn in a separate step through
 * UnderlineTextWidget.
 */
package com.landarix.phomemo.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.landarix.phomemo.App;
import com.landarix.phomemo.widget.underline.UnderlineEditText;
import com.landarix.phomemo.widget.underline.UnderlineTextView;
import com.landarix.phomemo.widget.underline.UnderlineTextWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * Text layout bitmap render
 */
public class TextPrintUtil {

    private static TextPaint getTextPaint(float textSize) {
        return getTextPaint(textSize, false, false, false, Typeface.DEFAULT);
    }

    public static TextPaint getTextPaint(float textSize, boolean isFakeBold, boolean isUnderLine, boolean isItalic, Typeface typeface) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(false);//是否抗锯齿
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        textPaint.setFakeBoldText(isFakeBold); //是否粗体显示
        textPaint.setUnderlineText(isUnderLine); //是否划线
        // A negative skew slants glyphs rightward, giving a faux italic.
        textPaint.setTextSkewX(isItalic ? -0.25f : 0); //是否斜体
        textPaint.setTypeface(typeface);
        return textPaint;
    }

    /**
     * 生成排版好的垂直文字
     */
    public static Bitmap getVerticalBitmap(String text, float fontSize, int width,int paddingHeight,int paddingWidth) {
        TextPaint paint = getTextPaint(fontSize);
        return getVerticalBitmap(text, paint, Gravity.LEFT, width, paddingHeight, paddingWidth);
    }

    /**
     * 生成排版好的垂直文字
     *
     * @param text              要打印的文字
     * @param paint             画笔
     * @param textGravity       文字排版
     * @param maxWidth          每行最大宽度
     * @param paddingHeight     上下留空
     * @param paddingWidth      左右留空
     */
    public static Bitmap getVerticalBitmap(String text, TextPaint paint, int textGravity, int maxWidth, int paddingHeight, int paddingWidth) {
        // Text is laid out at the paper width minus left and right padding, with an exact width so
        // the gravity aligns within it.
        TextView textView = getTypesetTextView(false, text, paint, textGravity, maxWidth - paddingWidth * 2, true);
        Layout srcLayout = textView.getLayout();
        // Height is the layout height plus top and bottom padding, e.g. 300 + 2 * 10 = 320.
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, srcLayout.getHeight() + paddingHeight * 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the origin so the text starts inside both paddings.
        canvas.translate(paddingWidth, paddingHeight);
        srcLayout.draw(canvas);
        if (textView instanceof UnderlineTextWidget && paint.isUnderlineText())
            ((UnderlineTextWidget) textView).drawUnderLine(canvas);
        return bitmap;
    }

    /**
     * 生成排版好的横排文字
     *
     * @param text          要打印的文字
     * @param fontSize      字体大小
     * @param maxWidth      打印纸宽度
     * @param startPadding    上边距（打印尺计数）
     * @param bottomPadding 下边距（打印尺计数）
     */
    public static Bitmap getHorizontalBitmap(String text, float fontSize, int maxWidth, int startPadding, int bottomPadding) {
        TextPaint paint = getTextPaint(fontSize);
        return getHorizontalBitmap(text, paint, Gravity.START, maxWidth, startPadding, bottomPadding);
    }

    /**
     * 生成排版好的横排文字
     *
     * @param text          要打印的文字
     * @param paint         画笔
     * @param textGravity   文字排版
     * @param maxWidth      打印纸宽度
     * @param startPadding    上边距（打印尺计数）
     * @param bottomPadding 下边距（打印尺计数）
     */
    public static Bitmap getHorizontalBitmap(String text, TextPaint paint, int textGravity, int maxWidth, int startPadding, int bottomPadding) {
        // availHeight caps line length along the paper; availWidth caps how much stacked text fits
        // across it.
        int availHeight = 1040 - startPadding;
        // e.g. maxWidth 384 and bottomPadding 20 give 354.
        int availWidth = (int) (maxWidth - bottomPadding * 1.5f); //在纵向时，单行最大宽度
        // The axes are swapped here: lines wrap at availHeight, and a page is cut when its stacked
        // line height exceeds availWidth (at least the text size, so one line always fits).
        List<TextPager> pagerList = getTextPagerList(false, text, paint, textGravity, availHeight, paint.getTextSize() > availWidth ? (int)paint.getTextSize() : availWidth);
        int textLength = 0;
        // Length is the sum of each page's widest line plus a gap, plus one extra gap at the end:
        // pages of 500 and 300 with padding 10 give 820, so the bitmap is 830 tall.
        for(TextPager pager : pagerList) textLength += pager.width + startPadding;
        Bitmap newBitmap = Bitmap.createBitmap(maxWidth, textLength + startPadding, Bitmap.Config.RGB_565);
        newBitmap.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(newBitmap);
        //画布顺时针旋转90度，文字沿纸张长度方向排布
        canvas.rotate(90);
        //多页时居中，单页时按下边距定位
        if(pagerList.size() > 1)
            canvas.translate(startPadding, (maxWidth - pagerList.get(0).height)/ 2f - maxWidth);
        else
            canvas.translate(startPadding, bottomPadding - maxWidth);
        for (TextPager pager : pagerList) {
            // Each page is laid out again with an AT_MOST width, so its lines wrap as they did
            // during paging.
            TextView textView = TextPrintUtil.getTypesetTextView(false, pager.text, paint, textGravity, availHeight, false);
            Layout srcLayout = textView.getLayout();
            srcLayout.draw(canvas);
            if (textView instanceof UnderlineTextWidget && paint.isUnderlineText())
                ((UnderlineTextWidget) textView).drawUnderLine(canvas);
            // Moves along the paper length past this page's widest line plus the gap.
            canvas.translate(startPadding + pager.width, 0); //右向量方向
        }
        return newBitmap;
    }

    /**
     * Draws each page's text, laid out at maxWidth in an edit-text view, scaled into a
     * pageHeight-long slot along a rotated canvas. The bitmap is maxHeight wide and
     * textList.size() * pageHeight tall.
     */
    public static Bitmap getPageBitmap(List<String> textList, TextPaint paint, int textGravity, int maxWidth, int maxHeight, int pageHeight, int paddingHeight, int paddingWidth) {
        Bitmap newBitmap = Bitmap.createBitmap(maxHeight, textList.size() * pageHeight, Bitmap.Config.RGB_565);
        newBitmap.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(newBitmap);
        //画布顺时针旋转90度，每页依次沿纸张长度方向排布
        canvas.rotate(90);
        //按留空移动坐标系起点
        canvas.translate(paddingHeight, paddingWidth - maxHeight);

        int pageTextWidth = pageHeight - paddingHeight * 2;
        // e.g. pageHeight 400 and paddingHeight 20 give a text width of 360; maxWidth 600 then
        // gives a scale ratio of 0.6.
        int pageTextHeight = (int) (maxHeight - paddingWidth * 1.5f);
        for (int i=0; i<textList.size(); i++) {
            //以编辑框进行排版渲染
            UnderlineEditText textView = (UnderlineEditText)TextPrintUtil.getTypesetTextView(true, textList.get(i), paint, textGravity, maxWidth, true);
            textView.getPaint().setAntiAlias(false);
            // save and restore confine this page's clip and scale to itself, so the following
            // translate by pageHeight is in unscaled units.
            canvas.save();
            canvas.clipRect(0, 0, pageTextWidth, pageTextHeight);
            float ratio = pageTextWidth /(float) maxWidth;
            canvas.scale(ratio, ratio);
            textView.getLayout().draw(canvas);
            if (paint.isUnderlineText())
                textView.drawUnderLine(canvas);
            canvas.restore();
            canvas.translate(pageHeight, 0);
        }
        return newBitmap;
    }

    public static List<String> getPageTextList(boolean isEditable, String text, TextPaint paint, int textGravity, int maxWidth, int maxHeight, int paddingHeight, int paddingWidth) {
        // Pages wrap at maxWidth minus padding on both sides and are cut at maxHeight minus 1.5
        // times paddingHeight.
        List<TextPager> pagerList = getTextPagerList(isEditable, text, paint, textGravity, maxWidth - paddingWidth * 2, (int) (maxHeight - paddingHeight * 1.5f));
        List<String> textList = new ArrayList<>(pagerList.size());
        for(TextPager pager : pagerList)
            textList.add(pager.text);
        return textList;
    }

    /**
     * 文字自动分页
     */
    private static List<TextPager> getTextPagerList(boolean isEditable, String text, TextPaint paint, int textGravity, int maxWidth, int maxHeight) {
        List<TextPager> pagerList = new ArrayList<>();
        // Null or empty text yields a single empty page of size 0, so callers always get at least
        // one page.
        if (TextUtils.isEmpty(text)) {
            pagerList.add(new TextPager("", 0, 0));
            return pagerList;
        }
        maxHeight = paint.getTextSize() > maxHeight ? (int) paint.getTextSize() : maxHeight; //限制最小页高（由大字体决定）
        // Text is laid out once here; line offsets and heights come from this layout.
        TextView textView = getTypesetTextView(isEditable, text, paint, textGravity, maxWidth, false);
        Layout srcLayout = textView.getLayout();
        int sLine = 0, eLine = 0;
        int pagerWidth = 0;
        for (int i = 0; i < textView.getLineCount(); i ++) {
            //文字超出页高时分页
            if(i > sLine && srcLayout.getLineBottom(i) - srcLayout.getLineTop(sLine) > maxHeight) {
                // The Layout's line offsets index into text because the view was given exactly
                // this string.
                String pageText = text.substring(srcLayout.getLineStart(sLine), srcLayout.getLineEnd(eLine));
                int  pageHeight = srcLayout.getLineBottom(eLine) - srcLayout.getLineTop(sLine);
                pagerList.add(new TextPager(pageText, pagerWidth, pageHeight));
                sLine = i;
                pagerWidth = 0;
            }
            // Page width is the widest line on the page, rounded to the nearest pixel.
            pagerWidth = Math.max(pagerWidth, (int) (srcLayout.getLineWidth(i) + 0.5f));
            eLine = i;
        }
        // Flushes the last page, which the loop never closes.
        String pageText = text.substring(srcLayout.getLineStart(sLine), srcLayout.getLineEnd(eLine));
        int  pageHeight = srcLayout.getLineBottom(eLine) - srcLayout.getLineTop(sLine);
        pagerList.add(new TextPager(pageText, pagerWidth, pageHeight));
        return pagerList;
    }

    private static TextView getTypesetTextView(boolean isEditable, String text, TextPaint textPaint, int textGravity, int maxWidth, boolean isMatchParent) {
        //宽度不可小于字号
        maxWidth = maxWidth < textPaint.getTextSize() ? (int) textPaint.getTextSize() : maxWidth;
        //创建文本控件
        TextView textView;
        //判断是否可编辑
        if(isEditable) {
            textView = new UnderlineEditText(App.instance);
            ((UnderlineEditText)textView).setDrawUnderline(textPaint.isUnderlineText());
            textView.setBackgroundColor(0);
        }
        else {
            textView = new UnderlineTextView(App.instance);
            ((UnderlineTextView)textView).setDrawUnderline(textPaint.isUnderlineText());
        }
        //字体设置
        textView.setText(text);
        textView.setTextColor(0xFF000000);
        // Removes extra top and bottom font padding so the layout height covers only the text
        // lines.
        textView.setIncludeFontPadding(false); //去除上下留空
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPaint.getTextSize()); //字体大小单位为像素
        textView.getPaint().setFakeBoldText(textPaint.isFakeBoldText()); //粗体
        textView.getPaint().setTextSkewX(textPaint.getTextSkewX()); //设置斜体
        textView.getPaint().setAntiAlias(textPaint.isAntiAlias()); //文字抗锯齿
        textView.setTypeface(textPaint.getTypeface()); //字体
        textView.setGravity(textGravity);
        //isMatchParent时按精确宽度测量，否则以maxWidth为上限
        int dummyMode = isMatchParent ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
        // A height spec of 0 means unspecified, so the height grows with the text; measuring also
        // creates the Layout that callers read.
        textView.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, dummyMode), 0);
        return textView;
    }

    /**
     * 分页后的一页文字及其宽高
     */
    private static class TextPager {
        public String text;
        public int width;
        public int height;

        private TextPager(String text, int width, int height) {
            this.text = text;
            this.width = width;
            this.height = height;
        }
    }
}
