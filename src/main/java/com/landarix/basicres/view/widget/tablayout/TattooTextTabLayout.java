/*
 * Material tabs whose content is a text-style custom view; newTab() gives its title the tab text
 * colors and the text1 id, and applyTextSize, after the parent's sizing, shows
 * tab_selected_indicator only while the tab is selected.
 */
package com.landarix.basicres.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import app.base2.MessageResources;

/**
 * Tabs are inflated from tab_item_tattoo_text in newTab(); applyTextSize needs the custom view created
 * there.
 */
public class TattooTextTabLayout extends SelectedBoldTabLayout {
    public TattooTextTabLayout(Context context) {
        super(context);
    }

    public TattooTextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TattooTextTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @android.annotation.SuppressLint("ResourceType")
    @NonNull
    @Override
    public Tab newTab() {
        View tabItem = LayoutInflater.from(getContext()).inflate(MessageResources.LayoutRes.tab_item_tattoo_text, this, false);
        TextView tvTitle = tabItem.findViewById(MessageResources.IdRes.tv_tab_title);
        // TabLayout fills a custom view's android.R.id.text1 with the tab text, so this id makes
        // tab titles land in tv_tab_title.
        tvTitle.setId(android.R.id.text1);
        tvTitle.setTextColor(getTabTextColors());
        return super.newTab().setCustomView(tabItem);
    }

    @Override
    public void applyTextSize(TabLayout.Tab tab, int position, boolean selected) {
        super.applyTextSize(tab, position, selected);
        View tabView = tab.getCustomView();
        // Visibility follows the selected flag passed in, not a state read from the tab.
        tabView.findViewById(MessageResources.IdRes.tab_selected_indicator).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
