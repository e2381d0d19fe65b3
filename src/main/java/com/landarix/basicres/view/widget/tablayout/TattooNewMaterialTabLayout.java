/*
 * Builds material tabs whose content is a custom view inflated from tab_item_tattoo_new_material,
 * and shows that view's selected indicator on the selected tab only. newTab() prepares the title
 * and wraps the view in a tab from the parent; applyTextSize, called with a tab's selected state,
 * lets the parent size the text first and then toggles the indicator.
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
 * Every tab must be created through newTab() below, because applyTextSize expects each tab's custom
 * view to contain tab_selected_indicator.
 */
public class TattooNewMaterialTabLayout extends SelectedBoldTabLayout {
    public TattooNewMaterialTabLayout(Context context) {
        super(context);
    }

    public TattooNewMaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TattooNewMaterialTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @android.annotation.SuppressLint("ResourceType")
    @NonNull
    @Override
    public Tab newTab() {
        View tabItem = LayoutInflater.from(getContext()).inflate(MessageResources.LayoutRes.tab_item_tattoo_new_material, this, false);
        TextView tvTitle = tabItem.findViewById(MessageResources.IdRes.tv_tab_title);
        // With the id android.R.id.text1, TabLayout treats this TextView as the tab's text view
        // and writes the tab text into it.
        tvTitle.setId(android.R.id.text1);
        tvTitle.setTextColor(getTabTextColors());
        return super.newTab().setCustomView(tabItem);
    }

    @Override
    public void applyTextSize(TabLayout.Tab tab, int position, boolean selected) {
        super.applyTextSize(tab, position, selected);
        View tabView = tab.getCustomView();
        tabView.findViewById(MessageResources.IdRes.tab_selected_indicator).setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
