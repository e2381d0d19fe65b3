/*
 * Always answers false, the value Guide4ToolTip passes to shadow.
 */
package com.landarix.phomemo.ui.main

object Guide4ShadowOff : () -> Boolean {
    override fun invoke(): Boolean = false
}
