/*
 * Supplies the top_right mipmap id, used as the overlay's top-right drawable.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object OverlayTopRightDrawable : () -> Int {
    override fun invoke(): Int {
        return R.mipmap.top_right
    }
}
