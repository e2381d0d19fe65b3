/*
 * Lays RecyclerView items out in a grid with a fixed number of columns, where cell width comes
 * from the available width and cell height from a fixed aspect ratio, and it scrolls only
 * vertically. onLayoutChildren scraps every view, recomputes the cell size and total content
 * height, clamps the stored scroll offset, then adds views for the rows around the viewport.
 * scrollVerticallyBy clamps the request to the content range, shifts the attached children,
 * recycles those far outside the padded area and fills in newly exposed positions. The scroll
 * offset, content height and cell sizes are shared fields, and maxScrollOffset is only meaningful
 * once onLayoutChildren has set contentHeight. An item's row is its index divided by spanCount and
 * its column is the remainder.
 */
package com.landarix.screenprinter.view.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class FixedSpacingGridLayoutManager(
  val spanCount: Int = 3,
  val horizontalSpacing: Int,
  val verticalSpacing: Int,
  private val aspectWidth: Int = 104,
  private val aspectHeight: Int = 148
) : RecyclerView.LayoutManager() {

  /**
   * Distance in pixels the content is scrolled down from its top, kept between 0 and
   * maxScrollOffset.
   */
  private var scrollOffset = 0
  /**
   * Height of all rows plus vertical spacing and padding, set by onLayoutChildren.
   */
  private var contentHeight = 0
  private var cellWidth = 0
  private var cellHeight = 0
  /**
   * Gap between columns, which is zero when there is a single column.
   */
  private var horizontalGap = 0

  override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
    return RecyclerView.LayoutParams(
      RecyclerView.LayoutParams.WRAP_CONTENT,
      RecyclerView.LayoutParams.WRAP_CONTENT
    )
  }

  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    // With no items, every view is scrapped and the scroll state reset, so a later non-empty
    // layout starts at the top.
    if (state.itemCount == 0) {
      detachAndScrapAttachedViews(recycler)
      scrollOffset = 0
      contentHeight = 0
      return
    }

    updateCellSize()
    detachAndScrapAttachedViews(recycler)

    // Rows round up so a partial last row counts, e.g. 7 items in 3 columns give 3 rows.
    val rowCount = ceil(state.itemCount / spanCount.toDouble()).toInt()
    contentHeight = paddingTop +
      rowCount * cellHeight +
      max(0, rowCount - 1) * verticalSpacing +
      paddingBottom
    // Keeps the position across relayouts but pulls it back when the content has become shorter.
    scrollOffset = min(scrollOffset, maxScrollOffset())

    layoutVisibleItems(recycler, state)
  }

  override fun canScrollVertically(): Boolean = true

  override fun scrollVerticallyBy(
    dy: Int,
    recycler: RecyclerView.Recycler,
    state: RecyclerView.State
  ): Int {
    if (childCount == 0 || dy == 0) {
      return 0
    }

    val oldOffset = scrollOffset
    val newOffset = (scrollOffset + dy).coerceIn(0, maxScrollOffset())
    // E.g. offset 100, maximum 300 and dy 250 give a new offset of 300 and consumed 200; returning
    // the real amount tells RecyclerView the edge was reached.
    val consumed = newOffset - oldOffset
    if (consumed == 0) {
      return 0
    }

    scrollOffset = newOffset
    // Children move opposite to the scroll direction by the amount actually consumed.
    offsetChildrenVertical(-consumed)
    removeOffscreenViews(recycler)
    layoutVisibleItems(recycler, state)
    return consumed
  }

  // Cell height follows the aspectWidth:aspectHeight ratio of the cell width.
  fun updateCellSize() {
    val availableWidth = width - paddingLeft - paddingRight
    val effectiveHorizontalSpacing = if (spanCount > 1) horizontalSpacing else 0
    // E.g. width 1000, padding 20 each side, 3 columns and spacing 10 give (960 - 20) / 3 = 313 by
    // integer division, and the height 313 * 148 / 104 truncates to 445.
    val nextCellWidth = max(
      0,
      (availableWidth - effectiveHorizontalSpacing * (spanCount - 1)) / spanCount
    )

    // A zero or negative aspectWidth yields height 0 instead of dividing by it.
    val nextCellHeight = if (aspectWidth > 0) {
      (nextCellWidth * aspectHeight).toFloat().div(aspectWidth).toInt()
    } else {
      0
    }
    horizontalGap = effectiveHorizontalSpacing
    cellWidth = nextCellWidth
    cellHeight = nextCellHeight
  }

  fun maxScrollOffset(): Int {
    // Zero when the content fits in the view, so no scrolling happens.
    return max(0, contentHeight - height)
  }

  fun removeOffscreenViews(recycler: RecyclerView.Recycler) {
    val visibleTop = paddingTop
    val visibleBottom = height - paddingBottom
    // Walking from the last index down keeps the remaining indices valid while children are
    // removed.
    for (i in childCount - 1 downTo 0) {
      val child = getChildAt(i) ?: continue
      // A child is recycled only when it lies more than one cell height beyond the padded area, so
      // a margin of rows stays attached.
      if (getDecoratedBottom(child) < visibleTop - cellHeight ||
        getDecoratedTop(child) > visibleBottom + cellHeight
      ) {
        removeAndRecycleView(child, recycler)
      }
    }
  }

  private fun layoutVisibleItems(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    if (state.itemCount == 0) {
      return
    }

    updateCellSize()

    val rowStride = cellHeight + verticalSpacing
    // Converts the viewport into content coordinates by adding the scroll offset.
    val visibleTop = scrollOffset - paddingTop
    val visibleBottom = visibleTop + height - paddingBottom
    val firstRow = max(0, visibleTop / rowStride)
    val lastRow = min(
      ceil(visibleBottom.toDouble() / rowStride).toInt(),
      ceil(state.itemCount / spanCount.toDouble()).toInt()
    )

    val firstVisibleItem = firstRow * spanCount
    // lastRow is inclusive, and the end is capped at the item count for a partial final row.
    val endExclusive = min(state.itemCount, (lastRow + 1) * spanCount)
    for (itemIndex in firstVisibleItem until endExclusive) {
      // Positions still attached after a scroll are skipped so no view is added twice.
      if (findViewByPosition(itemIndex) != null) {
        continue
      }

      val child = recycler.getViewForPosition(itemIndex)
      addView(child)
      measureChild(child)

      val row = itemIndex / spanCount
      val column = itemIndex % spanCount
      val left = paddingLeft + column * (cellWidth + horizontalGap)
      // The row's position in the content minus the scroll offset gives its on-screen top.
      val top = paddingTop + row * (cellHeight + verticalSpacing) - scrollOffset
      layoutDecorated(child, left, top, left + cellWidth, top + cellHeight)
    }
  }

  /**
   * Forces each child to exactly the cell size, whatever its layout params ask for.
   */
  fun measureChild(child: View) {
    child.measure(
      View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
    )
  }
}
