/*
 * Supplies the rounded rectangle style that Guide4Overlay applies to its overlay.
 */
package com.landarix.phomemo.ui.main

import tourguide.tourguide.Overlay

object Guide4Style : () -> Overlay.Style {
    override fun invoke(): Overlay.Style = Overlay.Style.ROUNDED_RECTANGLE
}
