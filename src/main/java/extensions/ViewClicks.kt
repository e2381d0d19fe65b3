package extensions

import android.view.View

/** A click handler that ignores clicks coming within [interval] ms of the last handled one on the same view. */
fun <T : View> T.clickWithTrigger(interval: Long = 600L, block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        val last = getTag(com.landarix.phomemo.R.id.lastClickTime) as? Long ?: 0L
        if (now - last >= interval) {
            setTag(com.landarix.phomemo.R.id.lastClickTime, now)
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}
