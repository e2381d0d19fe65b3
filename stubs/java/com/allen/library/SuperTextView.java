package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SuperTextView library's settings row (no registry here serves it), with the members the older
 * shell generation calls: texts on the left, centre and right (each with a line above and below), an icon at the
 * right end and a click listener for the whole row; a layout gives the left text as app:sLeftTextString.
 */
public class SuperTextView extends LinearLayout {

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    private final TextView[] texts = new TextView[9];
    private final ImageView rightIcon;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int[] gravities = {Gravity.START, Gravity.CENTER_HORIZONTAL, Gravity.END};
        for (int column = 0; column < 3; column++) {
            LinearLayout stack = new LinearLayout(context);
            stack.setOrientation(VERTICAL);
            for (int row = 0; row < 3; row++) {
                TextView tv = new TextView(context);
                tv.setGravity(gravities[column]);
                texts[column * 3 + row] = tv;
                stack.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            addView(stack, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        rightIcon = new ImageView(context);
        rightIcon.setVisibility(GONE);
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The row's left text from its layout (the library's app:sLeftTextString)
        int leftText = getResources().getIdentifier("sLeftTextString", "attr", context.getPackageName());
        if (attrs != null && leftText != 0) {
            android.content.res.TypedArray values = context.obtainStyledAttributes(attrs, new int[] {leftText});
            setLeftString(values.getText(0));
            values.recycle();
        }
    }

    public TextView getLeftTopTextView() { return texts[0]; }
    public TextView getLeftTextView() { return texts[1]; }
    public TextView getLeftBottomTextView() { return texts[2]; }
    public TextView getCenterTopTextView() { return texts[3]; }
    public TextView getCenterTextView() { return texts[4]; }
    public TextView getCenterBottomTextView() { return texts[5]; }
    public TextView getRightTopTextView() { return texts[6]; }
    public TextView getRightTextView() { return texts[7]; }
    public TextView getRightBottomTextView() { return texts[8]; }

    public SuperTextView setLeftString(CharSequence text) {
        texts[1].setText(text);
        return this;
    }

    public String getLeftString() {
        return texts[1].getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        texts[7].setText(text);
        return this;
    }

    public String getRightString() {
        return texts[7].getText().toString();
    }

    /** The icon at the right end; 0 hides it. */
    public SuperTextView setRightIcon(int resId) {
        if (resId == 0) {
            rightIcon.setVisibility(GONE);
        } else {
            rightIcon.setImageResource(resId);
            rightIcon.setVisibility(VISIBLE);
        }
        return this;
    }

    /** A drawable at the right end of the right text; null clears it. */
    public SuperTextView setRightTvDrawableRight(android.graphics.drawable.Drawable drawable) {
        texts[7].setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : (View v) -> listener.onClickListener(this));
        return this;
    }
}
