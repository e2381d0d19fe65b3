/*
 * Edit field that draws its own underline beneath each laid-out text line through
 * UnderlineTextWidget.drawUnderLine. A text watcher turns the paint's built-in underline on only
 * while the field is empty. setDrawUnderline sets the flag that both onDraw and the watcher read.
 */
package com.landarix.phomemo.widget.underline;

import android.content.Context;
import android.graphics.Canvas;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class UnderlineEditText extends AppCompatEditText implements UnderlineTextWidget {

    private boolean mDrawUnderline;

    public UnderlineEditText(Context context) {
        super(context);
        init();
    }

    public UnderlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnderlineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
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
                // This runs after every edit, so the paint flag follows emptiness: clearing the
                // text turns it back on when mDrawUnderline is set, and typing one character turns
                // it off.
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
            // Layout coordinates are relative to the padded content area, so the origin is shifted
            // first, and save/restore keeps the shift from leaking past this draw.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            drawUnderLine(canvas);
            canvas.restore();
        }
    }

    public void setDrawUnderline(boolean drawUnderline) {
        mDrawUnderline = drawUnderline;
        // The watcher fires only on later edits, so the flag for a field that is already empty is
        // set here.
        if (TextUtils.isEmpty(getText())) {
            getPaint().setUnderlineText(mDrawUnderline);
        }
    }

    @Override
    public float getUnderlineOffset() {
        // Zero leaves the line at the fixed RATIO_POSITION distance below the baseline.
        return 0f;
    }

    @Override
    public int getUnderlineColor() {
        return -1; // 表示沿用画笔当前颜色
    }

    @Override
    public boolean isFullLine() {
        return false;
    }
}
