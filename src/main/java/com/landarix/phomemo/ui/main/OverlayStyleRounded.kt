/*
 * Supplies ROUNDED_RECTANGLE, which GuideOverlayInit passes as the overlay's style.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.Overlay

object OverlayStyleRounded : () -> Overlay.Style {
    override fun invoke(): Overlay.Style {
        return Overlay.Style.ROUNDED_RECTANGLE
    }
}
