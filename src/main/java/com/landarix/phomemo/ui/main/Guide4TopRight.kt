/*
 * Supplies the top-right drawable resource used by the Guide4Overlay frame.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object Guide4TopRight : () -> Int {
    override fun invoke(): Int = R.mipmap.top_right
}
