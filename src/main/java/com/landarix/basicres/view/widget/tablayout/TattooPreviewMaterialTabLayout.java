/*
 * Material tabs built from a custom view whose layout comes from getTabItemLayoutRes(), by default
 * tab_item_tattoo_preview, with the selected indicator shown only on the selected tab. newTab()
 * inflates and prepares the layout, and applyTextSize relies on that view still being the tab's
 * custom view.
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

public class TattooPreviewMaterialTabLayout extends SelectedBoldTabLayout {
    /**
     * No attribute set is given, so only defStyle and the theme style this tab layout.
     */
    public TattooPreviewMaterialTabLayout(Context context, int defStyle) {
        super(context, (AttributeSet) null, defStyle);
    }

    public TattooPreviewMaterialTabLayout(Context context) {
        super(context);
    }

    public TattooPreviewMaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TattooPreviewMaterialTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TattooPreviewMaterialTabLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
    }

    @android.annotation.SuppressLint("ResourceType")
    @NonNull
    @Override
    public Tab newTab() {
        // The layout id goes through an overridable method, so a subclass can swap the tab layout
        // while keeping this setup.
        View tabItem = LayoutInflater.from(getContext()).inflate(getTabItemLayoutRes(), this, false);
        TextView tvTitle = tabItem.findViewById(MessageResources.IdRes.tv_tab_title);
        // Renamed to android.R.id.text1 so TabLayout writes the tab text into this view.
        tvTitle.setId(android.R.id.text1);
        tvTitle.setTextColor(getTabTextColors());
        return super.newTab().setCustomView(tabItem);
    }

    @Override
    public void applyTextSize(TabLayout.Tab tab, int position, boolean selected) {
        super.applyTextSize(tab, position, selected);
        // A null custom view here means the tab was not created by newTab().
        View tabView = tab.getCustomView();
        // GONE rather than INVISIBLE, so an unselected tab leaves no space for the indicator.
        tabView.findViewById(MessageResources.IdRes.tab_selected_indicator).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    /**
     * Any layout returned here must contain tv_tab_title and tab_selected_indicator, because newTab()
     * and applyTextSize look both up.
     */
    public int getTabItemLayoutRes() {
        return MessageResources.LayoutRes.tab_item_tattoo_preview;
    }
}
