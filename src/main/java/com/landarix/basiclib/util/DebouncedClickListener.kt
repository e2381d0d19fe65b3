/*
 * Click listener that runs its action only when more than intervalMillis has passed since the last
 * accepted click.
 */
package com.landarix.basiclib.util

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val intervalMillis: Long,
    private val clickAction: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        // The check is strict, so with 500 a click exactly 500 ms after the last one is dropped.
        if (now - lastClickTime > intervalMillis) {
            lastClickTime = now
            clickAction(view)
        }
    }
}
