/*
 * Configures a tour-guide Overlay so that clicks are blocked, including those through the
 * highlighted hole. It applies a rounded-rectangle style, a frame background and two corner
 * drawables.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.Overlay

class GuideOverlayInit(val host: Guide3Config) : (Overlay) -> Unit {
    override fun invoke(overlay: Overlay) {
        overlay.disableClick(OverlayDisableClick)
        overlay.disableClickThroughHole(OverlayDisableClickThroughHole)
        overlay.style(OverlayStyleRounded)
        overlay.frameBackgroundResource(OverlayFrameBackground)
        overlay.topRightDrawable(OverlayTopRightDrawable)
        overlay.bottomLeftDrawable(OverlayBottomLeftDrawable)
        // Passes this instance to the factory so the click handler can reach host.fragment.
        overlay.onClickListener(OverlayClickListenerFactory(this))
    }
}
