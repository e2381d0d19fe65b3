/*
 * Lays text out sideways. Characters are drawn one by one down columns of an offscreen bitmap,
 * with each newline starting a new column further left, and the bitmap is then rotated by -90
 * degrees onto the view's canvas. getTextRoughSize estimates the block's size from character
 * counts, text size and spacing. onMeasure sizes the view from that estimate and stores it in
 * mTextAreaRoughBound, which getDrawPadding later reads to centre the block. setHorText,
 * setHorTextSize and resizeHorText call adjustTextSize before requestLayout, so the fit uses the
 * height from the previous measure pass. Multi-line text is fitted by a binary search through
 * sizeTester, and single-line text by stepping down 2 pixels at a time; a registered listener
 * receives the resulting text rectangle.
 */
package com.landarix.phomemo.widget.labelcustomView.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drawing uses the view's own paint, while mTextPaint is a separate copy used only for measuring,
 * so trial sizes never change the drawing paint.
 */
public class HorizontalTextView extends TextView {
    /**
     * 字体行间距
     */
    private float mLineSpacingExtra;

    /**
     *  字体间距 如果单个字事 就是字间距
     */
    private float mCharSpacingExtra;

    /**
     * 文字所需区域的范围
     */
    private int mTextAreaRoughBound[];

    /**
     * Line-spacing multiplier passed to the layouts built in sizeTester; it is set to 1 in the
     * constructor and not changed in this class.
     */
    private float spacingMult; //上次倍数

    //最新画笔
    private TextPaint mTextPaint;


    //最大文字尺寸
    private float maxTextSize = DEFAULT_MIN_TEXT_SIZE;
    //最小
    private float minTextSize = DEFAULT_MIN_TEXT_SIZE;

    /**
     * Built once by calculateTextSize during init and reused by every binary search.
     */
    private SizeTester sizeTester;
    //默认最小文字大小
    private static final int DEFAULT_MIN_TEXT_SIZE = 10;
    /**
     * Scratch rectangle shared by sizeTester and the listener; each test overwrites its right and
     * bottom, so after a search it holds the last size tried, not necessarily the chosen one.
     */
    RectF textRect = new RectF();
    /**
     * Bounds the multi-line search: left and top stay 0, and adjustTextSize sets right to the
     * one-run width at maxTextSize and bottom to the measured height.
     */
    private RectF availableSpaceRect;
    /**
     * Overwritten by each measurement with the width the whole text needs at the size being tried.
     */
    private int widthLimit;

    public HorizontalTextView(Context context) {
        this(context, null);
    }

