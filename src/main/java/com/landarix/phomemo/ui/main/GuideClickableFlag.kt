/*
 * Function object with no arguments whose every invocation returns true.
 */
package com.landarix.phomemo.ui.main

object GuideClickableFlag : () -> Boolean {
    override fun invoke() = true
}
