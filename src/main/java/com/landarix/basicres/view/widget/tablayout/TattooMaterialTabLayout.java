/*
 * Selected-bold tab layout whose tabs are inflated from the tattoo material item layout, with text
 * colours taken from this tab layout and a dot shown only on the selected tab.
 */
package com.landarix.basicres.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import res.R;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;

public class TattooMaterialTabLayout extends SelectedBoldTabLayout {

    public TattooMaterialTabLayout(Context context) {
        super(context);
    }

    public TattooMaterialTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TattooMaterialTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ResourceType")
    @Override
    public @NonNull
    Tab newTab() {
        // Inflated with attachToRoot set to false, because the view is handed to the tab through
        // setCustomView instead of being added here.
        View tabItemView = LayoutInflater.from(getContext()).inflate(R.layout.item_tattoo_material_tab, this, false);
        TextView textView = tabItemView.findViewById(R.id.tv_text);
        textView.setId(android.R.id.text1);
        // The tab text colours are applied to the custom text view, so it follows this tab
        // layout's colours, including the selected colour.
        textView.setTextColor(getTabTextColors());
        return super.newTab().setCustomView(tabItemView);
    }

    @Override
    public void applyTextSize(Tab tab, int size, boolean bold) {
        // The dot's visibility follows the bold flag, so it changes with the same selection
        // callbacks that resize the text.
        super.applyTextSize(tab, size, bold);
        //选中时显示指示点
        tab.getCustomView().findViewById(R.id.v_tab_selected_dot).setVisibility(bold ? VISIBLE : GONE);
    }

}
