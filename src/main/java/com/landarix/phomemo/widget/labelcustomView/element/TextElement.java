/*
 * Text element that wraps a string with StaticLayout inside a box sized from the element info's
 * location, using a multiplier and font-size limits chosen from the device-type preference. The
 * constructor copies text, size and style from the text entity into a TextPaint. resizeText must
 * run after text, size, style or alignment changes to rebuild the layout that draw paints. It
 * shrinks the font in steps of 2 until the wrapped height fits the box or the minimum is reached.
 * Most style setters write through to both the paint and the LabelTextEntity and return this for
 * chaining.
 */
package com.landarix.phomemo.widget.labelcustomView.element;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.landarix.phomemo.App;
import com.landarix.phomemo.R;
import com.landarix.phomemo.ui.label.history.model.ElementInfo;
import com.landarix.phomemo.ui.label.history.model.Location;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

public class TextElement extends Element {

    //默认刻度尺
    private int dotNum=12;

    private ElementInfo mElementInfo;

    private Drawable drawable;

    private int mBoundWith;
    private int mBoundHeight;

    private String text;

    private int mTextSize;

    /**
     * Limits per device type; minTextSize bounds shrinking in resizeText, while maxTextSize only
     * feeds the positive-size guard there.
     */
    private int maxTextSize=100;;
    private int minTextSize=20;;

    private float letterSpacing=0;
    private float lineSpacingExtra=0;
    private boolean isBold,isUnderLine,isItalic;

    /**
     * Default name returned by getFontName until setTypeface replaces it.
     */
    private String fontName = "\u9ed8\u8ba4\u5b57\u4f53";

    private float maxTextSizePixels;
    private float minTextSizePixels;

    /**
     * Built by resizeText; it is null until then and reset to null when the text is empty, and
     * draw skips the text while it is null.
     */
    private StaticLayout staticLayout;

    private TextPaint mTextPaint;

    private Rect mRealBounds;

    /**
     * Its width is the wrap width and its height the fit limit in resizeText.
     */
    private Rect mTextRect;

    /**
     * Passed to every StaticLayout; only setLineSpacing changes it.
     */
    private float lineSpacingMultiplier =1.0f;

    private Layout.Alignment alignment;

