/*
 * Shrinks a TextView's text size until the text fits the measured height minus compound padding,
 * with a size floor chosen from the MACHINE_TYPE preference. setTextSize only records maxTextSize
 * and calls adjustTextSize, which applies the fitted size through super.setTextSize. Text
 * containing a newline is fitted by a binary search through sizeTester, which lays the text out
 * and checks its widest line and height against availableSpaceRect. Other text steps down 2 pixels
 * at a time. A registered listener receives textRect, the measured extent, after a fit completes.
 */
package com.landarix.phomemo.widget.labelcustomView.text;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.landarix.phomemo.App;

public class LabelAutoFitTextView extends TextView {
    //最新画笔
    private TextPaint mTextPaint;
    /**
     * Left and top stay 0; the multi-line branch of adjustTextSize sets right and bottom before
     * each search.
     */
    private RectF availableSpaceRect = new RectF();

    private SizeTester sizeTester;
    //初始化标识
    private boolean initialized = false;
    /**
     * Overwritten by each measurement with the one-run width of the text.
     */
    private int widthLimit = 0;
    private int maxLines = 0;
    //最大文字尺寸
    private float maxTextSize = DEFAULT_MIN_TEXT_SIZE;
    //最小字体尺寸
    private float minTextSize = DEFAULT_MIN_TEXT_SIZE;
    //倍数
    private float spacingMult = 1.0f;
    //当前追加
    private float spacingAdd = 0.0f;

    /**
     * Cached MACHINE_TYPE value; -1 when unset, which adds no override to the floor.
     */
    private int deviceType;
    //单行标识
    private static final int NO_LINE_LIMIT = -1;


    //默认最小文字大小
    private static final int DEFAULT_MIN_TEXT_SIZE = 8;

    /**
     * Shared by sizeTester and the listener; superSetTextSize replaces it after notifying.
     */
    RectF textRect = new RectF();

    public LabelAutoFitTextView(Context context) {
        this(context, null);

    }

    public LabelAutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelAutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 调整文字属性
     */
    private void init() {
        deviceType = App.instance.getPreferences().getInt("MACHINE_TYPE", -1);
        // Types 2 and 3 raise the floor to 20, type 4 sets it to 10, and any other value keeps the
        // current floor, 8 by default.
        switch (deviceType) {
            case 0://label

                break;
            case 1://brotherRJ

                break;
            case 2://landarixRJ
                minTextSize = 20;
                break;
            case 3:
                minTextSize = 20;
                break;
            case 4:
                minTextSize = 10;
                break;
        }
        // The size TextView resolved from attributes becomes the upper bound.
        maxTextSize = getTextSize();
        mTextPaint = new TextPaint(getPaint());
        if (maxLines == 0) {
            maxLines = NO_LINE_LIMIT;
        }
        // The width tested here is the widest line of the real layout, measured as getLineRight
        // minus getLineLeft.
        sizeTester = (textSize, rect) -> {
            mTextPaint.setTextSize(textSize);
            String text = getText().toString();
            TransformationMethod method = getTransformationMethod();
            String textFormat = method != null ? (String) method.getTransformation(text, LabelAutoFitTextView.this) : text;
            // The wrap width is the whole string's one-run width at the trial size, so lines break
            // mainly at the newlines.
            widthLimit = (int) mTextPaint.measureText(textFormat);
            StaticLayout layout;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                layout = new StaticLayout(textFormat, mTextPaint, widthLimit, Layout.Alignment.ALIGN_NORMAL, spacingMult, spacingAdd, true);
            } else {
                StaticLayout.Builder sb = StaticLayout.Builder.obtain(textFormat, 0, textFormat.length(), mTextPaint, widthLimit)
                        .setLineSpacing(spacingAdd, spacingMult)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(true);
                layout = sb.build();
            }
            textRect.bottom = layout.getHeight();
            int widthNeed = -1;
            int lineCount = layout.getLineCount();

            // Each line's width is truncated to an int when it becomes the new maximum.
            for (int i = 0; i < lineCount; i++) {
                float lineWidth = layout.getLineRight(i) - layout.getLineLeft(i);
                if (widthNeed < lineWidth) {
                    widthNeed = (int) lineWidth;
                }
            }
            textRect.right = widthNeed;
            textRect.offsetTo(0, 0);
            // -1 when the text fits rect and 1 otherwise; 0 is never returned.
            return rect.contains(textRect) ? -1 : 1;
        };

