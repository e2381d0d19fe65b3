/*
 * Banner that drives auto-play with its own self-reposting Runnable rather than the base class
 * loop. isAutoLoop and setLoopTime only store settings on the lazily created task. start posts the
 * task after the delay, and each run advances one item and posts itself again until stop removes
 * it.
 */
package com.talmevia.bizuikit.component.banner

import android.content.Context
import android.util.AttributeSet
import com.talmevia.bizuikit.common.bean.ComponentItemDetail
import com.talmevia.bizuikit.component.banner.adapter.QYBannerAdapter
import com.youth.banner.Banner
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads

class QYBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : Banner<ComponentItemDetail, QYBannerAdapter>(context, attrs, defStyle) {

    private val loopTaskHolder = lazy { LoopTask(this) }
    private val loopTask: LoopTask
        inline get() = loopTaskHolder.value

    inner class LoopTask(banner: Banner<*, *>?) : Runnable {
        private val bannerRef = WeakReference(banner)
        var autoLoop: Boolean = false
        var loopTime = 3000L

        override fun run() {
            val banner = bannerRef.get()
            // A collected banner or disabled auto-loop ends the chain, so a task still pending
            // after autoLoop is switched off does nothing.
            if (banner == null || !autoLoop) return
            val itemCount = banner.itemCount
            if (itemCount == 0) return
            // Wraps to the first item, e.g. 4 items at index 3 give 0.
            val next = (banner.currentItem + 1) % itemCount
            banner.currentItem = next
            banner.postDelayed(loopTask, loopTime)
        }
    }

    fun restartLoop() {
        val loopTask = loopTaskHolder.value
        if (loopTask.autoLoop) {
            // Removing first avoids two pending tasks; the loop then restarts from the first item.
            stop()
            currentItem = startPosition
            postDelayed(loopTask, loopTask.loopTime)
        }
    }

    override fun isAutoLoop(isAutoLoop: Boolean): Banner<*, *>? {
        loopTask.autoLoop = isAutoLoop
        return this
    }

    override fun setLoopTime(loopTime: Long): Banner<*, *>? {
        loopTask.loopTime = loopTime
        return this
    }

    override fun start(): Banner<*, *>? {
        if (loopTask.autoLoop) {
            // Clearing any pending task first keeps a single chain running.
            stop()
            postDelayed(loopTask, loopTask.loopTime)
        }
        return this
    }

    override fun stop(): Banner<*, *>? {
        if (loopTask.autoLoop) {
            removeCallbacks(loopTask)
        }
        return this
    }
}
