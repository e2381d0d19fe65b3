/*
 * Tracks, for each indicator index, a selected flag and a leave fraction, and turns ViewPager2
 * scroll events into onSelected, onEnter, onLeave and onDeselected callbacks. While the pager is
 * not idle, onPageScrolled works out the direction from the previous offset, forces all other
 * pages fully out, and reports partial leave and enter for the two pages involved. When idle, it
 * snaps to rest on currentPosition. onPageSelected moves the current and previous positions, and
 * updateCount resets all state whenever the page count changes.
 */
package com.talmevia.bizuikit.common.indicator

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.viewpager2.widget.ViewPager2
import com.tencent.qapmsdk.impl.instrumentation.QAPMInstrumented

@QAPMInstrumented
class IndicatorHelper {

    var count = 0
    var currentPosition = 0
    var previousPosition = 0
    /**
     * Holds position plus offset from the previous scroll call and is used to tell the direction.
     */
    private var lastScrollPosition = 0f
    var scrollState = ViewPager2.SCROLL_STATE_IDLE
    var skimOver = false
    var navigatorScrollListener: NavigatorScrollListener? = null
    /**
     * Set to true by select() and false by deselect(). select() is applied to the current
     * position and deselect() to all others.
     */
    private val selectedFlags = SparseBooleanArray()
    /**
     * Stores the leave fraction for each index. enter stores 1 minus its percent, so a page that
     * is fully in holds 0 and a page that is fully out holds 1. Missing entries read as 0.
     */
    private val percents = SparseArray<Float>()

    /**
     * 通知指定位置选中状态，并修改状态
     */
    private fun select(index: Int) {
        navigatorScrollListener?.onSelected(index, count)
        selectedFlags.put(index, true)
    }

    /**
     * 通知指定位置进入状态，并修改状态
     */
    private fun enter(
        index: Int,
        enterPercent: Float,
        leftToRight: Boolean,
        force: Boolean
    ) {
        // A non-forced enter is reported only for the current page or while dragging, unless
        // skimOver is set.
        if (skimOver || index == currentPosition || scrollState == ViewPager2.SCROLL_STATE_DRAGGING || force) {
            navigatorScrollListener?.onEnter(index, count, enterPercent, leftToRight, force)
            percents.put(index, 1 - enterPercent)
        }
    }

    /**
     * 通知指定位置离开状态，并修改状态
     */
    private fun leave(
        index: Int,
        leavePercent: Float,
        leftToRight: Boolean,
        force: Boolean
    ) {
        // Because && binds tighter than ||, a neighbour of the current page passes the check only
        // while its fraction is not yet 1.
        if (skimOver || index == previousPosition || scrollState == ViewPager2.SCROLL_STATE_DRAGGING
            || (index == currentPosition - 1 || index == currentPosition + 1)
                && percents[index, 0f] != 1f || force
        ) {
            navigatorScrollListener?.onLeave(index, count, leavePercent, leftToRight, force)
            percents.put(index, leavePercent)
        }
    }

    /**
     * 通知指定位置非选中状态，并修改状态
     */
    private fun deselect(index: Int) {
        navigatorScrollListener?.onDeselected(index, count)
        selectedFlags.put(index, false)
    }

    /**
     * 响应页签滚动位置变化
     */
    fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // For example, position 2 with offset 0.4 gives 2.4.
        val currentPositionOffset = position + positionOffset
        val leftToRight = lastScrollPosition <= currentPositionOffset
        if (scrollState != ViewPager2.SCROLL_STATE_IDLE) {
            // If there was no movement, the method exits early and leaves lastScrollPosition
            // unchanged.
            if (currentPositionOffset == lastScrollPosition) {
                return
            }
            var enterIndex = position + 1
            var enter = true
            // Landing exactly on a page while moving forward, for example 2.9 followed by 3.0,
            // treats page 2 as leaving fully and page 3 as entering fully.
            if (positionOffset == 0f && leftToRight) {
                enterIndex = position - 1
                enter = false
            }
            var i = 0
            val j = count
            // Every page other than the two active ones is forced to a fraction of 1, and only if
            // it is not already there.
            while (i < j) {
                if (i != position && i != enterIndex) {
                    val currentTotalPercent = percents[i, 0f]
                    if (currentTotalPercent != 1f) {
                        leave(i, 1f, leftToRight, true)
                    }
                }
                i++
            }
            if (enter) {
                if (leftToRight) {
                    // For example, at 2.4 moving right, page 2 leaves at 0.4 and page 3 enters at
                    // 0.4.
                    leave(position, positionOffset, true, false)
                    enter(enterIndex, positionOffset, true, false)
                } else {
                    // For example, at 2.4 moving left from 2.6, page 3 leaves at 0.6 and page 2
                    // enters at 0.6.
                    leave(enterIndex, 1 - positionOffset, false, false)
                    enter(position, 1 - positionOffset, false, false)
                }
            } else {
                leave(enterIndex, 1 - positionOffset, leftToRight, false)
                enter(position, 1 - positionOffset, leftToRight, false)
            }
        } else {
            // Idle resets to rest: every other page is deselected and fully left, and the current
            // page is forced entered and selected.
            var i = 0
            val j = count
            while (i < j) {
                if (i != currentPosition) {
                    // The default is true, so an index that was never flagged also gets one
                    // deselect callback.
                    if (selectedFlags.get(i, true)) {
                        deselect(i)
                    }
                    val currentTotalPercent = percents[i, 0f]
                    if (currentTotalPercent != 1f) {
                        leave(i, 1f, false, true)
                    }
                }
                i++
            }
            // A forced enter at 1 stores a fraction of 0 for the current page.
            enter(currentPosition, 1f, false, true)
            select(currentPosition)
        }
        lastScrollPosition = currentPositionOffset
    }

    /**
     * 响应页签选定位置变化
     */
    fun onPageSelected(position: Int) {
        // previousPosition is kept so that leave can still report the page being moved away from.
        previousPosition = currentPosition
        currentPosition = position
        select(currentPosition)
        var i = 0
        val j = count
        while (i < j) {
            if (i != currentPosition && selectedFlags.get(i, true)) {
                deselect(i)
            }
            i++
        }
    }

    /**
     * 更新指示器个数，并清空状态
     */
    fun updateCount(totalCount: Int) {
        // Clearing both arrays makes every index read as selected, with a fraction of 0, until the
        // next idle scroll event settles them.
        count = totalCount
        selectedFlags.clear()
        percents.clear()
    }

    /**
     * 页签状态滚动通知回调
     */
    interface NavigatorScrollListener {
        fun onSelected(index: Int, totalCount: Int)
        fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean, force: Boolean)
        fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean, force: Boolean)
        fun onDeselected(index: Int, totalCount: Int)
    }
}
