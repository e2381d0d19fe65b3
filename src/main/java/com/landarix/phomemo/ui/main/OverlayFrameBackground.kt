/*
 * Supplies the frame drawable id used as the overlay frame background.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object OverlayFrameBackground : () -> Int {
    override fun invoke(): Int {
        return R.drawable.frame
    }
}
