/*
 * Sizes label text to fit its space and draws it in one of two arrangements. onMeasure splits the
 * text, or the hint when the text is empty, into lines. It measures at mMaxTextSize and
 * binary-searches the size down when that overflows. measureTextBound copies the paint into
 * mDrawPaint and fills mTextBound, plus either mVerticalLayout or mCharWidth and mLineHeight.
 * onDraw and getTextLeft read that state, so they rely on a measure pass having run. In VERTICAL
 * mode a StaticLayout draws the text; otherwise each character is drawn separately on a canvas
 * rotated by -90 degrees.
 */
package com.landarix.phomemo.ui.label.labeledit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.landarix.phomemo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 工签模板文字
 */

public class LabelTextView extends AppCompatTextView {

    /**
     * Values stored in mOrientation; any value other than VERTICAL takes the per-character rotated
     * path in both measuring and drawing.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    @Retention(RetentionPolicy.SOURCE)
    private @interface OrientationMode {
    }

    /**
     * 文字排列方向
     */
    private int mOrientation;

    //下划线粗细比例
    float RATIO_THICKNESS = 0.05f;
    //下划线位置比例
    float RATIO_POSITION = 0.075f;

    /**
     * Fresh copy of getPaint() made on every measureTextBound call; onDraw draws with it, and for
     * empty text it carries the hint color instead of the text color.
     */
    private TextPaint mDrawPaint;
    /**
     * Built only in VERTICAL mode; onDraw skips drawing while it is still null.
     */
    private StaticLayout mVerticalLayout;

    /**
     * Longest line length in characters and number of lines, both filled by onMeasure from the
     * newline split and used by measureHorizontal for the bound.
     */
    private int mMaxLength;
    private int mLincCount;
    /**
     * In the rotated mode, mCharWidth is the font's ascent-to-descent height, which becomes each
     * character's extent along a row, and mLineHeight is the widest single-character advance,
     * which becomes each row's thickness.
     */
    private float mCharWidth;
    private float mLineHeight;

    /**
     * Pixel range for the text size; measuring always starts at the max, so text that fits is
     * shown at mMaxTextSize.
     */
    private int mMaxTextSize = 100;
    private int mMinTextSize = 15;

    /**
     * Content size without padding; only right and bottom are written, so width() and height()
     * equal them while left and top stay 0.
     */
    private RectF mTextBound = new RectF();

    /**
     * Lines of the current text or hint without their newline characters, rebuilt on each
     * onMeasure and read by onDraw and getTextLeft in the rotated mode.
     */
    private List<String> mLineList = new ArrayList<>();

