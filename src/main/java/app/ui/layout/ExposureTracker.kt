/*
 * Reports each RecyclerView item once, when enough of its area is on screen. Every scroll callback
 * and every return to idle calls checkExposure. It walks the visible positions, measures each
 * view's visible ratio and hands the ones that qualify to triggerExposure. exposedPositions holds
 * positions already reported, and exposureRecords holds dwell timing for positions still waiting.
 * Both are cleared for a position once it drops below the threshold, so it can fire again when it
 * returns.
 */
package app.ui.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 一个通用的、基于 RecyclerView 的曝光跟踪器。
 *
 * 使用方法：
 * 1. 将 `ExposureTracker` 的实例设置给 RecyclerView：`recyclerView.addOnScrollListener(exposureTracker)`
 * 2. 使用 `exposureTracker.setExposureListener { ... }` 来接收曝光事件。
 *
 * @param exposureThreshold 视图曝光的可见阈值（0.0f to 1.0f）。
 * @param exposureDuration 停留多少毫秒后才触发曝光（可选，0L 表示立即触发）。
 */
open class ExposureTracker(
    private val exposureThreshold: Float = 0.7f, // 默认70%可见才算曝光
    private val exposureDuration: Long = 0L      // 默认立即触发
) : RecyclerView.OnScrollListener() {

    /**
     * Only one listener is held, and either setter replaces it. When it is null, positions are
     * still marked as exposed, so they won't fire for a listener set later until they leave view
     * and come back.
     */
    private var listener: ExposureListener? = null

    /**
     * 曝光事件监听器
     */
    fun interface ExposureListener {
        fun onExposed(position: Int, view: View)
    }

    fun setExposureListener(listener: ExposureListener) {
        this.listener = listener
    }

    /** The same as setExposureListener, under the name the home and print-complete pages call. */
    fun setListener(listener: ExposureListener) {
        this.listener = listener
    }

    // 用于记录已曝光的位置，避免重复触发
    private val exposedPositions = mutableSetOf<Int>()

    // 用于计时停留时长
    private val exposureRecords = mutableMapOf<Int, ExposureData>()

    /**
     * startTime is when the position first met the threshold during its current stay; endTime is
     * the latest check.
     */
    data class ExposureData(var startTime: Long, var endTime: Long)

    // 标记是否正在滑动
    private var isScrolling = false

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        isScrolling = (newState != RecyclerView.SCROLL_STATE_IDLE)

        // Idle checks pass forceTrigger, so any item above the threshold fires when scrolling
        // stops, even if exposureDuration has not yet passed.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 停止滑动后，再次检查一遍曝光，因为位置可能稳定了
            checkExposure(recyclerView, true)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 滑动过程中进行检查
        checkExposure(recyclerView, false)
    }

    /**
     * 检查当前屏幕中的 item 是否达到曝光条件。
     * @param recyclerView 目标 RecyclerView
     * @param forceTrigger 是否忽略停留时长直接触发曝光
     */
    fun checkExposure(recyclerView: RecyclerView, forceTrigger: Boolean = false) {
        val layoutManager = recyclerView.layoutManager ?: return

        // Staggered grids report one position per span. The lowest first position and the
        // highest last position bound the loop.
        val (firstVisible, lastVisible) = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                (layoutManager.findFirstVisibleItemPositions(null).minOrNull() ?: 0) to
                    (layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: 0)
            }
            else -> return
        }

        // Positions with no laid-out view are skipped by the null check below, and so is the -1
        // returned when nothing is visible.
        for (position in firstVisible..lastVisible) {
            val v = layoutManager.findViewByPosition(position) ?: continue

            val visibleRatio = computeVisibleRatio(v, recyclerView)

            if (visibleRatio >= exposureThreshold) {
                // 如果视图已经曝光过了，就不再处理
                if (position in exposedPositions) continue

                // 满足曝光条件
                triggerExposure(position, v, forceTrigger)
            } else {
                // 视图可见比例不足，清除记录
                exposedPositions.remove(position)
                // Dropping the timing record makes the dwell time start again from zero if the
                // item comes back.
                exposureRecords.remove(position)
            }
        }
    }

    private fun triggerExposure(position: Int, view: View, forceTrigger: Boolean) {
        val currentTime = System.currentTimeMillis()
        // Dwell time is measured only when a check runs; there is no timer. With exposureDuration
        // 500, checks at t=1000, 1300 and 1600 give staySokris 0, 300 and 600, so the item fires
        // on the third check. Without further checks it waits for the next scroll or for idle.
        val record = exposureRecords.getOrPut(position) { ExposureData(currentTime, currentTime) }
        record.endTime = currentTime

        val staySokris = record.endTime - record.startTime

        // 非强制触发时，如果设置了停留时长，且未达到，则不触发
        if (!forceTrigger && exposureDuration != 0L && staySokris < exposureDuration) {
            return
        }

        // 触发曝光
        listener?.onExposed(position, view)
        // Recording the position stops it from firing again until its ratio falls below
        // exposureThreshold.
        exposedPositions.add(position)
        exposureRecords.remove(position) // 上报后清除停留时间记录
    }

    /**
     * 计算视图可见比例
     */
    private fun computeVisibleRatio(view: View, parent: RecyclerView): Float {
        val rect = Rect()
        // getGlobalVisibleRect 返回视图未被父布局裁剪的可见区域
        if (!view.getGlobalVisibleRect(rect)) return 0f

        // A 1000×400 view with a 1000×300 visible rectangle gives 0.75, which passes the default
        // 0.7 threshold.
        val visibleArea = rect.width() * rect.height()
        val totalArea = view.width * view.height
        // A zero-sized view counts as not visible, which also avoids dividing by zero.
        if (totalArea == 0) return 0f

        return (visibleArea.toFloat() / totalArea.toFloat()).coerceIn(0f, 1f)
    }
}
