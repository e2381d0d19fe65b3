/*
 * Restyles tab titles when the selection changes. The tab that becomes selected gets its text
 * rewritten at the selected pixel size in bold, and the tab that loses selection gets the normal
 * size without bold. Both sizes default to dp values and can be set from styled attributes in
 * init. Every constructor calls init, which also registers the selection listener. Tabs are
 * restyled only through these selection callbacks.
 */
package com.landarix.phomemo.widget.tablayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import com.google.android.material.tabs.TabLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ConvertUtils;
import com.landarix.phomemo.R;

/**
 * 选择后加粗的 {@link ScrollListenerTabLayout}
 */
@SuppressLint("RestrictedApi")
public class SelectedBoldTabLayout extends ScrollListenerTabLayout {
    public int mTabTextSize = ConvertUtils.dp2px(13);
    public int mSelectedTextSize = ConvertUtils.dp2px(15);

    public SelectedBoldTabLayout(Context context) {
        super(context);
        init(null);
    }

    public SelectedBoldTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SelectedBoldTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.SelectedBoldTabLayout);
            // Attribute index 1 gives the normal size and index 0 the selected size; when an
            // attribute is missing, the dp default set at the field stays.
            mTabTextSize = ta.getDimensionPixelSize(1,
                    mTabTextSize);
            mSelectedTextSize = ta.getDimensionPixelSize(
                    0,
                    mSelectedTextSize);
            ta.recycle();
        }
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // A size of zero or less turns off restyling for that state, so the tab keeps its
                // current text.
                if (mSelectedTextSize > 0) {
                    changeTabTextSize(tab, mSelectedTextSize, true);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tab.view == null) {
                    return;
                }
                if (mTabTextSize > 0) {
                    changeTabTextSize(tab, mTabTextSize, false);
                }
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /**
     * 改变文本大小
     */
    private void changeTabTextSize(Tab tab, int tabTextSize, boolean isBold) {
        // Building from toString drops any earlier spans, so unselecting removes the bold added at
        // selection. AbsoluteSizeSpan with an int takes pixels, which matches the dp2px defaults.
        // Tabs with no text are left as they are.
        if (tab.getText() != null) {
            String tabText = tab.getText().toString();
            SpannableString spannableString = new SpannableString(tabText);
            spannableString.setSpan(new AbsoluteSizeSpan(tabTextSize),
                    0,
                    tabText.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (isBold) {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                        0,
                        tabText.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tab.setText(spannableString);
        }
    }
}
