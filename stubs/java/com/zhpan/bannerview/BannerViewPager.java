// Stand-in for BannerViewPager (com.zhpan.bannerview; no registry here serves it), with the members the long-image
// guide calls under their shrunk names: a pager of the pages its adapter (a_2) makes from the data, side pages
// revealed by the given widths and set apart by the page margin, smaller by the page scale; a tap reports the page;
// auto play turns the pages at the interval (ViewPager2 turns a page at its own speed, so the turn time is kept only).
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import banner.BannerViewHolder;

public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 pager;
    private final List<T> data = new ArrayList<>();
    private a_2<T> adapter;
    private OnPageClickListener pageClickListener;
    private int pageMargin;
    private float pageScale = 1f;
    private long interval = 3000L;
    private int scrollDuration;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
                postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The page adapter. */
    public BannerViewPager<T> Y(a_2<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** The gap between pages, in pixels. */
    public BannerViewPager<T> w0(int margin) {
        pageMargin = margin;
        return this;
    }

    /** The time a page turn takes, in milliseconds. */
    public BannerViewPager<T> H0(int duration) {
        scrollDuration = duration;
        return this;
    }

    /** The auto-play interval, in milliseconds. */
    public BannerViewPager<T> q0(int interval) {
        this.interval = interval;
        return this;
    }

    /** How much of the previous and the next page shows at the sides, in pixels. */
    public BannerViewPager<T> C0(int left, int right) {
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        list.setPadding(left, 0, right, 0);
        list.setClipToPadding(false);
        return this;
    }

    /** The page style and the scale of the pages beside the current one. */
    public BannerViewPager<T> y0(int style, float scale) {
        pageScale = scale;
        return this;
    }

    public BannerViewPager<T> t0(OnPageClickListener listener) {
        pageClickListener = listener;
        return this;
    }

    /** Makes the pages of the data and starts the auto play. */
    public BannerViewPager<T> o(List<T> items) {
        data.clear();
        data.addAll(items);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer((page, position) ->
                page.setScaleY(pageScale + (1f - pageScale) * (1f - Math.min(1f, Math.abs(position)))));
        pager.setPageTransformer(transformer);
        pager.setAdapter(new RecyclerView.Adapter<BannerViewHolder<T>>() {
            @NonNull
            @Override
            public BannerViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View page = LayoutInflater.from(parent.getContext()).inflate(adapter.e(viewType), parent, false);
                return adapter.c(parent, page, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull BannerViewHolder<T> holder, int position) {
                adapter.b(holder, data.get(position), position, data.size());
                holder.itemView.setOnClickListener(v -> {
                    if (pageClickListener != null) pageClickListener.onPageClick(v, holder.getBindingAdapterPosition());
                });
            }

            @Override
            public int getItemCount() {
                return data.size();
            }
        });
        removeCallbacks(turnPage);
        postDelayed(turnPage, interval);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
