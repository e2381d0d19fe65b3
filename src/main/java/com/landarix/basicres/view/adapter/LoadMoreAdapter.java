/*
 * Shows a RecyclerView list of subclass data rows followed by one footer row that drives paging,
 * with no header. When the footer attaches to the window, a 500 ms java.util.Timer starts, and
 * when it detaches the timer is cancelled. When the delay ends, the check is posted to the main
 * thread. There it sets the state to LOADING, refreshes the footer with a State payload, records
 * the row count and runs the load-more listener. The caller then reports back through
 * onLoadComplete, which announces the added rows, sets NORMAL, NO_MORE or FAIL, and restarts the
 * timer after a successful page that is not the last.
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

public abstract class LoadMoreAdapter<ITEM extends RecyclerView.ViewHolder, FOOTER extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The largest int is reserved for the footer; item view types from a subclass must be smaller.
     */
    public final static int FOOTER_VIEW_TYPE = Integer.MAX_VALUE;

    /**
     * Holds the one pending delay, or null when none is waiting.
     */
    public Timer loadTimer;
    public Runnable loadMoreListener;
    /**
     * Set only by the footer's attach listener; read when the delay ends to skip loading if the
     * footer left the window.
     */
    public boolean attached;
    public State state = State.NORMAL;
    /**
     * Row count taken just before the listener runs, the baseline for onLoadComplete's count of
     * added rows.
     */
    public int preLoadCount;

    public abstract int getDataCount();
    public abstract ITEM createItemViewHolder(@NonNull ViewGroup parent, int viewType);
    public abstract FOOTER createFooterViewHolder(@NonNull ViewGroup parent);
    public abstract void bindItem(@NonNull ITEM holder, int position);
    public abstract void bindFooter(@NonNull FOOTER holder);

    @Override
    public final int getItemCount() {
        int itemCount = getDataCount();
        // No data means no footer either, so an empty list never starts paging. Example: 20 items
        // give 21 rows with the footer at 20.
        if (itemCount == 0) return 0;
        return itemCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return FOOTER_VIEW_TYPE;
        // Data rows use the base adapter's type, 0 unless a subclass overrides this method.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW_TYPE) {
            FOOTER holder = createFooterViewHolder(parent);
            // Binding does not start a load; only attaching the footer to the window starts the
            // timer.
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
                    // A delay still pending when the footer scrolls off is dropped, so no load
                    // follows.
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
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Reads the layout manager present at attach time. Example: span count 2 and 6 items give
        // position 6 a width of 2 spans and positions 0 to 5 one span each.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == getItemCount() - 1) return gridLayoutManager.getSpanCount();
                    return 1;
                }
            });
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != FOOTER_VIEW_TYPE) {
            // The position equals the data index because there is no header row.
            bindItem((ITEM) holder, position);
        } else {
            bindFooter((FOOTER) holder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        boolean completed = false;
            // A State payload rebinds only the footer view; other payloads fall back to the base
            // implementation, which calls the two-argument onBindViewHolder.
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

    public enum State {NORMAL, LOADING, FAIL, NO_MORE}

    public void setLoadMoreListener(Runnable listener) {
        this.loadMoreListener = listener;
    }

    // Waits 500 ms, then starts loading on the main thread if the footer is still attached
    private void scheduleLoadMore() {
        // Replacing the pending timer keeps at most one delay and one Timer thread alive.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        final Timer timer = new Timer();
        loadTimer = timer;
        loadTimer.schedule(new TimerTask() {
            public final void loadMore() {
                if (attached && state != State.LOADING && state != State.NO_MORE) {
                    state = State.LOADING;
                    // The footer is refreshed with a payload so it shows LOADING before the
                    // listener starts adding data.
                    notifyItemChanged(getItemCount() - 1, state);
                    preLoadCount = getItemCount();
                    if (loadMoreListener != null) {
                        loadMoreListener.run();
                    }
                }
            }

            @Override
            public void run() {
                // The task runs once, so the timer cancels itself. The state checks and notify
                // calls are posted to the main looper.
                timer.cancel();
                new Handler(Looper.getMainLooper()).post(() -> {
                    // A post from a timer that was already replaced leaves the newer field value
                    // untouched.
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
            // Example: 20 items gave preLoadCount 21; after 10 more items the total is 31, added
            // is 10, and the insert starts at 20.
            int added = total - preLoadCount;
            if (added > 0) {
                // The list had no rows before, not even a footer, so there is nothing to insert
                // after and a full refresh is used.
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
            // No timer restarts after a failure; the footer must attach again before the next
            // attempt.
            state = State.FAIL;
        }
        notifyItemChanged(getItemCount() - 1, state);
        if (succeeded && !noMore) {
            // Restarts paging at once after a successful page, so a short page that leaves the
            // footer in view loads the next one.
            scheduleLoadMore();
        }
    }
}
