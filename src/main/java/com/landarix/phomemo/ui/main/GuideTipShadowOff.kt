/*
 * Returns false, which GuideTipInit passes to ToolTip.shadow.
 */
package com.landarix.phomemo.ui.main

object GuideTipShadowOff : () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
