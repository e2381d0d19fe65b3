/*
 * Supplies the bottom_left mipmap id, used as the overlay's bottom-left drawable.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object OverlayBottomLeftDrawable : () -> Int {
    override fun invoke(): Int {
        return R.mipmap.bottom_left
    }
}
