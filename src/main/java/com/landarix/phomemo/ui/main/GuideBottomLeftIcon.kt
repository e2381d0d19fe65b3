/*
 * Returns the bottom_left mipmap resource id when invoked as a function.
 */
package com.landarix.phomemo.ui.main

import com.landarix.phomemo.R

object GuideBottomLeftIcon : () -> Int {
    override fun invoke() = R.mipmap.bottom_left
}
