/*
 * Applies the overlay options through constant provider objects and attaches a click handler.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.Overlay

class Guide4Overlay(val guide: Guide4Config) : (Overlay) -> Unit {
    override fun invoke(overlay: Overlay) {
        overlay.disableClick(Guide4DisableClick)
        overlay.disableClickThroughHole(Guide4DisableClickThroughHole)
        overlay.style(Guide4Style)
        overlay.frameBackgroundResource(Guide4FrameBackground)
        overlay.topRightDrawable(Guide4TopRight)
        overlay.bottomLeftDrawable(Guide4BottomLeft)
        // Passing this lets the listener reach the fragment through guide.fragment.
        overlay.onClickListener(Guide4Click(this))
    }
}