        // Set last, so adjustTextSize does nothing until the paint and tester exist.
        initialized = true;
    }

    //调整文字
    public void adjustTextSize() {
        if (!initialized) {
            return;
        }
        boolean isContainNewLine = isContainNewLine();
        if (isContainNewLine) {
            int minTextSize = (int) this.minTextSize;
            // Height left for text after top and bottom compound padding; an unmeasured view skips
            // the fit.
            final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
            if (heightLimit <= 0) {
                return;
            }
            // The whole text is measured as one run at maxTextSize to give the search's width
            // limit.
            mTextPaint.setTextSize(maxTextSize);
            widthLimit = (int) mTextPaint.measureText(getText().toString());
            // The measuring paint is recopied so that it carries the view's current styling.
            mTextPaint = new TextPaint(getPaint());
            availableSpaceRect.right = widthLimit;
            availableSpaceRect.bottom = heightLimit;
            superSetTextSize(minTextSize);
        } else {
            float size = adjustSingleTextSize();
            if (size != -1) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                if (onlabelTextViewLayoutListener != null) {
                    // The listener's width is measured with a fresh copy of the view paint, plus
                    // its letter spacing, at the new size.
                    mTextPaint = new TextPaint(getPaint());
                    mTextPaint.setLetterSpacing(getLetterSpacing());
                    mTextPaint.setTextSize(size);
                    textRect.right = mTextPaint.measureText(getText().toString());
                    onlabelTextViewLayoutListener.onLayoutChange(textRect);
                }
            }
        }
    }

    private float adjustSingleTextSize() {
        final int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        if (heightLimit <= 0) {
            return -1;
        }
        // The floor is re-read on every fit, so a changed preference applies without recreating
        // the view.
        deviceType = App.instance.getPreferences().getInt("MACHINE_TYPE", -1);
        switch (deviceType) {
            case 0://label

                break;
            case 1://brotherRJ

                break;
            case 2://landarixRJ
                minTextSize = 20;
                break;
            case 3:
                minTextSize = 20;
                break;
            case 4:
                minTextSize = 10;
                break;
        }
        float size = maxTextSize;
        mTextPaint.setTextSize(size);
        widthLimit = (int) mTextPaint.measureText(getText().toString());
        int textHeight = getTextHeightPixels(getText(), widthLimit, size);
        // With maxTextSize 24 and floor 20, sizes 24 and 22 are measured; if 22 is still too tall,
        // 20 is returned without being measured.
        while (textHeight > heightLimit) {
            size = Math.max(size - 2, minTextSize); // lower text size down to minTextSize
            if (size > minTextSize) {
                textHeight = getTextHeightPixels(getText(), widthLimit, size);
            } else {
                // Once the floor is reached, the result is fixed at minTextSize.
                size = minTextSize;
                break;
            }
        }
        return size;
    }

    //获取文字高度
    private int getTextHeightPixels(final CharSequence source, final int mWidth, final float size) {
        mTextPaint.setTextSize(size);
        StaticLayout staticLayout = new StaticLayout(source, mTextPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        return staticLayout.getHeight();
    }


    private void superSetTextSize(int minTextSize) {
        // maxTextSize is truncated and excluded, so 23.6 searches up to 22.
        int set = binarySearch(minTextSize, (int) maxTextSize, sizeTester, availableSpaceRect);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, set);
        if (onlabelTextViewLayoutListener != null) {
            // Notifies with the rectangle of the last size tested, then gives later tests a new
            // one so the listener's copy isn't overwritten.
            onlabelTextViewLayoutListener.onLayoutChange(textRect);
            textRect = new RectF();
        }
    }

    private int binarySearch(int minTextSize, int maxTextSize, SizeTester sizeTester, RectF availableSpaceRect) {
        // Text without a newline gets maxTextSize unchanged.
        if (!isContainNewLine()) {
            return (int) this.maxTextSize;
        }

        int lastBest = minTextSize;
        int hi = maxTextSize - 1;
        float mid = 0;
        // Equal bounds skip the loop, so this single test fills textRect for the listener.
        if (maxTextSize == minTextSize) {
            sizeTester.onTestSize(maxTextSize, availableSpaceRect);
        }
        while (minTextSize <= hi) {
            mid = (minTextSize + hi) / 2.0f;
            int sizeTestResult = sizeTester.onTestSize(mid, availableSpaceRect);
            if (sizeTestResult < 0) {
                // On a fit, lastBest takes the lower bound before it moves up.
                lastBest = minTextSize;
                minTextSize = (int) (mid + 1);//下端
            } else if (sizeTestResult > 0) {
                hi = (int) (mid - 1);//上端
                lastBest = hi;
            } else {
                return (int) mid;
            }
        }
        return lastBest;
    }


    //是否包含换行
    private boolean isContainNewLine() {
        String g_string = getText().toString();
        if (g_string.contains("\n")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 以 sp 为单位设置最大文字尺寸
     *
     * @see TextView#setTextSize(int, float)
     */
    @Override
    public void setTextSize(float size) {
        // The float overload takes sp units.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }


    @Override
    public void setTextSize(int unit, float size) {
        Context context = getContext();
        // System resources are the fallback when there is no context.
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }
        // Only the upper bound is stored, in pixels; the shown size changes only if adjustTextSize
        // reaches super.setTextSize.
        maxTextSize = TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
        adjustTextSize();
    }


    /**
     * Override the set line spacing to update our internal reference values.
     *
     * @see TextView#setLineSpacing(float, float)
     */
    @Override
    public void setLineSpacing(float add, float mult) {
        // Below the floor, new spacing is kept only if neither value grows, then the sp overload
        // is called with minTextSize; super.setLineSpacing is not called in this branch.
        if (getTextSize() < minTextSize) {
            if (add <= spacingAdd && mult <= spacingMult) {
                spacingAdd = add;
                spacingMult = mult;
            }
            setTextSize(minTextSize);
        } else {
            // A non-positive add resets to no extra spacing and multiplier 1, so (-2, 1.5) is
            // applied as (0, 1).
            if (add <= 0) {
                spacingMult = 1;
                spacingAdd = 0;
                add = 0;
                mult = 1;
            } else {
                spacingMult = mult;
                spacingAdd = add;
            }
            super.setLineSpacing(add, mult);
        }
    }

    // 监听接口
    public interface OnLabelTextViewLayoutChangeListener {
        void onLayoutChange(RectF valueRectF);
    }


    /**
     * Optional; null means no notifications are sent.
     */
    private OnLabelTextViewLayoutChangeListener onlabelTextViewLayoutListener;

    // 定义方法，设置监听器对象
    public void setOnlabelTextViewLayoutListener(OnLabelTextViewLayoutChangeListener onlabelTextViewLayoutListener) {
        this.onlabelTextViewLayoutListener = onlabelTextViewLayoutListener;
    }


    /**
     * 文字尺寸测试接口
     */
    public interface SizeTester {
        /**
         * Negative means fits, positive means too big, and 0 makes binarySearch return that size.
         */
        int onTestSize(float suggestedSize, RectF availableSpace);
    }

}
