/*
 * Configures a click-driven tour step whose tooltip and overlay are built by Guide4ToolTip and
 * Guide4Overlay from this config.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.TourGuide

class Guide4Config(val fragment: Print2Fragment) : (TourGuide) -> Unit {
    override fun invoke(tourGuide: TourGuide) {
        tourGuide.setTechnique(TourGuide.Technique.CLICK)
        tourGuide.toolTip(Guide4ToolTip(this))
        tourGuide.overlay(Guide4Overlay(this))
    }
}
