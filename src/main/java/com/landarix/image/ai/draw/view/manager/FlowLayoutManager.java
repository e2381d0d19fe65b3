package com.landarix.image.ai.draw.view.manager;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.stream.Stream;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description: 流式布局管理器
 */

public class FlowLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public SparseArray<Rect> rects;

    public RecyclerView.State state;

    public static final int DEFAULT_VERTICAL_SPACING = 12;
    public static final int DEFAULT_HORIZONTAL_SPACING = 12;

    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public static final int DIRECTION_FORWARD = 1;
    public static final int DIRECTION_BACKWARD = -1;
    public static final int UNSET_VALUE = Integer.MIN_VALUE;

    public @interface Orientation {
    }

    public RecyclerView.Recycler recycler;

    /**
     * Determines the orientation of layout, can be {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    @Orientation
    public int orientation = VERTICAL;

    /**
     * Vertical spacing between items
     */
    public int verticalSpacing = DEFAULT_VERTICAL_SPACING;

    /**
     * Horizontal spacing between items
     */
    public int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;

    /**
     * Horizontal scroll offset
     */
    public int scrollX;

    /**
     * Vertical scroll offset
     */
    public int scrollY;

    /**
     * Content width of view
     */
    public int contentWidth;

    /**
     * Content height of view
     */
    public int contentHeight;

    /**
     * Maps saved layout params with its index, use index to obtain corresponding row and column
     */
    public SparseArray<LayoutParams> layoutParamsByPosition;

    /**
     * Saves the number of columns for each row
     */
    public SparseIntArray rowColumnCounts;

    /**
     * Total item count
     */
    public int itemCount;

    /**
     * Width of view
     */
    public int width;

    /**
     * Height of view
     */
    public int height;

    /**
     * Left padding of layout
     */
    public int paddingLeft;

    /**
     * Top padding of layout
     */
    public int paddingTop;

    /**
     * Right padding of layout
     */
    public int paddingRight;

    /**
     * Bottom padding of layout
     */
    public int paddingBottom;

    /**
     * Cursor used to record the current X coordinate of view
     */
    public int cursorX;

    /**
     * Cursor used to record the current Y coordinate of view
     */
    public int cursorY;

    public int lastScrollOffset = UNSET_VALUE;

    public FlowLayoutManager() {
        this(VERTICAL);
    }

    public FlowLayoutManager(@Orientation int orientation) {
        this(orientation, DEFAULT_VERTICAL_SPACING, DEFAULT_HORIZONTAL_SPACING);
    }

    public FlowLayoutManager(@Orientation int orientation, int verticalSpacing, int horizontalSpacing) {
        setOrientation(orientation);
        setSpacing(verticalSpacing, horizontalSpacing);
        // auto measure
        setAutoMeasureEnabled(true);
    }

    /**
     * Constructor used when the manager is declared in XML. Spacing stays at the defaults on this
     * path.
     */
    public FlowLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Properties properties = getProperties(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(properties.orientation);
        setReverseLayout(properties.reverseLayout);
        setStackFromEnd(properties.stackFromEnd);
        setAutoMeasureEnabled(true);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
                0
        );
    }

    @Override
    public LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new LayoutParams(context, attrs, 0);
    }

    @Nullable
    public FlowLayoutManager.LayoutParams getLayoutParamsAt(int position) {
        return layoutParamsByPosition.get(position);
    }

    public int getColumn(int position) {
        FlowLayoutManager.LayoutParams layoutParams = getLayoutParamsAt(position);
        // Positions never laid out report row and column 0.
        return layoutParams != null ? layoutParams.column : 0;
    }

    public int getRow(int position) {
        FlowLayoutManager.LayoutParams layoutParams = getLayoutParamsAt(position);
        return layoutParams != null ? layoutParams.row : 0;
    }

    public int getColumnCountForRow(int row) {
        // Rows with no recorded entry report one column.
        return rowColumnCounts.get(row, 1);
    }

    private int getScrollDirection(int nextPosition) {
        if (getChildCount() == 0) {
            return DIRECTION_BACKWARD;
        }
        // getFirstVisiblePosition reads child 0, which is the lowest position because layout adds
        // children in position order.
        return nextPosition >= getFirstVisiblePosition() ? DIRECTION_FORWARD : DIRECTION_BACKWARD;
    }

    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getPosition(getChildAt(0));
    }

    public final int getAvailableWidth() {
        return width - paddingLeft - paddingRight;
    }

    public final int getAvailableHeight() {
        return height - paddingBottom - paddingTop;
    }

    /**
     * Gets the decorated width of the view including its margins
     *
     * @param view view
     */
    public final int getDecoratedWidthWithMargins(View view) {
        // The cast holds because checkLayoutParams rejects any other type, which makes
        // RecyclerView convert it through generateLayoutParams.
        FlowLayoutManager.LayoutParams layoutParams = (FlowLayoutManager.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
    }

    /**
     * Gets the decorated height of the view including its margins
     *
     * @param view view
     */
    public final int getDecoratedHeightWithMargins(View view) {
        FlowLayoutManager.LayoutParams layoutParams = (FlowLayoutManager.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
    }

    /**
     * Layout item row by row for the vertical orientation, maintaining cursors for the current X and Y of the view.
     *
     * @param recycler     recycler
     * @param yOffset      save the maximum height of the current row
     * @param point        column and row
     * @param maxBottom    save the maximum bottom of laid out items
     * @param currentIndex index of view
     */
    public final void layoutItemInRow(
            RecyclerView.Recycler recycler,
            int[] yOffset,
            Point point,
            int[] maxBottom,
            Integer currentIndex
    ) {
        // create the view
        View child = recycler.getViewForPosition(currentIndex);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int width = getDecoratedWidthWithMargins(child);
        int height = getDecoratedHeightWithMargins(child);
        // The wrap test always counts horizontalSpacing, even for a column that will get none.
        // With width 1080, paddings 24 and spacing 12, items 300 wide land at 24, 336 and 648; the
        // fourth needs 948+300+12=1260 > 1056 and wraps.
        if (currentIndex != 0 && cursorX + width + horizontalSpacing > this.width - paddingRight) {
            cursorX = paddingLeft;
            // Item 0 never wraps, so it always starts row 0 even when it is too wide.
            cursorY = cursorY + yOffset[0] + verticalSpacing;
            // reset the offset
            yOffset[0] = 0;
            // reset column
            point.x = 0;
            // increase row
            point.y++;
        }
        // get the maximum height offset of the line
        yOffset[0] = Math.max(height, yOffset[0]);
        FlowLayoutManager.LayoutParams layoutParams = ((FlowLayoutManager.LayoutParams) child.getLayoutParams());
        layoutParams.column = point.x;
        layoutParams.row = point.y;
        point.x += 1;
        // If it's not the first column, add the horizontal spacing
        cursorX += (layoutParams.column != 0 ? horizontalSpacing : 0);

        layoutParamsByPosition.put(currentIndex, layoutParams);
        // update columns number for row
        rowColumnCounts.put(layoutParams.row, layoutParams.column + 1);
        // check if the rect exist?
        Rect rect = rects.get(currentIndex);
        if (rect == null) {
            rect = new Rect();
        }
        rect.set(cursorX, cursorY, cursorX + width, cursorY + height);
        rects.put(currentIndex, rect);
        // increase the cursor
        cursorX += width;
        // save the maximum bottom, used to compute the content height
        maxBottom[0] = Math.max(maxBottom[0], cursorY + height);
        // layout the child view
        layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Layout item column by column for the horizontal orientation.
     *
     * @param recycler     recycler
     * @param xOffset      save the maximum width of the current column
     * @param point        column and row
     * @param maxRight     save the maximum right of laid out items
     * @param currentIndex index of view
     */
    public final void layoutItemInColumn(
            RecyclerView.Recycler recycler,
            int[] xOffset,
            Point point,
            int[] maxRight,
            Integer currentIndex
    ) {
        View child = recycler.getViewForPosition(currentIndex);
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int width = getDecoratedWidthWithMargins(child);
        int height = getDecoratedHeightWithMargins(child);
        // Same flow turned sideways: an item that would pass the bottom padding starts a new
        // column to the right of the widest item so far. Item 0 never wraps, so it always starts
        // column 0.
        if (currentIndex != 0 && cursorY + height + verticalSpacing > this.height - paddingBottom) {
            cursorY = paddingTop;
            cursorX = cursorX + xOffset[0] + horizontalSpacing;
            xOffset[0] = 0;
            point.x += 1;
            point.y = 0;
        }
        xOffset[0] = Math.max(width, xOffset[0]);
        FlowLayoutManager.LayoutParams layoutParams = ((FlowLayoutManager.LayoutParams) child.getLayoutParams());
        layoutParams.column = point.x;
        layoutParams.row = point.y;
        // next index
        point.y += 1;
        cursorY += (layoutParams.row != 0 ? verticalSpacing : 0);
        layoutParamsByPosition.put(currentIndex, layoutParams);
        // Keyed by row as in the vertical case, so this ends up as the number of columns that
        // reached this row index.
        rowColumnCounts.put(layoutParams.row, layoutParams.column + 1);
        // check if the rect exist?
        Rect rect = rects.get(currentIndex);
        if (rect == null) {
            rect = new Rect();
        }
        rect.set(cursorX, cursorY, cursorX + width, cursorY + height);
        rects.put(currentIndex, rect);
        cursorY += height;
        // save the maximum right, used to compute the content width
        maxRight[0] = Math.max(maxRight[0], cursorX + width);

        layoutDecoratedWithMargins(child, rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Recycle view if it's not visible or layout it
     *
     * @param viewRect     Visible rect
     * @param recycler     recycler
     * @param currentIndex index of view
     **/
    public final void recycleOrLayoutItem(Rect viewRect,
            RecyclerView.Recycler recycler,
            Integer currentIndex
    ) {
        Rect rect = rects.get(currentIndex);
        // rects must already hold an entry for currentIndex, which only a previous full layout
        // pass provides.
        if (!Rect.intersects(viewRect, rect)) {
            View child = getChildAt(currentIndex);
            if (child != null) {
                removeAndRecycleView(child, recycler);
            }
        } else {
            View child = recycler.getViewForPosition(currentIndex);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // set size and position
            if (canScrollVertically()) {
                // Stored rects are in unscrolled content coordinates, so the current scroll offset
                // is subtracted to place the child on screen.
                layoutDecoratedWithMargins(child, rect.left, rect.top - scrollY, rect.right, rect.bottom - scrollY);
            } else {
                layoutDecoratedWithMargins(child, rect.left - scrollX, rect.top, rect.right - scrollX, rect.bottom);
            }
        }
    }

    /**
     * Set the spacing between columns and rows
     *
     * @param verticalSpacing   vertical spacing
     * @param horizontalSpacing horizontal spacing
     */
    public void setSpacing(int verticalSpacing, int horizontalSpacing) {
        // Unchanged values return early so no extra layout pass is requested.
        if (verticalSpacing == this.verticalSpacing && horizontalSpacing == this.horizontalSpacing) {
            return;
        }
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    /**
     * Enable scroll vertically
     *
     * @return True enable scroll
     */
    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /**
     * Enable scroll horizontally
     *
     * @return True enable scroll
     */
    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    /**
     * Support predictive animations
     *
     * @return True supports
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Returning false here makes RecyclerView replace the params using generateLayoutParams,
        // which guarantees the casts elsewhere succeed.
        return lp instanceof LayoutParams;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // The vector points along the only scrollable axis: +1 toward positions at or after the
        // first attached child, -1 before it, and -1 when nothing is attached.
        int direction = getScrollDirection(targetPosition);
        PointF outVector = new PointF();
        if (direction == 0) {
            return null;
        }

        if (canScrollHorizontally()) {
            outVector.x = direction;
            outVector.y = 0f;
        } else if (canScrollVertically()) {
            outVector.x = 0f;
            outVector.y = direction;
        }

        return outVector;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // reset scroll offset
        this.lastScrollOffset = UNSET_VALUE;
        // A new adapter starts again from the top, because the saved offset no longer fits its
        // content.
        removeAllViews();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.recycler = recycler;
        this.state = state;
        this.itemCount = getItemCount();
        // With no items, old children are scrapped and the maps from the previous pass are left as
        // they were.
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        } else if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        // All per-position data is rebuilt on every layout pass, and every adapter item is
        // measured and placed, not only the visible ones.
        rects = new SparseArray<>(itemCount);
        layoutParamsByPosition = new SparseArray<>(itemCount);
        rowColumnCounts = new SparseIntArray();

        // reset offsets
        this.scrollX = 0;
        this.scrollY = 0;
        // assign dimensions
        this.width = getWidth();
        this.height = getHeight();
        this.paddingLeft = getPaddingLeft();
        this.paddingTop = getPaddingTop();
        this.paddingRight = getPaddingRight();
        this.paddingBottom = getPaddingBottom();
        this.cursorX = paddingLeft;
        this.cursorY = paddingTop;

        // remove all attached views and mark them as scrap
        detachAndScrapAttachedViews(recycler);

        if (canScrollVertically()) {
            this.contentHeight = layoutVertically(recycler);
            // Children were just laid out at unscrolled positions with scrollY reset to 0, so this
            // replays the previous offset to restore the view. The clamp in scrollVerticallyBy
            // keeps it in range: UNSET_VALUE gives -scrollY, which is 0, and an offset larger than
            // the new content allows is cut to the new maximum.
            scrollVerticallyBy(lastScrollOffset, recycler, state);
        } else {
            this.contentWidth = layoutHorizontally(recycler);
            scrollHorizontallyBy(lastScrollOffset, recycler, state);
        }
    }

    /**
     * Layout child views in the vertical direction
     */
    public final int layoutVertically(RecyclerView.Recycler recycler) {
        // Single-element arrays so the lambda below can update the running row height and maximum
        // bottom.
        int[] y = new int[] {0};
        int[] maxBottom = new int[] {0};
        // x is the column and y is the row of the next item; both start at 0.
        Point point = new Point();
        // for each item in adapter, layout it vertically
        Stream.iterate(0, FlowLayoutManager::incrementIndexStatic)
                .limit(itemCount)
                .forEach(
                        currentIndex -> layoutItemInRow(recycler, y, point, maxBottom, currentIndex));

        int contentHeight = maxBottom[0] - paddingTop;
        // Never smaller than the viewport, so contentHeight - getAvailableHeight() is at least 0
        // and the scroll clamp cannot go negative when content is short.
        return Math.max(contentHeight, getAvailableHeight());
    }

    /**
     * Layout child views in the horizontal direction
     */
    public final int layoutHorizontally(RecyclerView.Recycler recycler) {
        int[] x = new int[] {0};
        int[] maxRight = new int[] {0};
        Point point = new Point();
        // for each item in adapter, layout it horizontal
        Stream.iterate(0, FlowLayoutManager::nextIndexStatic)
                .limit(itemCount)
                .forEach(
                        currentIndex -> layoutItemInColumn(recycler, x, point, maxRight, currentIndex));
        int contentWidth = maxRight[0] - paddingLeft;
        return Math.max(contentWidth, getAvailableWidth());
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // if you wanna do somethings support ItemAnimator
    }

    /**
     * Scrolls vertically
     *
     * @param dy       scroll y
     * @param recycler recycler
     * @param state    state
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dy == 0 || itemCount == 0) {
            return 0;
        }
        // Clamp to [0, contentHeight - availableHeight]. With contentHeight 2000, availableHeight
        // 1500 and scrollY 450, a dy of 100 becomes 50. The clamped value is returned so
        // RecyclerView learns how much was actually consumed.
        if (scrollY + dy < 0) {
            dy = -scrollY;
        } else if (scrollY + dy > contentHeight - getAvailableHeight()) {
            dy = contentHeight - getAvailableHeight() - scrollY;
        }
        // Chained assignment: the new offset is both the live scroll position and the value
        // replayed after the next relayout.
        lastScrollOffset = scrollY += dy;
        offsetChildrenVertical(-dy);
        return dy;
    }

    /**
     * Scrolls horizontally
     *
     * @param dx       scroll x
     * @param recycler recycler
     * @param state    state
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dx == 0 || itemCount == 0) {
            return 0;
        }
        if (scrollX + dx < 0) {
            dx = -scrollX;
        } else if (scrollX + dx > contentWidth - getAvailableWidth()) {
            dx = contentWidth - getAvailableWidth() - scrollX;
        }
        lastScrollOffset = scrollX += dx;
        offsetChildrenHorizontal(-dx);
        return dx;
    }

    /**
     * Scroll to the specified position
     *
     * @param position position
     */
    @Override
    public void scrollToPosition(int position) {
        if (position >= getItemCount()) {
            return;
        }
        View view = findViewByPosition(position);
        if (view != null) {
            if (canScrollVertically()) {
                // Only works when the target view is currently attached; otherwise nothing
                // happens. The scroll brings the view's top edge to the top padding.
                scrollVerticallyBy((int) (view.getY() - paddingTop), recycler, state);
            } else if (canScrollHorizontally()) {
                scrollHorizontallyBy((int) (view.getX() - paddingLeft), recycler, state);
            }
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // LinearSmoothScroller asks computeScrollVectorForPosition for the direction until the
        // target view is attached.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * @return Current orientation
     */
    @Orientation
    public int getOrientation() {
        return orientation;
    }

    /**
     * Set orientation
     *
     * @param orientation Desired orientation. Should be {@link RecyclerView#HORIZONTAL}
     *                    or {@link RecyclerView#VERTICAL}
     */
    public void setOrientation(@Orientation int orientation) {
        // Switching axis needs a full relayout, because rects are computed for one axis only.
        if (orientation == this.orientation) {
            return;
        }
        this.orientation = orientation;
        requestLayout();
    }

    public void setReverseLayout(boolean reverseOrientation) {
    }

    public void setStackFromEnd(boolean stackFromEnd) {
    }

    /**
     * Recycles items outside the visible rect and lays out the visible ones
     */
    public final void layoutVisibleItems(RecyclerView.Recycler recycler,
            RecyclerView.State state
    ) {
        if (itemCount == 0 || state.isPreLayout()) {
            return;
        }
        Rect viewRect;
        if (canScrollVertically()) {
            // Visible window in the same content coordinates as rects, shifted by the scroll
            // offset along the scrolling axis only.
            viewRect = new Rect(
                    paddingLeft,
                    scrollY,
                    width,
                    height + scrollY);
        } else {
            viewRect = new Rect(
                    scrollX,
                    paddingTop,
                    width + scrollX,
                    height);
        }
        Stream.iterate(0, FlowLayoutManager::advanceIndexStatic)
                .limit(itemCount)
                .forEach(
                        currentIndex -> recycleOrLayoutItem(viewRect, recycler, currentIndex));
    }

    @Override
    public FlowLayoutManager.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {

        // Margins are kept when the source carries them; otherwise only width and height are
        // copied.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new FlowLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp, 0);
        } else {
            return new FlowLayoutManager.LayoutParams(lp, 0);
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        public int row;

        public int column;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public LayoutParams(int width, int height, int ignored) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs, int ignored) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source, int ignored) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source, int ignored) {
            super(source);
        }

        @NonNull
        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("LayoutParams = {");
            sb.append("width=").append(width);
            sb.append(",height=").append(height);
            sb.append(",row=").append(row);
            sb.append(",column=").append(column);
            sb.append("}");
            return sb.toString();
        }
    }

    public static Integer incrementIndex(Integer i) {
        return i + 1;
    }

    public static Integer nextIndex(Integer i) {
        return i + 1;
    }

    public static Integer advanceIndex(Integer i) {
        return i + 1;
    }

    public static void layoutItemInRowStatic(
            FlowLayoutManager manager,
            RecyclerView.Recycler recycler,
            int[] yOffset,
            Point point,
            int[] maxBottom,
            Integer currentIndex) {
        manager.layoutItemInRow(
                recycler, yOffset,
                point, maxBottom,
                currentIndex);
    }

    public static Integer incrementIndexStatic(Integer i) {
        return incrementIndex(i);
    }

    public static void layoutItemInColumnStatic(
            FlowLayoutManager manager,
            RecyclerView.Recycler recycler,
            int[] xOffset,
            Point point,
            int[] maxRight,
            Integer currentIndex
    ) {
        manager.layoutItemInColumn(
                recycler, xOffset,
                point,
                maxRight,
                currentIndex);
    }

    public static void recycleOrLayoutItemStatic(
            FlowLayoutManager manager,
            Rect viewRect,
            RecyclerView.Recycler recycler,
            Integer currentIndex
    ) {
        manager.recycleOrLayoutItem(viewRect, recycler, currentIndex);
    }

    public static Integer advanceIndexStatic(Integer i) {
        return advanceIndex(i);
    }

    public static Integer nextIndexStatic(Integer i) {
        return nextIndex(i);
    }
}
