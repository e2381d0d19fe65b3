package com.landarix.phomemo.widget.trackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * The document picker's tab row: Material's TabLayout (the selected tab's text takes the selected colour as the
 * pager moves), whose tabs can be given their side padding. Written from the picker.
 */
public class ColorTrackTabLayout extends TabLayout {

    private int tabPaddingLeft;
    private int tabPaddingRight;
    private boolean paddingSet;

    public ColorTrackTabLayout(Context context) {
        super(context);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Left and right padding of every tab, in pixels (tabs added later get it too). */
    public void setTabPaddingLeftAndRight(int left, int right) {
        tabPaddingLeft = left;
        tabPaddingRight = right;
        paddingSet = true;
        for (int i = 0; i < getTabCount(); i++) {
            applyPadding(getTabAt(i));
        }
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        applyPadding(tab);
    }

    private void applyPadding(Tab tab) {
        if (!paddingSet || tab == null) {
            return;
        }
        View view = tab.view;
        view.setPadding(tabPaddingLeft, view.getPaddingTop(), tabPaddingRight, view.getPaddingBottom());
    }
}
