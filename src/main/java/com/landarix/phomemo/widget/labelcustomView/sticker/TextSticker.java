/*
 * Represents one text element of a label as a sticker. The constructor reads the element's
 * LabelTextEntity and Location, turns the stored dot values into sp and pixel sizes through
 * DimenWith300Util, and sets up a TextPaint and a bound scaled by a per-device dot count. The
 * style setters write each change both to the paint and back into the entity, so the stored
 * element follows what is shown. resizeText lowers the text size until the wrapped text fits the
 * bound height and keeps the final StaticLayout. draw then paints that layout centred over the
 * background drawable, so resizeText must run before draw.
 */
package com.landarix.phomemo.widget.labelcustomView.sticker;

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
import com.landarix.phomemo.utils.dimen.DimenWith300Util;
import com.landarix.phomemo.widget.labelcustomView.recycler.entity.LabelTextEntity;

public class TextSticker extends Sticker {

    private boolean isBold;
    private boolean isUnderLine;
    private boolean isItalic;
    private StaticLayout staticLayout;
    private ElementInfo mElementInfo;
    private int mBoundWith;
    private int mBoundHeight;
    private String text;
    private Drawable drawable;
    private Layout.Alignment alignment;
    private float maxTextSizePixels;
    private float minTextSizePixels;
    private float mTextSize;
    private TextPaint mTextPaint;
    private float lineSpacingMultiplier;
    private float lineSpacingExtra;
    private String fontName;
    private float letterSpacing;
    private Rect mTextRect;
    private Rect mRealBounds;

    private DimenWith300Util dimenUtils;

    /**
     * Scale from location units to bound pixels. initDotNumByDeviceType lowers it to 7 for machine
     * type 4, which also halves both text size limits.
     */
    private int dotNum = 12;

    /**
     * Limits are in dots; handleElementInfo turns them into maxTextSizePixels and
     * minTextSizePixels.
     */
    private int maxTextSize = 100;
    private int minTextSize = 20;

    public TextSticker(Context context, ElementInfo elementInfo) {
        letterSpacing = 0f;
        lineSpacingMultiplier = 1f;
        lineSpacingExtra = 0.0f;
        fontName = "默认字体";
        dimenUtils = new DimenWith300Util(context);
        // Must run before handleElementInfo, because calculateBound and the size limits read
        // dotNum, maxTextSize and minTextSize.
        initDotNumByDeviceType();
        mElementInfo = elementInfo;

        handleElementInfo(elementInfo);

        // Nothing before this assigns drawable, so the background is always the transparent colour
        // resource.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, R.color.transparent);
        }

