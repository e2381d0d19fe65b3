/*
 * Supplies the frame drawable resource that Guide4Overlay sets as the frame background.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object Guide4FrameBackground : () -> Int {
    override fun invoke(): Int = R.drawable.frame
}
