package com.landarix.phomemo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid that pages sideways, ROWS rows by COLUMNS columns a page. The horizontal grid fills each column before the
 * next, so {@link #preProcess} reorders the data for it (and pads the last page with the adapter's empty item) so
 * that each page reads row by row; the page indicator follows the page shown.
 */
public class PageGridView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(PageGridView pageGridView, int position);
    }

    /** An adapter whose data the grid reorders; the empty item fills the last page. */
    public abstract static class PagingAdapter<VH extends ViewHolder, T> extends Adapter<VH> {
        public abstract List<T> getData();

        public abstract void setData(List<T> data);

        public abstract T getEmpty();
    }

    private static final int ROWS = 2;
    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = ROWS * COLUMNS;

    private PageIndicator pageIndicator;

    public PageGridView(@NonNull Context context) {
        this(context, null);
    }

    public PageGridView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, ROWS, GridLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
                int page = currentPage() + (velocityX > 0 ? 1 : velocityX < 0 ? -1 : 0);
                return Math.max(0, Math.min(layoutManager.getItemCount() - 1, page * PAGE_SIZE));
            }
        }.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && pageIndicator != null) {
                    pageIndicator.setSelectedPage(currentPage());
                }
            }
        });
    }

    public void setPageIndicator(PageIndicator indicator) {
        pageIndicator = indicator;
        updateIndicator();
    }

    /** The data in the grid's order, padded to whole pages with the adapter's empty item. */
    public <T> List<T> preProcess(List<T> data) {
        @SuppressWarnings("unchecked")
        T empty = getAdapter() instanceof PagingAdapter ? ((PagingAdapter<?, T>) getAdapter()).getEmpty() : null;
        int pages = (data.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<T> ordered = new ArrayList<>(pages * PAGE_SIZE);
        for (int page = 0; page < pages; page++) {
            for (int slot = 0; slot < PAGE_SIZE; slot++) {
                int index = page * PAGE_SIZE + (slot % ROWS) * COLUMNS + slot / ROWS;
                ordered.add(index < data.size() ? data.get(index) : empty);
            }
        }
        post(this::updateIndicator);
        return ordered;
    }

    @Override
    public void onChildAttachedToWindow(@NonNull View child) {
        super.onChildAttachedToWindow(child);
        if (getAdapter() instanceof OnItemClickListener && !child.hasOnClickListeners()) {
            child.setOnClickListener(v -> {
                int position = getChildAdapterPosition(v);
                if (position != NO_POSITION) {
                    ((OnItemClickListener) getAdapter()).onItemClick(this, position);
                }
            });
        }
    }

    private int currentPage() {
        GridLayoutManager manager = (GridLayoutManager) getLayoutManager();
        int first = manager == null ? 0 : manager.findFirstVisibleItemPosition();
        return Math.max(0, first) / PAGE_SIZE;
    }

    private void updateIndicator() {
        if (pageIndicator != null) {
            int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
            pageIndicator.setPageCount((count + PAGE_SIZE - 1) / PAGE_SIZE);
            pageIndicator.setSelectedPage(currentPage());
        }
    }
}