    public HorizontalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        widthLimit = 0;
        availableSpaceRect = new RectF();
        mLineSpacingExtra = 0;
        spacingMult = 1f;
        // init runs after super so that getPaint and getTextSize already reflect the attributes
        // TextView applied.
        init();
    }


    private void init() {
        // A copy, so resizing it for measurement leaves the drawing paint untouched.
        mTextPaint = new TextPaint(getPaint());
        // The size resolved from attributes becomes the upper bound for fitting.
        maxTextSize = getTextSize();
        mLineSpacingExtra = 0;
        // The default gap of 6 pixels cancels the single-line correction in getTextRoughSize,
        // which only removes spacing beyond 6.
        mCharSpacingExtra = 6;
        mTextAreaRoughBound = new int[]{0, 0};
        // Only creates the tester lambda; no size is fitted here.
        calculateTextSize();
    }

    /*
     * Re size the font so the specified text fits in the text box assuming the text box is the specified mWidth.
     */
    private void adjustTextSize() {
        // Text with a newline is fitted by binary search against availableSpaceRect; other text by
        // stepping the size down until its layout height fits the measured height.
        boolean isContainNewLine = isContainNewLine();
        if (isContainNewLine) {
            int minTextSize = (int) this.minTextSize;
            // The whole string, newlines included, is measured as one run at the largest allowed
            // size, and that width becomes the search's width limit.
            mTextPaint.setTextSize(maxTextSize);
            widthLimit = (int) mTextPaint.measureText(getText().toString());
            // A fresh copy replaces the paint just resized, so the search starts from the view's
            // current typeface and styling.
            mTextPaint = new TextPaint(getPaint());
            availableSpaceRect.right = widthLimit;
            // The height limit is the measured height from the last layout pass, with padding
            // included.
            availableSpaceRect.bottom = getMeasuredHeight();
            superSetTextSize(minTextSize);
        } else {
            // -1 means the view hasn't been measured yet, and the text size is then left
            // unchanged.
            float size = adjustSingleTextSize();
            if (size != -1) {
                // The size is in pixels, matching maxTextSize and minTextSize.
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
                if (onLabelTextViewLayoutListener != null) {
                    mTextPaint.setTextSize(size);
                    // Only the width is set before notifying; the rectangle is then replaced so
                    // that the listener can keep the one it received.
                    textRect.right = mTextPaint.measureText(getText().toString());
                    onLabelTextViewLayoutListener.onLayoutChange(textRect);
                    textRect = new RectF();
                }
            }
        }
    }

    //是否包含换行
    private boolean isContainNewLine() {
        String g_string = getText().toString();
        // Only '\n' counts; a lone '\r' does not switch to the multi-line path.
        if (g_string.contains("\n")){
            return true;
        }else {
            return false;
        }
    }

    //获取高度
    private int getTextHeightPixels(final CharSequence source, final int mWidth, final float size) {
        // Resizes the shared measuring paint as a side effect; this layout uses multiplier 1, no
        // extra spacing and font padding.
        mTextPaint.setTextSize(size);
        StaticLayout staticLayout = new StaticLayout(source, mTextPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return staticLayout.getHeight();
    }

    private float adjustSingleTextSize() {
        // Returns -1 for an unmeasured view so the caller skips the fit.
        final int heightLimit = getMeasuredHeight();
        if (heightLimit <= 0) {
            return -1;
        }
        float size = maxTextSize;
        mTextPaint.setTextSize(size);
        // The wrap width is the text's width at maxTextSize, so smaller sizes only narrow the text
        // and it is not wrapped tighter.
        widthLimit = (int) mTextPaint.measureText(getText().toString());
        int textHeight = getTextHeightPixels(getText(), widthLimit, size);
        // Each pass drops 2 pixels, clamped at minTextSize: with maxTextSize 13 and minTextSize
        // 10, sizes 13 and 11 are measured, then 10 is returned without a further check.
        while (textHeight > heightLimit) {
            size = Math.max(size - 2, minTextSize); // lower text size down to minTextSize
            if (size <= minTextSize) {
                break;
            }
            textHeight = getTextHeightPixels(getText(), widthLimit, size);
        }
        return size;
    }

    private void superSetTextSize(int minTextSize) {
        // The upper bound is truncated to an int and excluded, because binarySearch starts from
        // end - 1.
        int set = binarySearch(minTextSize, (int) maxTextSize, sizeTester, availableSpaceRect);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, set);
    }

    private void calculateTextSize() {
        // Reports -1 when the text fits availableSpace at the given size and 1 otherwise; it never
        // reports 0.
        sizeTester = (size, availableSpace) -> {
            mTextPaint.setTextSize(size);
            String text = getText().toString();
            TransformationMethod method = getTransformationMethod();
            // The view's transformation method is applied before measuring, so the measured string
            // matches the displayed one.
            String textFormat = method != null ? (String) method.getTransformation(text, this) : text;
            widthLimit = (int) mTextPaint.measureText(textFormat);
            StaticLayout layout;
            // The builder is used from API 23 on; both branches pass the same width, spacing,
            // alignment and padding flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                layout = new StaticLayout(textFormat, mTextPaint, widthLimit, Layout.Alignment.ALIGN_NORMAL, spacingMult, mLineSpacingExtra, true);
            } else {
                StaticLayout.Builder sb = StaticLayout.Builder.obtain(textFormat, 0, textFormat.length(), mTextPaint, widthLimit)
                        .setLineSpacing(mLineSpacingExtra, spacingMult)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(true);
                layout = sb.build();
            }
            // Height comes from the real layout, while the width comes from the rough estimate
            // below.
            textRect.bottom = layout.getHeight();
            int widthNeed = 0;
            // Index 1 is the along-line extent, the same value onMeasure uses as the view's width,
            // so it is checked against availableSpace.right.
            int[] textRoughSize = getTextRoughSize(size, mLineSpacingExtra, mCharSpacingExtra);
            widthNeed = textRoughSize[1];
            textRect.right = widthNeed;
            textRect.offsetTo(0, 0);
            // RectF.contains is false when availableSpace itself is empty, so a zero width or
            // height limit makes every size fail.
            if (availableSpace.contains(textRect)) {
                return -1;
            }
            return 1;
        };
    }

    /**
     * 调整文字
     */
    private int binarySearch(int start, int end, SizeTester availableSpace, RectF mAvailableSpaceRect) {
        // Covers start to end - 1; midpoints can be fractional, such as 14.5, and are tested as
        // float sizes.
        int hi = end - 1;
        int r = start;
        // With start 10 and end 20, if sizes up to 16 fit: 14.5 fits (r 10, start 15), 17 fails
        // (hi 16, r 16), 15.5 fits (r 15, start 16), 16 fits (r 16, start 17), and 16 is returned.
        while (start <= hi) {
            float mid = (start + hi) / 2.0f;
            int carry = availableSpace.onTestSize(mid, mAvailableSpaceRect);
            if (carry < 0) {
                // On a fit, r takes the lower bound before it moves up, not mid itself.
                r = start;
                start = (int) (mid + 1);
            } else if (carry <= 0) {
                return (int) mid;
            } else {
                hi = (int) (mid - 1);
                // On a miss, r follows the lowered upper bound.
                r = hi;
            }
        }
        // textRect here holds the size tested last, which can differ from r.
        if (onLabelTextViewLayoutListener != null) {
            onLabelTextViewLayoutListener.onLayoutChange(textRect);
            Log.e("labeltexth", "horziontaltttectFr" + textRect.width());
        }
        return r;
    }

    /**
     * 自适应大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The rough bounds are recomputed at the current text size on every measure and kept for
        // getDrawPadding.
        mTextAreaRoughBound = getTextRoughSize(getTextSize(), mLineSpacingExtra, mCharSpacingExtra);
        // The measured width is index 1, the along-line extent, in both branches.
        int width = (widthSize == 0) ? mTextAreaRoughBound[1] : mTextAreaRoughBound[1];
        // The height follows the spec, falling back to the across-line extent only when the spec
        // size is 0.
        int height = (heightSize == 0) ? mTextAreaRoughBound[0] : heightSize;
        setMeasuredDimension(width, height);
    }

    /**
     * @param size        文字大小
     * @param lineSpacing 行间距
     * @param charSpacing 字间距
     */
    private int[] getTextRoughSize(float size, float lineSpacing, float charSpacing) {
        // Returns {extent across lines, extent along the longest line} in pixels with padding; the
        // longest line has the most characters, the first one wins ties, and split drops trailing
        // empty lines.
        String[] textArray = getText().toString().split("\n");
        float maxValue = 0;
        String stringValue = "";
        for (String string : textArray) {
            float lineValue = (string.length() * (size + charSpacing));
            if (maxValue < lineValue) {
                maxValue = lineValue;
                stringValue = string;
            }
        }
        // Along-line extent: one text size plus charSpacing for each character of the longest
        // line.
        float high = getPaddingTop() + getPaddingBottom();
        for (int j = 0; j < stringValue.length(); j++) {
            high += (size + charSpacing);
        }
        // For a single line only spacing beyond 6 is removed: charSpacing 10 shrinks the total by
        // 4, while the default 6 leaves it as it is.
        if (textArray.length == 1) {
            high -= charSpacing - 6;
        }
        // Across-line extent: one text size per line plus lineSpacing between lines.
        int wight = (getPaddingLeft() + getPaddingRight() + (int) ((textArray.length * size) + ((textArray.length - 1) * lineSpacing)));

        // For the lines "ab" and "cde" at size 20, charSpacing 6, lineSpacing 0 and no padding: 2
        // lines give 40, and "cde" gives 3 × 26 = 78, plus 4, so the result is {40, 82}.
        return new int[]{wight, (int) Math.ceil(high + 4)};
    }

    /**
     * 绘制文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own text rendering is skipped and only the
        // rotated bitmap appears.
        drawVerticalText(canvas, mLineSpacingExtra, mCharSpacingExtra);
        Log.e("labeltext", "width" + getWidth() + "   height" + getHeight());
    }


    private void drawVerticalText(Canvas canvas, float lineSpacing, float charSpacing) {
        // The view's own paint is used, so underline, typeface, skew and bold set by the setHor
        // methods show here.
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());

        int length = getText().length();
        if (length == 0) {
            return;
        }
        int[] padding = getDrawPadding();
        //获取X与Y
        float x = this.getHeight() - padding[2] - getTextSize();
        // In bitmap coordinates the first column sits against the right padding, and the first
        // baseline is one text size below the top padding.
        float y = padding[1] + getTextSize();
        //逐个写入Canvas
        String curChar = null;

        // The bitmap swaps the view's dimensions; createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getHeight(), getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        for (int i = 0; i < length; i++) {
            curChar = String.valueOf(getText().charAt(i));
            //单独处理换行
            boolean change = curChar.equals("\n");
            // A newline moves one column left by text size plus line spacing and restarts at the
            // top; the newline itself is not drawn.
            if (change) {
                x -= lineSpacing + getTextSize();
                y = padding[1] + getTextSize();
            }
            if (!change) {
                // Matching characters are shifted by half their spare width to centre them in a
                // column one text size wide, for example size 20 and glyph width 10 give 5.
                if (isUnicodeSymbol(curChar)) {
                    float charWidth = getCharWidth(curChar, getPaint());
                    float extraHeight = (getTextSize() - charWidth) / 2;
                    canvas1.drawText(curChar, x + extraHeight, y, textPaint);
                    // Every drawn character advances by text size plus charSpacing, the same step
                    // getTextRoughSize uses.
                    y += getTextSize() + charSpacing;
                } else {
                    canvas1.drawText(curChar, x, y, textPaint);
                    y += getTextSize() + charSpacing;
                }
            }
        }
        //旋转图片
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        // Rotating by -90 degrees turns the bitmap's columns into horizontal lines, and the result
        // has the view's own width and height.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, getHeight(), getWidth(), matrix, true);
        // 画完记得回收
        if (!bitmap.isRecycled()) {
            // The unrotated source is recycled once the rotated copy exists.
            bitmap.recycle();
        }
        canvas.drawBitmap(bitmap1, 0, 0, null);
    }

    /**
     * 获取单个字大小
     */
    private float getCharWidth(String curChar, Paint mPaint) {
        //返回字符串curChar需要的宽度
        return mPaint.measureText(curChar);
    }

    /**
     * 获取 左,顶部,右,底部 边距
     */
    private int[] getDrawPadding() {
        // Index 0 runs across the bitmap's width, which is the view height, and index 1 runs down
        // its height, which is the view width.
        int mTextAreaRoughBoundX = mTextAreaRoughBound[0];
        int mTextAreaRoughBoundY = mTextAreaRoughBound[1];
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        //判断宽度 如果x方向小于控件区域，就用文字区域的宽高作边距
        if (mTextAreaRoughBoundX < getHeight()) {
            // With horizontal centring the spare space is split evenly between the two sides.
            if ((getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
                //居中
                left = getPaddingLeft() + (getHeight() - mTextAreaRoughBoundX) / 2;
                right = getPaddingRight() + (getHeight() - mTextAreaRoughBoundX) / 2;
            } else {
                left = getPaddingLeft();
                right = getPaddingRight();
            }
        } else {
            left = getPaddingLeft();
            right = getPaddingRight();
        }

        // For example, view width 200 and along-line extent 82 leave 118, so 59 goes to each side
        // when centred vertically.
        if (mTextAreaRoughBoundY < getWidth()) {
            if ((getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
                top = getPaddingTop() + (getWidth() - mTextAreaRoughBoundY) / 2;
                bottom = getPaddingBottom() + (getWidth() - mTextAreaRoughBoundY) / 2;
            } else {
                top = getPaddingTop();
                // Without vertical centring all the spare space goes to the bottom, so the text
                // starts at the top padding.
                bottom = getPaddingBottom() + getWidth() - mTextAreaRoughBoundY;
            }
        } else {
            top = getPaddingTop();
            bottom = getPaddingBottom();
        }

        return new int[]{left, top, right, bottom};
    }

    /**
     * 判断是否为非标准字符 如@#$%^&,数字 字母等
     */
    private boolean isUnicodeSymbol(String str) {
        // drawVerticalText passes one character at a time, so matches() in effect checks whether
        // that character is in the bracketed class.
        String regex = ".*[=_\"`!@#$%^&*()|{}':;,\\[\\].<>/?\uff01\uffe5\u2026\uff08\uff09\u3010\u3011\u2018\u2019\uff1b\uff1a\u201d\u201c\u3002\uff0c\u3001\uff1f\ufe35 \ufe37\ufe3f\ufe39\ufe3d\ufe41\ufe43\ufe3b\ufe36\ufe38\ufe40\ufe3a\ufe3e\u02c9\ufe42\ufe44\ufe3c[a-zA-Z][0-9]]$+.*";
        // 按指定模式在字符串查找
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(str);
        return m.matches();
    }

    public HorizontalTextView setCharSpacingExtra(float charSpacingExtra) {
        // The argument is scaled by 10 and kept only when the result is at least 2: 0.5 becomes 5,
        // while 0.1 leaves the old spacing. Nothing is re-measured here.
        charSpacingExtra = charSpacingExtra * 10;
        if (charSpacingExtra >= 2) {
            this.mCharSpacingExtra = charSpacingExtra;
        }
        return this;
    }

    /**
     * 设置行距
     *
     * @param lineSpacingExtra
     * @return
     */
    public HorizontalTextView setLineSpacingExtra(float lineSpacingExtra) {
        // Stored without checks; the next measure, fit or draw reads it.
        this.mLineSpacingExtra = lineSpacingExtra;
        return this;
    }


    /**
     * 设置文字
     *
     * @param text
     */
    public void setHorText(CharSequence text) {
        // setText comes first so the fit sees the new text, and requestLayout then lets onMeasure
        // recompute the rough bounds at the fitted size.
        setText(text);
        adjustTextSize();
        requestLayout();
    }

    /**
     * 设置文字下划线
     *
     * @param isUnderline
     */
    public void setHorTextUnderLine(boolean isUnderline) {
        getPaint().setUnderlineText(isUnderline);
    }

    /**
     * 设置文字大小
     *
     * @param size
     */
    public void setHorTextSize(float size) {
        // Sets only the upper bound; the displayed size is whatever adjustTextSize then chooses.
        this.maxTextSize = size;
        adjustTextSize();
        requestLayout();
    }


    /**
     * 设置字体
     *
     * @param typeface
     */
    public void setHorTypeface(Typeface typeface) {
        // Changes only the drawing paint; mTextPaint, used for fitting, picks this up only when
        // the multi-line branch of adjustTextSize recopies it.
        getPaint().setTypeface(typeface);
    }


    /**
     * 设置字体斜体
     *
     * @param isItalic
     */
    public void setHorItalic(boolean isItalic) {
        // A skew of -0.3 gives the slant and 0 removes it.
        getPaint().setTextSkewX(isItalic ? -0.3f : 0);
    }


    /**
     * 设置字体加粗
     *
     * @param isBold
     */
    public void setHorBold(boolean isBold) {
        getPaint().setFakeBoldText(isBold);
    }

    /**
     * 重置横向文字
     */
    public void resizeHorText() {
        // Refits with the current text and bounds, then re-measures.
        adjustTextSize();
        requestLayout();
    }


    // 监听接口
    public interface OnLabelTextViewLayoutChangeListener {
        /**
         * Receives the shared textRect; in the single-line path only its right edge is set before
         * the call.
         */
        void onLayoutChange(RectF valueRectF);
    }


    /**
     * Optional; every notification checks it for null.
     */
    private OnLabelTextViewLayoutChangeListener onLabelTextViewLayoutListener;

    // 定义方法，设置监听器对象
    public void setOnLabelTextViewLayoutListener(OnLabelTextViewLayoutChangeListener onLabelTextViewLayoutListener) {
        this.onLabelTextViewLayoutListener = onLabelTextViewLayoutListener;
    }


    /**
     * 文字尺寸测试接口
     */
    public interface SizeTester {
        /**
         * Negative means the text fits at suggestedSize, positive means it doesn't, and 0 makes
         * binarySearch return that size.
         */
        public int onTestSize(float suggestedSize, RectF availableSpace);
    }
}
