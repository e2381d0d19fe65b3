/*
 * TabLayout whose tabs all use the item_sticker_tab custom layout. setTabIcon fills that layout's
 * icon view: the literal "HOT" maps to a fixed drawable, and any other string is loaded through
 * ImageLoader with a placeholder.
 */
package com.landarix.note.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.landarix.basicres.view.widget.tablayout.ScrollListenerTabLayout;

import androidx.annotation.NonNull;
import android.annotation.SuppressLint;

import app.image.ImageLoader;

import app.note.config.ResourceIds;

public class StickerTabLayout extends ScrollListenerTabLayout {

    public StickerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public StickerTabLayout(Context context) {
        super(context, null, 0, 0, 0);
    }

    @SuppressLint("ResourceType")
    @NonNull
    @Override
    public TabLayout.Tab newTab() {
        return super.newTab()
                .setCustomView(ResourceIds.Layout2.item_sticker_tab);
    }

    /**
     * Returns without effect for a null tab or a tab with no custom view.
     */
    public void setTabIcon(TabLayout.Tab tab, String icon) {
        if (tab == null || tab.getCustomView() == null) return;
        ImageView ivIcon = tab.getCustomView().findViewById(ResourceIds.Id.iv_tab_icon);
        if ("HOT".equals(icon)) {
            ivIcon.setImageResource(ResourceIds.Drawable.ic_tab_hot);
        } else {
            ImageLoader.loadWithPlaceholder(icon, ivIcon, ResourceIds.Drawable.ic_tab_placeholder);
        }
    }
}