    public LabelTextView(Context context) {
        super(context);
        init(null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LabelTextView);
            // Index 0 of the styleable holds the orientation, defaulting to VERTICAL. Without
            // attributes mOrientation stays 0, which is not VERTICAL and so behaves as the rotated
            // mode.
            mOrientation = typedArray.getInt(0, VERTICAL);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both results already have the horizontal padding removed inside getAvailable; a result
        // of 0 or less hands measuring to the TextView default.
        int availableWidth = getAvailable(widthMeasureSpec, getMinWidth(), getMaxWidth());
        int availableHeight = getAvailable(heightMeasureSpec, getMinHeight(), getMaxHeight())
            + getPaddingLeft() + getPaddingRight() - getPaddingTop() - getPaddingBottom();
        if (availableWidth <= 0 || availableHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The hint stands in for empty text here and in measureTextBound, so the view sizes itself
        // to its hint.
        String text = getText().toString();
        if (text.length() == 0 && getHint() != null) {
            text = getHint().toString();
        }
        int left = 0;
        int right;
        mLineList.clear();
        mLincCount = 1;
        mMaxLength = 0;
        // Each pass cuts off the part before the first newline; left stays 0 because text is
        // shortened after every newline. For "ab\ncde" this gives lines "ab" and "cde", mLincCount
        // 2 and mMaxLength 3; empty text yields one empty line.
        while (text.contains("\n")) {
            right = text.indexOf("\n");
            String line = text.substring(left, right);
            mLineList.add(line);
            mLincCount++;
            mMaxLength = Math.max(mMaxLength, line.length());
            text = text.substring(right + 1);
        }
        mLineList.add(text);
        mMaxLength = Math.max(mMaxLength, text.length());

        TextPaint contentPaint = getPaint();
        // Resetting to the largest size on every measure lets a shorter text grow back after a
        // longer one shrank it.
        contentPaint.setTextSize(mMaxTextSize);
        measureTextBound();
        // dichotomy runs only when the max size overflows, and it leaves the paint and mTextBound
        // at the last size it tried.
        if (mTextBound.width() > availableWidth || mTextBound.height() > availableHeight) {
            dichotomy(availableWidth, availableHeight, mMinTextSize, mMaxTextSize);
        }

        float textNeedWidth = getNeedWidth();
        float textNeedHeight = getNeedHeight();

        float realWidth = 0;
        float realHeight = 0;

        // EXACTLY always takes the spec size; AT_MOST takes the spec only when the content needs
        // more, giving min(need, spec); UNSPECIFIED uses the content need. Sizes are rounded up so
        // fractional bounds are not cut off.
        if (widthSpecMode == MeasureSpec.AT_MOST && textNeedWidth > widthSpecSize
            || widthSpecMode == MeasureSpec.EXACTLY) {
            realWidth = widthSpecSize;
        } else {
            realWidth = textNeedWidth;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST && textNeedHeight > heightSpecSize
            || heightSpecMode == MeasureSpec.EXACTLY) {
            realHeight = heightSpecSize;
        } else {
            realHeight = textNeedHeight;
        }
        setMeasuredDimension((int) Math.ceil(realWidth), (int) Math.ceil(realHeight));
    }

    /**
     * Returns the room for content in one dimension. UNSPECIFIED starts at Integer.MAX_VALUE and
     * AT_MOST at the spec size, both then clamped by min and max when these are not -1; EXACTLY
     * returns the spec size unclamped. All three subtract left and right padding.
     */
    private int getAvailable(int measureSpec, int min, int max) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Integer.MAX_VALUE;
                break;
            case MeasureSpec.AT_MOST:
                result = specSize;
                break;
            case MeasureSpec.EXACTLY:
            default:
                // 精确尺寸不受最小/最大值限制
                return specSize - getPaddingLeft() - getPaddingRight();
        }
        if (min != -1) {
            result = Math.max(result, min);
        }
        if (max != -1) {
            result = Math.min(result, max);
        }
        result = result - getPaddingLeft() - getPaddingRight();
        return result;
    }

    /**
     * @param widthAvailable  可用宽度
     * @param heightAvailable 可用高度
     * @param min             最小字体
     * @param max             最大字体
     */
    private void dichotomy(int widthAvailable, int heightAvailable, int min, int max) {
        // Binary search on integer sizes. Overflow in either direction moves the upper end to mid;
        // fitting strictly in both moves the lower end to mid; touching an edge exactly leaves the
        // range unchanged, which stops at mid. It also stops once the range cannot shrink: with
        // 15..16, mid is 15 and the range becomes 15..15 or stays 15..16. From 15..100 the first
        // probe is 57, then 36 or 78.
        int mid = (min + max) / 2;

        getPaint().setTextSize(mid);
        measureTextBound();
        int newMin;
        int newMax;
        if (mTextBound.width() > widthAvailable || mTextBound.height() > heightAvailable) {
            newMin = min;
            newMax = mid;
        } else if (mTextBound.width() < widthAvailable && mTextBound.height() < heightAvailable) {
            newMin = mid;
            newMax = max;
        } else {
            newMin = min;
            newMax = max;
        }
        if (newMin == newMax || (newMin == min && newMax == max)) {
            return;
        }
        dichotomy(widthAvailable, heightAvailable, newMin, newMax);
    }

    /**
     * 测量文字区域大小
     */
    private void measureTextBound() {
        // Later changes to mDrawPaint in measuring and drawing, such as letter spacing, text align
        // and underline, stay off getPaint() because this is a separate TextPaint.
        mDrawPaint = new TextPaint(getPaint());
        String text = getText().toString();
        if (text.length() == 0 && getHint() != null) {
            text = getHint().toString();
            mDrawPaint.setColor(getCurrentHintTextColor());
        }
        if (mOrientation == VERTICAL) {
            measureVertical(text);
        } else {
            measureHorizontal(text);
        }
    }

    private void measureVertical(String text) {
        // The first layout, with unlimited width, finds the widest line, rounded up. The second is
        // built at exactly that width, so getWidth() reports the content width rather than the
        // huge wrap width.
        StaticLayout staticLayout = new StaticLayout(text, mDrawPaint,
            Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1.0F, getLineSpacingExtra(), false);
        int width = 0;
        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            width = (int) Math.max(width, Math.ceil(staticLayout.getLineWidth(i)));
        }
        mVerticalLayout = new StaticLayout(text, mDrawPaint,
            width, Layout.Alignment.ALIGN_NORMAL, 1.0F, getLineSpacingExtra(), false);
        mTextBound.right = mVerticalLayout.getWidth();
        mTextBound.bottom = mVerticalLayout.getHeight();
        // getItalicOffset adds textSize times the absolute skew, for example 40 × 0.3 = 12 px when
        // italic; in this mode the extra goes to the width.
        mTextBound.right += getItalicOffset();
    }

    private void measureHorizontal(String text) {
        Paint.FontMetrics fontMetrics = mDrawPaint.getFontMetrics();
        mCharWidth = fontMetrics.descent - fontMetrics.ascent;
        float letterSpacing = mDrawPaint.getLetterSpacing();
        // Letter spacing is in ems, so multiplying by the text size gives the pixels added per
        // character; the row length is mMaxLength × (character height + that gap).
        float textFakeSize = mDrawPaint.getTextSize() * letterSpacing;
        mTextBound.right = mMaxLength * (mCharWidth + textFakeSize);
        mLineHeight = 0;

        // Advances are measured without letter spacing, which is already counted along the row,
        // and the spacing is restored afterwards; the loop also measures newline characters.
        mDrawPaint.setLetterSpacing(0);
        for (int i = 0; i < text.length(); i++) {
            int width = (int) Math.ceil(mDrawPaint.measureText(text, i, i + 1));
            mLineHeight = Math.max(mLineHeight, width);

        }
        mDrawPaint.setLetterSpacing(letterSpacing);

        // Rows stack along the height with getLineSpacingExtra() between them, and here the italic
        // extra goes to the height. For 2 lines of 30 px with 4 px spacing the bound is 64 px
        // before italic.
        mTextBound.bottom = mLincCount * mLineHeight + (mLincCount - 1) * getLineSpacingExtra();
        mTextBound.bottom += getItalicOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.translate(getPaddingLeft(), getPaddingTop());
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centers the content vertically when the view is taller than the bound; otherwise drawing
        // starts at the top padding.
        if (availableHeight > mTextBound.height()) {
            canvas.translate(0, (availableHeight - mTextBound.height()) / 2);
        }

        if (mOrientation == VERTICAL) {
            if (mVerticalLayout != null) {
                mVerticalLayout.draw(canvas);
            }
        } else {
            canvas.translate(0, getItalicOffset());
            mDrawPaint.setTextAlign(Paint.Align.CENTER);
            // After rotate(-90) a point (x, y) lands on screen at (y, -x). The negative x passed
            // to drawText below picks the screen row and y picks the screen column, and glyphs
            // appear turned a quarter turn counterclockwise.
            canvas.rotate(-90);
            Paint.FontMetrics fontMetrics = mDrawPaint.getFontMetrics();
            float letterSpacing = mDrawPaint.getLetterSpacing();
            float fakeSize = letterSpacing * mDrawPaint.getTextSize();
            boolean isUnderLine = mDrawPaint.isUnderlineText();
            // Letter spacing is applied by hand through fakeSize, and the paint's own underline is
            // replaced by drawn segments; both settings are restored after the loop.
            mDrawPaint.setLetterSpacing(0);
            mDrawPaint.setUnderlineText(false);
            for (int i = 0; i < mLineList.size(); i++) {
                String line = mLineList.get(i);
                for (int j = 0; j < line.length(); j++) {
                    String charAt = line.substring(j, j + 1);
                    // v is the far edge of character j along the row, with half a gap before it:
                    // with mCharWidth 30, fakeSize 3 and j 1, v = 60 + 4.5 = 64.5. Subtracting
                    // descent gives the baseline, since the rotated glyph's descent faces
                    // increasing screen x.
                    float v = (j + 1) * mCharWidth + (j + 0.5f) * fakeSize;
                    float x = v - fontMetrics.descent;
                    // Each character gets a segment spanning its row's full thickness, with stroke
                    // width textSize × RATIO_THICKNESS, placed past the baseline by half the
                    // stroke plus textSize × RATIO_POSITION.
                    if (isUnderLine) {
                        float thickness = mDrawPaint.getTextSize() * RATIO_THICKNESS;
                        float position = mDrawPaint.getTextSize() * RATIO_POSITION;
                        mDrawPaint.setStrokeWidth(thickness);
                        float startY = -((i + 1) * mLineHeight + i * getLineSpacingExtra());
                        float stopY = -(i * mLineHeight + i * getLineSpacingExtra());
                        canvas.drawLine(startY, x + thickness / 2 + position,
                            stopY, x + thickness / 2 + position, mDrawPaint);
                    }
                    // This one character gets a +90 rotation inside save/restore that cancels the
                    // outer -90, so it is drawn unrotated. It is centered in its cell along the
                    // row and moved by extend to center it across the row.
                    if (charAt.equals("ー")) {
                        canvas.save();
                        float extend = (mCharWidth - mLineHeight) / 2;
                        canvas.rotate(90);
                        canvas.drawText(charAt, (j + 0.5f) * (mCharWidth + fakeSize),
                            (i + 1) * mLineHeight + i * getLineSpacingExtra() + extend - fontMetrics.descent,
                            mDrawPaint);
                        canvas.restore();
                    } else {
                        // Center alignment places the glyph in the middle of row i's thickness.
                        canvas.drawText(charAt, -(i + 0.5f) * mLineHeight - i * getLineSpacingExtra(), x, mDrawPaint);
                    }
                }
            }
            mDrawPaint.setLetterSpacing(letterSpacing);
            mDrawPaint.setUnderlineText(isUnderLine);
        }

    }

    private float getItalicOffset() {
        return mDrawPaint.getTextSize() * Math.abs(mDrawPaint.getTextSkewX());
    }

    /**
     * Returns the x, including left padding, of the caret before character offset. VERTICAL mode
     * asks the layout, with the offset clamped to the text length. Otherwise each earlier line
     * uses up its length plus one for the newline: for "ab" and "cde", offset 4 lands on "cde" at
     * 1, giving paddingLeft + mCharWidth. An offset past every line returns only the padding.
     */
    public float getTextLeft(int offset) {
        float textLeft = getPaddingLeft();
        if (mOrientation == VERTICAL) {
            if (mVerticalLayout != null) {
                int verticalOffset = offset;
                if (verticalOffset > mVerticalLayout.getText().length()) {
                    verticalOffset = mVerticalLayout.getText().length();
                }
                textLeft += mVerticalLayout.getPrimaryHorizontal(verticalOffset);
            }
        } else {
            for (int i = 0; i < mLineList.size(); i++) {
                String line = mLineList.get(i);
                if (offset > line.length()) {
                    //偏移量比当前行长
                    offset = offset - line.length() - 1;
                } else {
                    //偏移位置刚好在当前行
                    textLeft += offset * mCharWidth;
                    break;
                }
            }
        }
        return textLeft;
    }

    public float getNeedWidth() {
        return mTextBound.width() + getPaddingLeft() + getPaddingRight();
    }

    public float getNeedHeight() {
        return mTextBound.height() + getPaddingTop() + getPaddingBottom();
    }

    public
    @OrientationMode
    int getOrientation() {
        return mOrientation;
    }

    /**
     * Layout is requested because the two modes measure different bounds.
     */
    public void setOrientation(@OrientationMode int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    public void setBold(boolean bold) {
        getPaint().setFakeBoldText(bold);
    }

    public void setUnderLine(boolean underline) {
        getPaint().setUnderlineText(underline);
    }

    public void setItalic(boolean italic) {
        // Negative skew slants glyphs to the right; getItalicOffset turns its magnitude into extra
        // bound.
        getPaint().setTextSkewX(italic ? -0.3f : 0);
    }

    public void setMaxTextSize(int maxTextSize) {
        mMaxTextSize = maxTextSize;
    }

    public void setMinTextSize(int minTextSize) {
        mMinTextSize = minTextSize;
    }

}
