/*
 * Finds the span of adapter positions on screen and calls refreshExposure on each visible child
 * that is a QYFlexRowLayout. findVisibleRange handles linear, grid and staggered layout managers.
 * For any other manager it returns a NO_POSITION pair, which makes refreshVisibleRows return
 * without doing anything.
 */
package app.component2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talmevia.bizuikit.component.row.QYFlexRowLayout;

/**
 * RecyclerView可视区行控件刷新工具
 */
public class VisibleRowRefresher {

    /**
     * 刷新RecyclerView可见区域中的QYFlexRowLayout
     *
     * @param recyclerView 目标RecyclerView实例
     */
    public static void refreshVisibleRows(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // The array holds the first visible position at index 0 and the last at index 1.
        int[] visibleRange = findVisibleRange(layoutManager);
        int firstPosition = visibleRange[0];
        int lastPosition = visibleRange[1];

        if (firstPosition == RecyclerView.NO_POSITION || lastPosition == RecyclerView.NO_POSITION) {
            return;
        }

        // Positions in the range whose view is not laid out, or is not a QYFlexRowLayout, are
        // skipped.
        for (int i = firstPosition; i <= lastPosition; i++) {
            View child = layoutManager.findViewByPosition(i);
            if (child instanceof QYFlexRowLayout) {
                QYFlexRowLayout rowLayout = (QYFlexRowLayout) child;
                rowLayout.refreshExposure();
            }
        }
    }

    /**
     * An empty array returns Integer.MIN_VALUE.
     */
    public static int maxOf(int[] intArray) {
        int max = Integer.MIN_VALUE;
        for (int i : intArray) max = Math.max(max, i);
        return max;
    }

    /**
     * An empty array returns Integer.MAX_VALUE.
     */
    public static int minOf(int[] intArray) {
        int min = Integer.MAX_VALUE;
        for (int i : intArray) min = Math.min(min, i);
        return min;
    }

    /**
     * 查找RecyclerView当前可见的首尾位置
     */
    public static int[] findVisibleRange(RecyclerView.LayoutManager layoutManager) {
        int first, last;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            first = llm.findFirstVisibleItemPosition();
            last = llm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) layoutManager;
            first = glm.findFirstVisibleItemPosition();
            last = glm.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager stagLm = (StaggeredGridLayoutManager) layoutManager;
            // Passing null lets the manager allocate one entry per span. For spans whose first
            // positions are {3, 5} and last positions {8, 10}, the range becomes 3 to 10.
            int[] firstSpans = stagLm.findFirstVisibleItemPositions(null);
            int[] lastSpans = stagLm.findLastVisibleItemPositions(null);
            if (firstSpans.length > 0 && lastSpans.length > 0) {
                first = minOf(firstSpans);
                last = maxOf(lastSpans);
            } else {
                // With no spans reported, the range is NO_POSITION for both ends.
                first = last = RecyclerView.NO_POSITION;
            }
        } else {
            first = last = RecyclerView.NO_POSITION;
        }
        return new int[]{first, last};
    }

}
