/*
 * Shows a RecyclerView list with an optional header row at position 0, the subclass's data rows,
 * and a footer row at the last position that drives paging. When the footer view attaches to the
 * window, a 500 ms timer starts. When the timer fires, the work moves to the main thread, and if
 * the footer is still attached and the state allows it, the state becomes LOADING, the footer is
 * refreshed with a State payload and the load-more Runnable runs. The caller reports the outcome
 * through onLoadComplete, which announces the inserted rows, sets the next state and restarts the
 * timer while more data can come. The fields loadTimer, attached, state and preLoadCount carry
 * these steps from one call to the next.
 */
package com.landarix.basicres.view.adapter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class HeaderLoadMoreAdapter<ITEM extends RecyclerView.ViewHolder, HEADER extends RecyclerView.ViewHolder,
        FOOTER extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two largest int values are reserved for the header and footer, so any item view types a
     * subclass returns must stay below them.
     */
    public final static int HEADER_VIEW_TYPE = Integer.MAX_VALUE - 1;
    public final static int FOOTER_VIEW_TYPE = Integer.MAX_VALUE;

    /**
     * Pending delay before a load check. It is set to null by a detach, by the main-thread post of
     * the timer that owns it, or replaced when a newer schedule starts.
     */
    public Timer loadTimer;
    public Runnable loadMoreListener;
    /**
     * The delayed check reads this flag, so scrolling the footer away within the 500 ms stops the
     * load.
     */
    public boolean attached;
    public State state = State.NORMAL;
    /**
     * Row count recorded just before the listener runs; onLoadComplete subtracts it from the new
     * count to find how many rows arrived.
     */
    public int preLoadCount;

    public abstract int getDataCount();
    public abstract boolean hasHeader();
    public abstract HEADER createHeaderViewHolder(@NonNull ViewGroup parent);
    public abstract ITEM createItemViewHolder(@NonNull ViewGroup parent, int viewType);
    public abstract FOOTER createFooterViewHolder(@NonNull ViewGroup parent);
    public abstract void bindHeader(@NonNull HEADER holder);
    public abstract void bindItem(@NonNull ITEM holder, int position);
    public abstract void bindFooter(@NonNull FOOTER holder);

    @Override
    public final int getItemCount() {
        int itemCount = getDataCount();
        // With no data the header and footer are hidden too. Example: 10 data items give 12 rows
        // with a header (header, 10 items, footer) or 11 rows without one.
        if (itemCount == 0) return 0;
        return hasHeader() ? itemCount + 2 : itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header the count is 0 or at least 3, so position 0 is never also the footer.
        if (hasHeader() && position == 0) return HEADER_VIEW_TYPE;
        if (position == getItemCount() - 1) return FOOTER_VIEW_TYPE;
        // Data rows get the base adapter's type, which is 0 unless a subclass overrides this
        // method.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            HEADER holder = createHeaderViewHolder(parent);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // A staggered grid gets the header stretched across every column here; a plain grid is
            // handled by the span lookup in onAttachedToRecyclerView.
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
            return holder;
        } else if (viewType == FOOTER_VIEW_TYPE) {
            FOOTER holder = createFooterViewHolder(parent);
            // Paging is started and stopped by the footer's attach and detach, not by binding, so
            // a load is only tried while the footer is attached to the window.
            holder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    attached = true;
                    ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                    if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                        ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                    }
                    scheduleLoadMore();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    attached = false;
                    // Cancelling here drops a delay that is still pending, so a footer scrolled
                    // off within 500 ms triggers no load.
                    if (loadTimer != null) {
                        loadTimer.cancel();
                        loadTimer = null;
                    }
                }
            });
            return holder;
        } else {
            return createItemViewHolder(parent, viewType);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a layout manager set before the adapter is attached is seen. Example: with span
        // count 3 and 10 items plus a header, positions 0 and 11 take 3 spans and positions 1 to
        // 10 take 1 span each.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (hasHeader() && position == 0) return gridLayoutManager.getSpanCount();
                    if (position == getItemCount() - 1) return gridLayoutManager.getSpanCount();
                    return 1;
                }
            });
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == HEADER_VIEW_TYPE) {
            bindHeader((HEADER) holder);
        } else if (getItemViewType(position) != FOOTER_VIEW_TYPE) {
            // The adapter position is passed as is, so with a header the data index is position
            // minus one.
            bindItem((ITEM) holder, position);
        } else {
            bindFooter((FOOTER) holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The header always rebinds in full. For other rows, a State payload (this class sends one
        // only to the footer) rebinds just the footer, and any other payload falls back to the
        // base implementation, which calls the two-argument onBindViewHolder.
        if (getItemViewType(position) == HEADER_VIEW_TYPE) {
            bindHeader((HEADER) holder);
        } else {
            boolean completed = false;
            for (Object payload : payloads) {
                if (payload instanceof State) {
                    bindFooter((FOOTER) holder);
                    completed = true;
                }
            }
            if (!completed) {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * NORMAL and FAIL let the next scheduled check load; LOADING and NO_MORE block it.
     */
    public enum State {NORMAL, LOADING, FAIL, NO_MORE}

    public void setLoadMoreListener(Runnable listener) {
        this.loadMoreListener = listener;
    }

    // Waits 500 ms, then starts loading on the main thread if the footer is still attached
    public final void scheduleLoadMore() {
        // Cancelling first means repeated attaches or completions leave at most one delay running.
        // Each Timer owns a background thread.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        Timer timer = new Timer();
        loadTimer = timer;
        loadTimer.schedule(new TimerTask() {
            public final void loadMore() {
                if (attached && state != State.LOADING && state != State.NO_MORE) {
                    state = State.LOADING;
                    // The state goes out as a payload so only the footer rebinds. preLoadCount is
                    // taken afterwards and before the listener can add data.
                    notifyItemChanged(getItemCount() - 1, state);
                    preLoadCount = getItemCount();
                    if (loadMoreListener != null) {
                        loadMoreListener.run();
                    }
                }
            }

            @Override
            public void run() {
                // The task runs once, so the timer cancels itself to end its thread. The checks
                // and notify calls are then posted to the main looper.
                timer.cancel();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Only the current timer clears the field, so a post from a replaced timer
                    // leaves the newer timer in place.
                    if (loadTimer == timer) loadTimer = null;
                    loadMore();
                });
            }
        }, 500);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onLoadComplete(boolean succeeded, boolean noMore) {
        if (succeeded) {
            int total = getItemCount();
            // Expects the data to be updated before this call. Example: 10 items plus a header
            // gave preLoadCount 12; after 5 more items the total is 17, added is 5, and the insert
            // starts at 11.
            int added = total - preLoadCount;
            if (added > 0) {
                // A preLoadCount of 0 means no row was shown before, so there is no position to
                // insert at and the whole list is refreshed.
                if (preLoadCount == 0) {
                    notifyDataSetChanged();
                } else {
                    // New items go where the footer was before loading
                    notifyItemRangeInserted(preLoadCount - 1, added);
                }
            }
            if (noMore) {
                state = State.NO_MORE;
            } else {
                state = State.NORMAL;
            }
        } else {
            // Rows are kept and no timer restarts, so a retry waits for the footer to attach
            // again.
            state = State.FAIL;
        }
        // After inserts, the footer sits at the new last position.
        notifyItemChanged(getItemCount() - 1, state);
        if (succeeded && !noMore) {
            // Restarting after a success loads the next page without scrolling if the footer is
            // still attached when the delay ends.
            scheduleLoadMore();
        }
    }
}
