/*
 * Variant of TattooPreviewMaterialTabLayout that changes only the tab item layout returned from
 * getTabItemLayoutRes.
 */
package com.landarix.basicres.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import res.R;

public class TattooMaterialPanelTabLayout extends TattooPreviewMaterialTabLayout {

    public TattooMaterialPanelTabLayout(Context context) {
        super(context, 0);
    }

    public TattooMaterialPanelTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TattooMaterialPanelTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public int getTabItemLayoutRes() {
        return R.layout.item_tattoo_material_panel_tab;
    }

}
