/*
 * Draws one dot view per page in a centred row and colours them so that only the selected page's
 * dot is dark. setPageCount rebuilds the dots and resets the selection to page 0, while
 * setSelectedPage only recolours.
 */
package com.landarix.phomemo.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one a page, the current page's dot dark; hidden with a single page.
 */
public class PageIndicator extends LinearLayout {
    private static final int DOT_DP = 6;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageCount(int count) {
        // An unchanged count keeps the dots, the visibility and the current selection as they are.
        if (count == getChildCount()) {
            return;
        }
        removeAllViews();
        int size = Math.round(DOT_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            // Half a dot of margin on each side leaves a full dot's width between neighbours.
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        // With 0 or 1 pages the whole row is gone.
        setVisibility(count > 1 ? VISIBLE : GONE);
        setSelectedPage(0);
    }

    public void setSelectedPage(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A page outside 0..count-1 leaves every dot light.
            dot.setColor(i == page ? 0xFF555555 : 0xFFCCCCCC);
            getChildAt(i).setBackground(dot);
        }
    }
}
