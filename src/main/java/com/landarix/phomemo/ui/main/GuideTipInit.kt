/*
 * Configures the guide ToolTip with no shadow, a custom view inflated from tips_view1, top gravity
 * and text from a string resource, all obtained through the host's fragment.
 */
package com.landarix.phomemo.ui.main

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.landarix.phomemo.R

import tourguide.tourguide.ToolTip

class GuideTipInit(private val host: Guide3Config) : (ToolTip) -> Unit {
    @SuppressLint("InflateParams")
    override fun invoke(toolTip: ToolTip) {
        toolTip.shadow(GuideTipShadowOff)
        // The view is inflated with no parent, so root layout params are ignored. The cast
        // requires the layout's root to be a ViewGroup.
        toolTip.setCustomView(LayoutInflater.from(host.fragment.context).inflate(R.layout.tips_view1, null) as ViewGroup)
        toolTip.gravity(GuideTipGravity)
        toolTip.setText(host.fragment.getString(R.string.real_encyclopedia_changed_its_name_the_question_bank_is_richer_than_before))
    }
}
