/*
 * Places each item in a fixed cell of a rows-by-columns page, filling the page row by row. All
 * pages move together by one scroll offset along the paging direction and sit one page extent (the
 * padded width or height) apart. Each layout or scroll clamps the offset, scraps the attached
 * views and lays out again only the cells that overlap the view. It then tells the listener the
 * page count and the page nearest the offset, but only when either has changed.
 */
package com.landarix.phomemo.widget.layoutmanager;

import android.graphics.PointF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out in pages of rows by columns, row by row within a page, the pages side by side
 * ({@link #HORIZONTAL}) or one below the other ({@link #VERTICAL}); tells its listener the page count and the page
 * shown.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows;
    private final int columns;
    private final int orientation;
    private PageListener pageListener;
    /**
     * Scroll distance in pixels from the start of page 0 along the paging direction, kept within
     * 0..maxOffset.
     */
    private int offset;
    /**
     * -1 differs from any real count or page, so the first notifyPages after construction or
     * setPageListener always reports both.
     */
    private int pageCount = -1;
    private int selectedPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = rows;
        this.columns = columns;
        this.orientation = orientation;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
        pageCount = -1;
        selectedPage = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    private int pageSize() {
        return rows * columns;
    }

    private int pageExtent() {
        // Before the view is measured this is 0 or less, and getPageIndex then reports page 0.
        return orientation == HORIZONTAL ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pages() {
        // Ceiling division: 17 items at 8 per page make 3 pages, with the last page holding one
        // item.
        return (getItemCount() + pageSize() - 1) / pageSize();
    }

    /** The offset at which the page holding the position starts. */
    int pageOffsetOf(int position) {
        // Integer division finds the page first: with 8 per page and an extent of 1000, position
        // 17 is on page 2, at offset 2000.
        return position / pageSize() * pageExtent();
    }

    int getOffset() {
        return offset;
    }

    int getPageIndex() {
        int extent = pageExtent();
        // Rounds to the nearest page, so an offset of 1600 with an extent of 1000 counts as page
        // 2.
        return extent <= 0 ? 0 : Math.round(offset / (float) extent);
    }

    int getFirstPositionOfPage(int page) {
        // Clamped to the last item, so a page past the end gives the last position and an empty
        // adapter gives 0.
        return Math.max(0, Math.min(getItemCount() - 1, page * pageSize()));
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter recycles every view and resets the offset, and the listener is told
        // there are zero pages.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            notifyPages();
            return;
        }
        // Clamping pulls the offset back when items were removed or the view shrank, so the view
        // never sits past the last page.
        offset = Math.max(0, Math.min(offset, maxOffset()));
        fill(recycler);
        notifyPages();
    }

    private int maxOffset() {
        return Math.max(0, (pages() - 1) * pageExtent());
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view goes to scrap, and only the visible cells below take a view back.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves any remainder pixels unused at the right or bottom edge.
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        int extent = pageExtent();
        for (int position = 0; position < getItemCount(); position++) {
            int page = position / pageSize();
            int index = position % pageSize();
            // The index within the page picks the cell: with 8 per page and 4 columns, position 13
            // is index 5 on page 1, so column 1 and row 1.
            int left = getPaddingLeft() + index % columns * cellWidth;
            int top = getPaddingTop() + index / columns * cellHeight;
            if (orientation == HORIZONTAL) {
                // Pages lie one extent apart, and the offset shifts them all together.
                left += page * extent - offset;
            } else {
                top += page * extent - offset;
            }
            // The test uses the full view size, padding included, so cells partly under the
            // padding are still laid out.
            boolean visible = orientation == HORIZONTAL ? left + cellWidth > 0 && left < getWidth()
                    : top + cellHeight > 0 && top < getHeight();
            if (!visible) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            // The used space passed in is the size minus one cell, which leaves exactly one cell's
            // width and height for the child.
            measureChildWithMargins(child, width - cellWidth, height - cellHeight);
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
    }

    private void notifyPages() {
        if (pageListener == null) {
            return;
        }
        int count = pages();
        // The listener hears only changes, not every layout or scroll.
        if (count != pageCount) {
            pageCount = count;
            pageListener.onPageSizeChanged(count);
        }
        int page = getPageIndex();
        if (page != selectedPage) {
            selectedPage = page;
            pageListener.onPageSelect(page);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // The returned consumed distance is smaller than asked at either end, which tells
        // RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        notifyPages();
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the target's page; the following layout clamps the offset, for
        // example for a position past the end.
        offset = pageOffsetOf(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // LinearSmoothScroller asks computeScrollVectorForPosition for the direction while the
        // target view is not laid out.
        androidx.recyclerview.widget.LinearSmoothScroller scroller =
                new androidx.recyclerview.widget.LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign is used: -1, 0 or 1, toward the target's page.
        int direction = Integer.signum(pageOffsetOf(targetPosition) - offset);
        return orientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return offset;
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        // Given in the same pixel units as offset: 3 pages of extent 1000 give a range of 3000
        // against an extent of 1000.
        return pages() * pageExtent();
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return pageExtent();
    }
}
