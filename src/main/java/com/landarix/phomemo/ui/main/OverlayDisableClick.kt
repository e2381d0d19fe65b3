/*
 * Returns true, which GuideOverlayInit passes to Overlay.disableClick.
 */
package com.landarix.phomemo.ui.main

object OverlayDisableClick : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
