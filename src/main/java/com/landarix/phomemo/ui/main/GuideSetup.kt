package com.landarix.phomemo.ui.main

import tourguide.tourguide.Overlay

/**
 * The overlay of a [GuideRequest]: it takes every click, has the rounded hole with the frame and corner pictures,
 * and hands its click to [GuideStep].
 */
class GuideSetup(val request: GuideRequest) : (Overlay) -> Unit {
    override fun invoke(overlay: Overlay) {
        overlay.disableClick(GuideClickableFlag)
        overlay.disableClickThroughHole(GuideDismissableFlag)
        overlay.style(GuideOverlayStyle)
        overlay.frameBackgroundResource(GuideFrameDrawable)
        overlay.topRightDrawable(GuideTopRightIcon)
        overlay.bottomLeftDrawable(GuideBottomLeftIcon)
        overlay.onClickListener(GuideStep(this))
    }
}
