/*
 * Sets up a click-driven tour step and passes this config to the tooltip and overlay initialisers.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.TourGuide

class Guide3Config(val fragment: Print2Fragment) : (TourGuide) -> Unit {
    override fun invoke(tourGuide: TourGuide) {
        tourGuide.setTechnique(TourGuide.Technique.CLICK)
        tourGuide.toolTip(GuideTipInit(this))
        tourGuide.overlay(GuideOverlayInit(this))
    }
}
