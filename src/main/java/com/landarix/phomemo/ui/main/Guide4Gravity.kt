/*
 * Supplies bottom gravity, which Guide4ToolTip uses to place its tooltip.
 */
package com.landarix.phomemo.ui.main

import android.view.Gravity

object Guide4Gravity : () -> Int {
    override fun invoke(): Int = Gravity.BOTTOM
}
