/*
 * Returns the top_right mipmap resource id when invoked as a function.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object GuideTopRightIcon : () -> Int {
    override fun invoke() = R.mipmap.top_right
}
