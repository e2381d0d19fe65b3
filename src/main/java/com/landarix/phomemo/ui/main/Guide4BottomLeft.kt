/*
 * Supplies the bottom-left drawable resource used by the Guide4Overlay frame.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object Guide4BottomLeft : () -> Int {
    override fun invoke(): Int = R.mipmap.bottom_left
}
