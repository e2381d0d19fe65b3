/*
 * Always answers true, the value Guide4Overlay passes to disableClick.
 */
package com.landarix.phomemo.ui.main

object Guide4DisableClick : () -> Boolean {
    override fun invoke(): Boolean = true
}
