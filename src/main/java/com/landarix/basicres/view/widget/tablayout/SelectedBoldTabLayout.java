/*
 * Tab layout that restyles tab text on selection: the selected tab gets a larger, bold size
 * through spans, and a tab that loses selection gets the smaller size without bold. The sizes
 * default to 15dp and 13dp and can be overridden by XML attributes. Every constructor runs
 * initAttributes, which also registers the selection listener that calls applyTextSize, and
 * subclasses override applyTextSize to add more per-tab styling.
 */
package com.landarix.basicres.view.widget.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.landarix.yxslib.util.SystemBarUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import res.R;

/**
 * 选中加粗
 */
public class SelectedBoldTabLayout extends ScrollListenerTabLayout {

    /**
     * Pixel sizes used by the selection listener; a value of 0 or less turns off that resize.
     */
    public int unselectedTextSize = SystemBarUtils.dpToPx(13f);
    public int selectedTextSize = SystemBarUtils.dpToPx(15f);

    public SelectedBoldTabLayout(Context context) {
        // Uses the five-argument parent constructor, which passes only context and attrs on.
        super(context, null, 0, 0, 0);
        initAttributes(null);
    }

    public SelectedBoldTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SelectedBoldTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The extra 0 selects the parent constructor that drops it and keeps defStyleAttr.
        super(context, attrs, defStyleAttr, 0);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet maybeAttr) {
        if (maybeAttr != null) {
            TypedArray ta = getContext().obtainStyledAttributes(maybeAttr, R.styleable.SelectedBoldTabLayout);
            unselectedTextSize = ta.getDimensionPixelSize(R.styleable.SelectedBoldTabLayout_unselected_text_size, unselectedTextSize);
            selectedTextSize = ta.getDimensionPixelSize(R.styleable.SelectedBoldTabLayout_selected_text_size, selectedTextSize);
            ta.recycle();
        }
        // Registered once per construction, and restyling happens only through these callbacks, so
        // text set on a tab directly keeps its plain style until that tab's selection next
        // changes.
        addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(Tab tab) {

            }

            @Override
            public void onTabUnselected(Tab tab) {
                // Tab Unselected
                if (tab.view == null) {
                    return;
                }
                if (unselectedTextSize > 0) {
                    applyTextSize(tab, unselectedTextSize, false);
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onTabSelected(Tab tab) {
                // Tab selected
                if (selectedTextSize > 0) {
                    applyTextSize(tab, selectedTextSize, true);
                }
                // Reports the selection to the analytics auto-track helper after restyling.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }
        });
    }

    public void applyTextSize(Tab tab, int size, boolean bold) {
        // A tab with null text is left unchanged. Text is rebuilt from its plain string, so
        // earlier spans are dropped; for example, going from selected to unselected yields 13dp
        // with no bold.
        if (tab.getText() != null) {
            String text = tab.getText().toString();
            Spannable spannable = new SpannableString(text);
            // With one argument, AbsoluteSizeSpan takes pixels, which matches the pixel values
            // from dpToPx and getDimensionPixelSize.
            spannable.setSpan(new AbsoluteSizeSpan(size), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (bold) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tab.setText(spannable);
        }
    }
}