        alignment = Layout.Alignment.ALIGN_NORMAL;
    }

    private void initDotNumByDeviceType() {
        // The stored machine type picks the dot scale. It reads -1 when unset, and any type other
        // than 2, 3 or 4 keeps the field defaults of 12, 100 and 20.
        int type = App.instance.getPreferences().getInt("MACHINE_TYPE", -1);
        if (type == 2 || type == 3) {
            dotNum = 12;
            maxTextSize = 100;
            minTextSize = 20;
        } else if (type == 4) {
            dotNum = 7;

            maxTextSize = 50;
            minTextSize = 10;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The same matrix is applied to the background and to the text. Each is drawn inside its
        // own save and restore, so the text translation below does not move the background.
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
        float x = staticLayout.getAlignment() == Layout.Alignment.ALIGN_NORMAL
                ? ((1f * getWidth()) / 2f) - setStaticLayoutWidth(staticLayout) / 2f : 0f;
        // With normal alignment the layout's lines start at its left edge, so it is shifted by half
        // the widest line to centre the text, for example a 480 px bound and a 300 px widest line
        // give x = 90.
        // staticLayout is only built in resizeText, so that must have run before draw.
        canvas.translate(x, getHeight() / 2 - staticLayout.getHeight() / 2);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Returns the width of the widest line, taken from each line's left and right edges. It starts
     * at -1 so that any line, even one of width 0, replaces it.
     */
    private float setStaticLayoutWidth(StaticLayout layout) {
        int line = layout.getLineCount();
        float max = -1;
        float current;
        for (int i = 0; i < line; i++) {
            current = layout.getLineRight(i) - layout.getLineLeft(i);
            if (max < layout.getLineRight(i) - layout.getLineLeft(i)) {
                max = current;
            }
        }
        return max;
    }

    private void handleElementInfo(ElementInfo info) {
        // Without a LabelTextEntity nothing here is set, leaving mTextPaint, mTextRect and
        // mRealBounds null. The setters and resizeText use these, so they need an element that
        // carries text info.
        LabelTextEntity textLabelInfo = info.getTextLabelInfo();
        if (textLabelInfo != null) {
            calculateBound(info);
            maxTextSizePixels = dimenUtils.convertDotToSp(maxTextSize);
            minTextSizePixels = dimenUtils.convertDotToSp(minTextSize);
            // The point size is stored in dots. The converted sp values are written back so the
            // entity also holds the sizes the paint uses.
            mTextSize = dimenUtils.convertDotToSp(textLabelInfo.getPointSize());
            textLabelInfo.setTextSize(mTextSize);
            textLabelInfo.setTextMaxSize(maxTextSizePixels);
            textLabelInfo.setTextMinSize(minTextSizePixels);
            text = textLabelInfo.getText();

            // Both rectangles start at the origin with the bound size. mTextRect gives resizeText
            // its wrap width and height limit, and mRealBounds is the background area.
            mRealBounds = new Rect(0, 0, mBoundWith, mBoundHeight);
            mTextRect = new Rect(0, 0, mBoundWith, mBoundHeight);
            letterSpacing = dimenUtils.convertDotToPx(textLabelInfo.getLetterSpacing());
            lineSpacingExtra = dimenUtils.convertDotToPx(textLabelInfo.getLineSpacing());
            mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            mTextPaint.setTextSize(mTextSize);
            mTextPaint.setLetterSpacing(letterSpacing);
            isBold = textLabelInfo.isBold();
            isUnderLine = textLabelInfo.isUnderLine();
            isItalic = textLabelInfo.isItalic();
            mTextPaint.setFakeBoldText(textLabelInfo.isBold());
            // Italic is produced by skewing the glyphs by -0.5, the same value setTextItalic uses.
            mTextPaint.setTextSkewX(textLabelInfo.isItalic()?-0.5f:0F);
            mTextPaint.setUnderlineText(textLabelInfo.isUnderLine());
            if (textLabelInfo.getFontFace() != null) {
                mTextPaint.setTypeface(textLabelInfo.getFontFace());
            }
        }
    }

    private void calculateBound(ElementInfo info) {
        if (info == null) {
            return;
        }
        Location location = info.getLocation();
        if(location==null){
            return;
        }
        // The bound is the location size times dotNum, truncated to an int. For example, a width
        // of 40 with dotNum 12 gives 480 px. With no location the bounds stay 0, and resizeText
        // then does nothing.
        mBoundWith = (int) (dotNum * location.getW());
        mBoundHeight = (int) (dotNum * location.getH());
    }

    //    dynamic adjust text size when build label element drawable
    public TextSticker resizeText() {
        final int textHeightPx = mTextRect.height();
        final int textWidthPx = mTextRect.width();
        String newText = getText();

        // Sizing is skipped for empty text or a zero-sized bound, which leaves any earlier
        // staticLayout in place.
        if (newText != null && newText.length() > 0 && !(maxTextSizePixels <= 0) && textHeightPx > 0 && textWidthPx > 0) {
            float targetTextSize = getTextSize();
            int textHeightWrap = getTextHeightPixels(newText, textWidthPx, targetTextSize);
            // The size shrinks by 2 px per step but never below the minimum. The loop stops when
            // the text fits, or at the minimum even if it still overflows. For example, size 30
            // with minimum 25 tries 28, then 26, then 25.
            while (textHeightWrap > textHeightPx && targetTextSize > minTextSizePixels) {
                targetTextSize = Math.max(targetTextSize - 2, minTextSizePixels);
                textHeightWrap = getTextHeightPixels(newText, textWidthPx, targetTextSize);
            }

            // The kept layout uses the chosen alignment, whereas the measurement always used
            // normal alignment.
            mTextPaint.setTextSize(targetTextSize);
            staticLayout = new StaticLayout(newText, mTextPaint,
                    mTextRect.width(), alignment, lineSpacingMultiplier,
                    lineSpacingExtra, false);
        }
        return this;
    }

    private int getTextHeightPixels(CharSequence source, int maxWidth, float textSizePixels) {
        // This sets the size on the shared mTextPaint as a side effect, so resizeText sets the
        // final size again afterwards.
        mTextPaint.setTextSize(textSizePixels);
        StaticLayout staticLayout = new StaticLayout(source, mTextPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, true);
        return staticLayout.getHeight();
    }

    public void release() {
    }

    public ElementInfo getElementInfo() {
        return mElementInfo;
    }

    public void setElementInfo(ElementInfo info) {
        mElementInfo = info;
    }

    /**
     * Bound width in pixels from calculateBound; draw centres the layout within it.
     */
    public int getWidth() {
        return mBoundWith;
    }

    public int getHeight() {
        return mBoundHeight;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public Drawable getDrawable() {
        return null;
    }

    @Override
    public void setDrawable(Drawable drawable) {

    }


    /**
     * The size is given in dots. The entity keeps the dot value as its point size and the sp value
     * as its text size. The paint is not changed here; resizeText starts from the new size.
     */
    public TextSticker setTextSize(float textSize) {
        mTextSize = dimenUtils.convertDotToSp(textSize);
        if (mElementInfo != null) {
            LabelTextEntity textLabelInfo = mElementInfo.getTextLabelInfo();
            if (textLabelInfo != null) {
                textLabelInfo.setPointSize(textSize);
                textLabelInfo.setTextSize(mTextSize);
            }
        }
        return this;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public TextSticker setTextBold(boolean isBold) {
        this.isBold = isBold;
        if (mElementInfo != null) {
            LabelTextEntity textLabelInfo = mElementInfo.getTextLabelInfo();
            if (textLabelInfo != null) {
                textLabelInfo.setBold(isBold);
            }
        }
        // The paint is changed directly, so this needs the mTextPaint built in handleElementInfo.
        mTextPaint.setFakeBoldText(isBold);
        return this;
    }

    public boolean isBold() {
        return isBold;
    }

    public TextSticker setTextUnderLine(boolean isUnderLine) {
        this.isUnderLine = isUnderLine;
        if (mElementInfo != null) {
            LabelTextEntity textLabelInfo = mElementInfo.getTextLabelInfo();
            if (textLabelInfo != null) {
                textLabelInfo.setUnderLine(isUnderLine);
            }
        }
        mTextPaint.setUnderlineText(isUnderLine);
        return this;
    }

    public boolean isUnderLine() {
        return isUnderLine;
    }

    public TextSticker setTextItalic(boolean isItalic) {
        this.isItalic = isItalic;
        if (mElementInfo != null) {
            LabelTextEntity textLabelInfo = mElementInfo.getTextLabelInfo();
            if (textLabelInfo != null) {
                textLabelInfo.setItalic(this.isItalic);
            }
        }
        mTextPaint.setTextSkewX(isItalic ? -0.5f : 0F);
        return this;
    }

    public boolean isItalic() {
        return isItalic;
    }


    public TextSticker setTextLetterSpacing(float spacing) {
        if (mElementInfo != null) {
            LabelTextEntity textLabelInfo = mElementInfo.getTextLabelInfo();
            if (textLabelInfo != null) {
                // spacing is a delta in dots added to the stored value. A total whose pixel value
                // is below -0.1 is rejected and the previous spacing is kept. For example, stored
                // 0 with delta -1 gives -1 dot, which is kept only if it converts to at least -0.1
                // px.
                float newSpacing = textLabelInfo.getLetterSpacing() + spacing;
                if (dimenUtils.convertDotToPx(newSpacing) >= -0.1f) {
                    textLabelInfo.setLetterSpacing(newSpacing);
                    letterSpacing = dimenUtils.convertDotToPx(newSpacing);
                }
            }

        }
        // This runs even when nothing changed, and reapplies the current letterSpacing.
        mTextPaint.setLetterSpacing(letterSpacing);
        return this;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public TextSticker setTextLineSpacing(float spacing) {
        if (mElementInfo != null) {
            LabelTextEntity labelTextEntity = mElementInfo.getTextLabelInfo();
            if (labelTextEntity != null && mTextPaint != null) {
                float textSize = mTextPaint.getTextSize();
                float extraSpacing = labelTextEntity.getLineSpacing();


                // The check measures the text at the current size and current spacing. While the
                // text fits the bound, any delta is accepted. Once it overflows, only a negative
                // delta, which tightens the lines, is accepted.
                if (calculateLabelHeight(getText(), mTextRect.width(), textSize) <= mTextRect.height()) {
                    float newSpacing = extraSpacing + spacing;
                    lineSpacingExtra = dimenUtils.convertDotToPx(newSpacing);
                    labelTextEntity.setLineSpacing(newSpacing);
                } else if (spacing < 0) {
                    float newSpacing = extraSpacing + spacing;
                    lineSpacingExtra = dimenUtils.convertDotToPx(newSpacing);
                    labelTextEntity.setLineSpacing(newSpacing);
                }
            }
        }
        return this;
    }

    public float getLineSpacingExtra() {
        return lineSpacingExtra;
    }

    public TextSticker setTypeface(String font, Typeface typeface) {
        if (mElementInfo != null) {
            LabelTextEntity textEntity = mElementInfo.getTextLabelInfo();
            if (textEntity != null) {
                textEntity.setFont(font);
                textEntity.setFontFace(typeface);
            }
        }
        // fontName is updated even when there is no entity, and the paint always takes the
        // typeface.
        fontName = font;
        mTextPaint.setTypeface(typeface);
        return this;
    }


    public String getFontName() {
        return fontName;
    }


    /**
     * The colour goes to the paint only and is not stored in the entity.
     */
    public TextSticker setTextColor(int color) {
        mTextPaint.setColor(color);
        return this;
    }


    /**
     * This takes effect the next time resizeText builds the layout. The centring shift in draw
     * applies only to ALIGN_NORMAL; other alignments draw at x 0.
     */
    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Sets the extra spacing directly in pixels, whereas setTextLineSpacing adds a dot delta and
     * converts it. The entity is not updated here.
     */
    public TextSticker setLineSpacing(int lineAddition, float multiplier) {
        lineSpacingMultiplier = multiplier;
        lineSpacingExtra = lineAddition;
        return this;
    }

    private int calculateLabelHeight(CharSequence source, int maxWidth, float textSizePixels) {
        // Measures with a fresh paint that has only the size set, so mTextPaint keeps its current
        // size.
        TextPaint tempPaint = new TextPaint();
        tempPaint.setTextSize(textSizePixels);
        StaticLayout staticLayout = new StaticLayout(source, tempPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier,
                lineSpacingExtra, true);
        return staticLayout.getHeight();
    }
}
