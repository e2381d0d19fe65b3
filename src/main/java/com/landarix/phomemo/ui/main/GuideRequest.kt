package com.landarix.phomemo.ui.main

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import tourguide.tourguide.TourGuide

/**
 * A click guide of the G1 home page [fragment] on [playOn]: the tooltip from [customViewRid] with the text
 * [contentRid] at [gravity] (GuideToolTipConfigurator), over the framed overlay of [GuideSetup], whose click goes to
 * [onClickListener] and then back to the fragment's guide (GuideClickListener).
 */
class GuideRequest(
    val fragment: PrintNewFragment,
    val playOn: View,
    @StringRes val contentRid: Int,
    @LayoutRes val customViewRid: Int,
    val gravity: Int,
    val onClickListener: View.OnClickListener
) : (TourGuide) -> Unit {
    override fun invoke(tourGuide: TourGuide) {
        tourGuide.setTechnique(TourGuide.Technique.CLICK)
        tourGuide.toolTip(GuideToolTipConfigurator(this))
        tourGuide.overlay(GuideSetup(this))
    }
}
