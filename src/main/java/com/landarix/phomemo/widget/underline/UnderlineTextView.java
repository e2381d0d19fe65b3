/*
 * Read-only text view that draws an underline beneath each laid-out line, with color, extra offset
 * and full-width mode taken from XML attributes. init reads those attributes and installs a
 * watcher that keeps the paint's built-in underline on only while the text is empty. onDraw then
 * draws the rectangles through UnderlineTextWidget.drawUnderLine whenever the flag is set.
 */
package com.landarix.phomemo.widget.underline;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.landarix.phomemo.R;

public class UnderlineTextView extends AppCompatTextView implements UnderlineTextWidget {
    private boolean mDrawUnderline;
    private ColorStateList mUnderlineColor;
    private float mUnderlineOffset;
    private boolean mFullLine;

    public UnderlineTextView(Context context) {
        super(context);
        init(null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by fixed index, so indices 0 to 3 must match the order of the
            // UnderlineTextView styleable, and recycle must come after the last read.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
            mDrawUnderline = a.getBoolean(0, false);
            mUnderlineColor = a.getColorStateList(2);
            mUnderlineOffset = a.getFloat(3, 0f);
            mFullLine = a.getBoolean(1, false);
            a.recycle();
        }

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NOOP
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // NOOP
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text lets the paint's own underline stand in for the line, and any
                // character turns it off so only the drawn rectangles remain.
                if (TextUtils.isEmpty(s)) {
                    // 没有字符时，由画笔自身的下划线属性决定是否绘制
                    getPaint().setUnderlineText(mDrawUnderline);
                } else {
                    // 有字符时，关闭画笔自身的下划线
                    getPaint().setUnderlineText(false);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mDrawUnderline) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            drawUnderLine(canvas);
            canvas.restore();
        }
    }

    public void setDrawUnderline(boolean drawUnderline) {
        mDrawUnderline = drawUnderline;
        // The paint is touched only when the text is empty; otherwise it keeps whatever the
        // watcher last set.
        if (TextUtils.isEmpty(getText())) {
            getPaint().setUnderlineText(mDrawUnderline);
        }
    }

    @Override
    public float getUnderlineOffset() {
        return mUnderlineOffset;
    }

    @Override
    public int getUnderlineColor() {
        if (mUnderlineColor != null) {
            // 按画笔当前状态取色，取不到时使用画笔颜色
            TextPaint paint = getPaint();
            // drawableState is the view state stored on the paint, so a color selector can vary
            // the line with state, and states it does not match fall back to the current paint
            // color.
            return mUnderlineColor.getColorForState(paint.drawableState, paint.getColor());
        } else {
            return -1; // 表示沿用画笔当前颜色
        }
    }

    @Override
    public boolean isFullLine() {
        return mFullLine;
    }
}
