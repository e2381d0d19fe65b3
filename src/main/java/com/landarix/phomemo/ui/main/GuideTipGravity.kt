/*
 * Supplies Gravity.TOP, which GuideTipInit passes as the tooltip gravity.
 */
package com.landarix.phomemo.ui.main

import android.view.Gravity

object GuideTipGravity : () -> Int {
    override fun invoke(): Int {
        return Gravity.TOP
    }
}
