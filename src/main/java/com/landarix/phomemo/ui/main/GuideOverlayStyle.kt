/*
 * Returns the tourguide rounded-rectangle overlay style when invoked.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.Overlay

object GuideOverlayStyle : () -> Overlay.Style {
    override fun invoke() = Overlay.Style.ROUNDED_RECTANGLE
}