    public TextElement(Context context, ElementInfo elementInfo) {
        // Must precede handleElementInfo, because the box size and the size limits depend on what
        // it sets.
        initDotNumByDeviceType();

        this.mElementInfo=elementInfo;
        handleElementInfo(elementInfo);

        // Nothing has set drawable yet, so this always assigns the color resource as the
        // background drawable.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, R.color.transparent);

        }
        alignment=Layout.Alignment.ALIGN_NORMAL;
    }

    private void initDotNumByDeviceType() {
        int machine= App.instance.getPreferences().getInt("MACHINE",2);

        switch (machine){
            case 2:
            case 3:
                dotNum=12;
                maxTextSize=100;
                minTextSize=20;
                break;
            case 4:
                dotNum=7;
                maxTextSize=50;
                minTextSize=15;
                break;
            default:
                break;
        }
    }


    /**
     * The text is drawn only once resizeText() has built staticLayout.
     */
    public void draw(Canvas canvas) {

        // Two save/concat/restore passes use the same matrix: the first paints the background at
        // mRealBounds, the second translates and paints the text layout.
        Matrix matrix = getMatrix();

        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(mRealBounds);

            drawable.draw(canvas);
        }

        canvas.restore();

        canvas.save();

        canvas.concat(matrix);


        if (staticLayout != null) {
            float dx = staticLayout.getAlignment() == Layout.Alignment.ALIGN_NORMAL ? (getWidth()*1.0f/2)-setStaticLayoutWidth(staticLayout)/ 2 : 0;
            canvas.translate(dx, getHeight() / 2-staticLayout.getHeight()/2);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * 计算staticLayout最终的宽度(x轴方向上的)
     * 取各行宽度的最大值
     *
     * @param staticLayout
     * @return
     */
    private float setStaticLayoutWidth(StaticLayout staticLayout) {
        // Starting at −1 lets any line width win; the loop keeps the largest line width.
        float width = -1;
        // 调用该方法判断多行之间的宽度
        int lineCount = staticLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            float lineWidth = staticLayout.getLineRight(i)
                    - staticLayout.getLineLeft(i);
            width = width > (staticLayout.getLineRight(i) - staticLayout
                    .getLineLeft(i)) ? width : lineWidth;
        }

        return width;
    }



    private void handleElementInfo(ElementInfo elementInfo) {
        LabelTextEntity labelText = elementInfo.getTextEntity();
        // The paint, rectangles and text are set only when a text entity exists; later methods use
        // them without checks.
        if (labelText != null) {
            calculateBound(elementInfo);
            maxTextSizePixels = (float) maxTextSize;
            minTextSizePixels = (float)minTextSize;

            // The stored size is truncated to an int, and resizeText restarts from it each time.
            mTextSize = (int) labelText.getTextSize();
            text = labelText.getText();

            mRealBounds=new Rect(0,0,mBoundWith,mBoundHeight);
            mTextRect =new Rect(0,0,mBoundWith,mBoundHeight);

            letterSpacing=labelText.getLetterSpacing();
            lineSpacingExtra=labelText.getLineSpacing();

            mTextPaint=new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

            mTextPaint.setTextSize(mTextSize);


            mTextPaint.setLetterSpacing(letterSpacing);

            isBold = labelText.isBold();
            isItalic = labelText.isItalic();
            isUnderLine = labelText.isUnderLine();

            mTextPaint.setFakeBoldText(labelText.isBold());

            // A −0.5 skew slants glyphs to simulate italic; the same value is used in
            // setTextItalic.
            mTextPaint.setTextSkewX(labelText.isItalic()?-0.5f:0);

            mTextPaint.setUnderlineText(labelText.isUnderLine());

            if (labelText.getFontFace()!=null){
                mTextPaint.setTypeface(labelText.getFontFace());
            }
        }
    }

    /**
     * 计算矩形的宽度和高度
     *
     * @param elementInfo
     */
    private void calculateBound(ElementInfo elementInfo) {
        if (elementInfo == null) {
            return;
        }
        Location location = elementInfo.getLocation();

        if (location != null) {
            // Example: location 20×10 with dotNum 7 gives a 140×70 box.
            mBoundWith= (int) (dotNum*location.getW());
            mBoundHeight= (int) (dotNum*location.getH());


        }
    }

    /**
     * resize text
     * textAutoSplit
     * <p>
     * 自适应，是根据标签的高度来变化适应,和标签的宽度无关；
     * 如果设置标签的宽度是对 标签的高度有影响。
     * @return
     */
    public TextElement resizeText() {
        int textHeightArea=mTextRect.height();
        int textWidthArea=mTextRect.width();

        CharSequence text = getText();

        // Do not resize if the view does not have dimensions or there is no text or no resize
        // constraints have been set
        if (text == null || text.length() <= 0 || maxTextSizePixels <= 0
                || textHeightArea <= 0 || textWidthArea <= 0) {
            if (text == null || text.length() <= 0) {
                staticLayout = null;
            }
            return this;
        }

        float targetTextSize = mTextSize;
        int textHeight = getTextHeightPixels(text, textWidthArea, targetTextSize);
        // Example: start 40 and box height 60, with a height of 96 at 40, tries 38, 36 and so on
        // until the height fits. The minimum (20 or 15) stops the loop even if the text is still
        // too tall.
        while (textHeight > textHeightArea&& targetTextSize > minTextSizePixels) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSizePixels);
            textHeight = getTextHeightPixels(text, textWidthArea, targetTextSize);
        }


        mTextPaint.setTextSize(targetTextSize);
        // The final layout uses the chosen alignment and no font padding, while the measurements
        // used ALIGN_NORMAL with padding, so the drawn height can be slightly below the measured
        // one. The paint keeps the reduced size, but mTextSize does not.
        staticLayout=new StaticLayout(text, mTextPaint, mTextRect.width(), alignment, lineSpacingMultiplier, lineSpacingExtra, false);

        return this;
    }

    /**
     * Set the text size of the text paint object and use a static layout to render text off screen
     * before measuring.
     */
    private int getTextHeightPixels(CharSequence text, int availableWidth, float textSize) {
        // Changes the shared paint's size as a side effect; resizeText then sets the final size.
        mTextPaint.setTextSize(textSize);

        StaticLayout staticLayout=new StaticLayout(text, mTextPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true);

        return staticLayout.getHeight();
    }

    public ElementInfo getElementInfo() {
        return mElementInfo;
    }

    public void setElementInfo(ElementInfo elementInfo) {
        this.mElementInfo = elementInfo;
    }

    @Override
    public int getWidth() {
        return mBoundWith;
    }

    @Override
    public int getHeight() {
        return mBoundHeight;
    }

    @Override
    public Drawable getDrawable() {
        // The background drawable can only be set by the constructor; this getter and setDrawable
        // do not expose it.
        return null;
    }

    @Override
    public void setDrawable(Drawable drawable) {
            
    }

    /**
     * 设置文字内容
     *
     * @param text 文字内容
     * @return
     */
    public TextElement setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * 获取文字内容
     *
     * @return
     */
    public String getText() {
        return this.text;
    }

    /**
     * 设置文字大小，像素
     *dp->px
     * @param textSize 文字大小，像素
     * @return
     */
    public TextElement setTextSize(int textSize) {
        // Does not touch the paint; the new size applies on the next resizeText.
        this.mTextSize = textSize;

        if (this.mElementInfo!=null){
            LabelTextEntity labelTextEntity=mElementInfo.getTextEntity();
            if (labelTextEntity!=null){
                labelTextEntity.setTextSize(mTextSize);
            }
        }

        return this;
    }

    /**
     * 获取文字大小，像素，未缩放
     *
     * @return
     */
    public float getTextSize() {
        return this.mTextSize;
    }

    public Rect getTextRect(){
        return mTextRect;
    }

    /**
     * 设置文字加粗
     *
     * @param isBold true加粗
     * @return
     */
    public TextElement setTextBold(boolean isBold) {
        this.isBold = isBold;
        if (mElementInfo!=null){
            LabelTextEntity labelText=mElementInfo.getTextEntity();

            if (labelText!=null){
                labelText.setBold(isBold);
            }
        }

        // The paint changes at once, but line breaks are only recomputed by resizeText.
        mTextPaint.setFakeBoldText(isBold);

        return this;
    }

    /**
     * 获取文字是否加粗
     *
     * @return 是否加粗
     */
    public boolean isBold() {
        return this.isBold;
    }

    /**
     * 设置文字下划线
     *
     * @param isUnderLine true添加下划线
     * @return
     */
    public TextElement setTextUnderLine(boolean isUnderLine) {
        this.isUnderLine = isUnderLine;
        if (mElementInfo!=null){
            LabelTextEntity labelText=mElementInfo.getTextEntity();

            if (labelText!=null){
                labelText.setUnderLine(isUnderLine);
            }
        }

        mTextPaint.setUnderlineText(isUnderLine);

        return this;
    }

    /**
     * 获取文字是否有下划线
     *
     * @return 是否有下划线
     */
    public boolean isUnderLine() {
        return this.isUnderLine;
    }

    /**
     * 设置文字倾斜
     *
     * @param isItalic true倾斜
     * @return
     */
    public TextElement setTextItalic(boolean isItalic) {
        this.isItalic= isItalic;

        if (mElementInfo!=null){
            LabelTextEntity labelText=mElementInfo.getTextEntity();

            if (labelText!=null){
                labelText.setItalic(this.isItalic);
            }
        }

        mTextPaint.setTextSkewX(isItalic?-0.5f:0);

        return this;
    }

    /**
     * 获取文字是否倾斜
     *
     * @return 是否倾斜
     */
    public boolean isItalic() {
        return this.isItalic;
    }

    /**
     * 设置文字字间距
     *
     * @param  letterSpacing 设置字间距
     * @return
     */
    public TextElement setTextLetterSpacing(float letterSpacing) {

        if (mElementInfo!=null) {
            LabelTextEntity labelText = mElementInfo.getTextEntity();
            if (labelText != null) {
                // The argument is a change in ems added to the stored value. A negative total is
                // ignored, e.g. stored 0.1 plus −0.2. Without an entity the paint keeps the
                // current spacing.
                float newLetterSpacing=labelText.getLetterSpacing()+letterSpacing;
                if (newLetterSpacing>=0) {
                    this.letterSpacing=newLetterSpacing;
                    labelText.setLetterSpacing(newLetterSpacing);
                }
            }
        }


        mTextPaint.setLetterSpacing(this.letterSpacing);

        return this;
    }

    /**
     * 获取文字字间距
     *
     * @return letterSpacing 设置字间距
     */
    public float getLetterSpacing() {
        return this.letterSpacing;
    }


    /**
     * 设置文字行间距
     *
     * @param lineSpacingExtra 文字行间距
     * @return
     */
    public TextElement setTextLineSpacing(float lineSpacingExtra) {

        if (mElementInfo!=null) {

            LabelTextEntity labelText = mElementInfo.getTextEntity();
            if (labelText!=null&&mTextPaint!=null){
                float oldLineSpacingExtra= labelText.getLineSpacing();
                // Also a change: a decrease is always applied, even below zero. An increase is
                // applied only if the current text height measures below the box height. Example:
                // extra 0, box 120, measured 100; adding 4 gives 4.
                if (lineSpacingExtra<0){

                    this.lineSpacingExtra=oldLineSpacingExtra+lineSpacingExtra;

                    labelText.setLineSpacing(this.lineSpacingExtra);
                }else {
                    float textSize=mTextPaint.getTextSize();
                    // Measured at the paint's current size, which after resizeText is the reduced
                    // size, with the current spacing before this change.
                    int textHeight=calculateLabelHeight(getText(),mTextRect.width(),textSize);
                    if (textHeight<mTextRect.height()) {

                        this.lineSpacingExtra=oldLineSpacingExtra+lineSpacingExtra;

                        labelText.setLineSpacing(this.lineSpacingExtra);
                    }
                }
            }
        }


        return this;
    }

    /**
     * 获取文字行间距
     *
     * @return lineSpacingExtra 文字行间距
     */
    public float getLineSpacingExtra() {
        return this.lineSpacingExtra;
    }

    /**
     * 设置文字字体
     *
     * @param typeFaceName 字体名称
     * @return
     */
    public TextElement setTypeface(String typeFaceName, Typeface typeface) {
        if (mElementInfo!=null) {
            LabelTextEntity labelText = mElementInfo.getTextEntity();
            if (labelText!=null){
                labelText.setFontName(typeFaceName);
                labelText.setFontFace(typeface);
            }

        }

        this.fontName = typeFaceName;


        mTextPaint.setTypeface(typeface);

        return this;
    }

    /**
     * 获取文字字体名称
     *
     * @return typeFaceName 文字字体名称
     */
    public String getFontName() {
        return this.fontName;
    }


    /**
     * 设置文字颜色
     *
     * @param color 文字颜色
     * @return
     */
    public TextElement setTextColor(int color) {
        // Color goes to the paint only and is not written to the entity.
        mTextPaint.setColor(color);
        return this;
    }

    /**
     * 设置文字对齐方式
     *
     * @param alignment 文字对齐方式
     * @return
     */
    public TextElement setTextAlign(Layout.Alignment alignment) {
        // Takes effect on the next resizeText, which builds the final layout with it.
        this.alignment=alignment;
        return this;
    }

    /**
     * Sets absolute values without touching the entity, unlike setTextLineSpacing, which adds a
     * change.
     */
    public TextElement setLineSpacing(int add,float mult) {
        this.lineSpacingMultiplier=mult;
        this.lineSpacingExtra=add;

        return this;
    }

    public int calculateLabelHeight(CharSequence source, int availableWidth, float textSize) {
        // A fresh paint carries only the size, without bold, letter spacing or typeface, so this
        // height can differ from the drawn layout.
        TextPaint textPaint=new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);

        StaticLayout staticLayout=new StaticLayout(source, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);

        return staticLayout.getHeight();
    }

    public void release() {

    }
}
