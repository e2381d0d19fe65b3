/*
 * A touch listener that claims every touch event so the touched view receives none.
 */
package com.landarix.phomemo.ui.print.sticker

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
