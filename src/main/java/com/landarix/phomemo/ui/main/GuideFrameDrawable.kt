/*
 * Returns the frame drawable resource id when invoked as a function.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object GuideFrameDrawable : () -> Int {
    override fun invoke() = R.drawable.frame
}
