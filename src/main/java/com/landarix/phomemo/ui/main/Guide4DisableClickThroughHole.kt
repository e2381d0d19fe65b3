/*
 * Always answers true, the value Guide4Overlay passes to disableClickThroughHole.
 */
package com.landarix.phomemo.ui.main

object Guide4DisableClickThroughHole : () -> Boolean {
    override fun invoke(): Boolean = true
}
