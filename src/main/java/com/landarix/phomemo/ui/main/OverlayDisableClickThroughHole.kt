/*
 * Returns true, which GuideOverlayInit passes to Overlay.disableClickThroughHole.
 */
package com.landarix.phomemo.ui.main

object OverlayDisableClickThroughHole : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
