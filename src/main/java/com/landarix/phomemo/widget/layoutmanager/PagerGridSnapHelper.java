/*
 * Turns a pager grid's scroll offset into page-sized snaps. findTargetSnapPosition picks a page
 * from the offset and the fling direction and answers with that page's first item.
 * calculateDistanceToFinalSnap then measures from the current offset to that item's page offset on
 * the one scrolling axis. Any other layout manager gets no snap view, no target and a zero
 * distance.
 */
package com.landarix.phomemo.widget.layoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a {@link PagerGridLayoutManager}'s scroll to whole pages: a fling turns one page, a drag settles on the
 * nearest page.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] distance = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            // Only the scrolling axis gets a value; for example, a target page starting at 2160
            // with the offset at 2500 gives -340, a scroll back.
            int delta = manager.pageOffsetOf(manager.getPosition(targetView)) - manager.getOffset();
            distance[manager.canScrollHorizontally() ? 0 : 1] = delta;
        }
        return distance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.getFirstPositionOfPage(manager.getPageIndex());
        return manager.findViewByPosition(first);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int extent = manager.canScrollHorizontally()
                ? manager.getWidth() - manager.getPaddingLeft() - manager.getPaddingRight()
                : manager.getHeight() - manager.getPaddingTop() - manager.getPaddingBottom();
        // Integer division truncates to the page the view is in: with extent 1080 and offset 2500
        // the page is 2, a positive fling moves to page 3 and any other velocity stays on 2. A
        // zero or negative extent falls back to page 0.
        int page = extent <= 0 ? 0 : manager.getOffset() / extent;
        if (velocity > 0) {
            page++;
        }
        return manager.getFirstPositionOfPage(page);
    }
}
