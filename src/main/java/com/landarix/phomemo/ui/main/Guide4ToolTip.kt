/*
 * Builds the tooltip from the tips_view2 layout, aligned to the bottom, with the
 * click_change_machine string as its text.
 */
package com.landarix.phomemo.ui.main

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landarix.phomemo.R

import tourguide.tourguide.ToolTip

class Guide4ToolTip(val guide: Guide4Config) : (ToolTip) -> Unit {
    override fun invoke(toolTip: ToolTip) {
        toolTip.shadow(Guide4ShadowOff)
        // Needs an attached fragment, since its context supplies the inflater, and the view is
        // inflated without a parent.
        val customView = LayoutInflater.from(guide.fragment.context).inflate(R.layout.tips_view2, null) as ViewGroup
        toolTip.setCustomView(customView)
        toolTip.gravity(Guide4Gravity)
        toolTip.setText(guide.fragment.getString(R.string.click_change_machine))
    }
}
