/*
 * Builds one child tab per adapter position and keeps the checked tab in step with an optional
 * ViewPager2. A tab click goes through selectTab, which checks that tab and jumps the pager; a
 * page change coming from the pager only checks the tab. The adapter and the pager can be set in
 * either order, because each setter checks the tab for the pager's current page, or tab 0 when
 * there is no pager.
 */
package com.landarix.basicres.view.widget.tablayout.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A vertical strip of tabs (one QTabView per position of its TabAdapter). With a pager attached,
 * a tab click turns to that page and a page change checks its tab.
 */
public class VerticalTabLayout extends LinearLayout {
    public TabAdapter tabAdapter;
    public ViewPager2 viewPager;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Removes all children and builds the strip again, so a second call replaces every tab. Each
     * tab's share of the height comes from the adapter's weight, and its click listener captures
     * its own index.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            QTabView tab = new QTabView(getContext());
            tab.setIcon(adapter.getIcon(i)).setTitle(adapter.getTitle(i)).setBadge(adapter.getBadge(i));
            final int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, adapter.getTabWeight(i)));
        }
        checkTab(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    public void setupWithViewPager(ViewPager2 pager) {
        viewPager = pager;
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                checkTab(position);
            }
        });
        // The callback only reports later page changes, so the page showing now is checked here.
        checkTab(pager.getCurrentItem());
    }

    public void selectTab(int position) {
        checkTab(position);
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Uses the child index as the tab position, which matches the order in which setTabAdapter
     * adds the tabs. A position with no tab leaves every tab unchecked.
     */
    public void checkTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof QTabView) {
                ((QTabView) getChildAt(i)).setChecked(i == position);
            }
        }
    }
}
