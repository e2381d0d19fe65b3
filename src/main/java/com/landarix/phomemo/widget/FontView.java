package com.landarix.phomemo.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.landarix.toolbox.view.widget.BannerTextView;

/**
 * One character of the older banner screen: the toolbox's banner character (as tall as its cell, turned in the
 * vertical direction), made from the character, its direction and its typeface as that screen sets them.
 */
public class FontView extends BannerTextView {

    public FontView(Context context, String text, boolean vertical) {
        super(context);
        setText(text == null || text.isEmpty() ? ' ' : text.charAt(0));
        setOrientation(vertical ? ORIENTATION_VERTICAL : ORIENTATION_HORIZONTAL);
    }

    public void setVerticalDirection(boolean vertical) {
        setOrientation(vertical ? ORIENTATION_VERTICAL : ORIENTATION_HORIZONTAL);
        invalidate();
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }
}
