/*
 * Pages through style effect previews, each page showing the style name and either a Lottie
 * animation or a static image, with a failure placeholder that offers a retry. bind always starts
 * with the bundled loading animation, then switches content according to PathUtil.isAnimationUrl,
 * while image-load failures and Lottie failures both fall back to showPlaceholder. A retry goes
 * from the retry text's click through onItemClick to the ClickListener set in onBindViewHolder,
 * which rebinds the same style after a delay. The three content views are kept mutually exclusive:
 * each show method makes one visible and hides the other two.
 */
package ui.iti;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.landarix.basiclib.util.PathUtil;
import com.landarix.image.ai.iti.model.entity.ITIStyleEntity;
import com.landarix.yxslib.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.R;
import app.image.ImageLoader;
import logging.Logger2;

public class StylePagerAdapter extends RecyclerView.Adapter<StylePagerAdapter.StyleViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so the owner must follow any change to it
     * with a notify call.
     */
    public final List<ITIStyleEntity> items;

    public StylePagerAdapter(List<ITIStyleEntity> dataList) {
        this.items = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        ITIStyleEntity style = items.get(position);
        holder.bind(style);

        // Replaced on every bind, so a recycled holder retries the style it currently shows;
        // during the 200 ms delay, the loading animation started in onItemClick stays on screen
        // before bind runs again.
        holder.setListener(()->{
            holder.itemView.postDelayed(() -> holder.bind(style), 200L);
            Logger2.tag("GuidePagerAdapter==").log("加载失败，请重试");
        });
    }

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_style_pager, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatTextView titleView;
        public final ImageView previewView;
        public final LottieAnimationView animationView;
        public final ConstraintLayout placeholderView;
        public ClickListener listener;

        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_style_name);
            previewView = itemView.findViewById(R.id.iv_style_effect);
            animationView = itemView.findViewById(R.id.lottie_style_effect);
            placeholderView = itemView.findViewById(R.id.cl_style_failed);

            MaterialTextView textView = itemView.findViewById(R.id.tv_style_retry);
            textView.setOnClickListener(this::onItemClick);
        }

        public void bind(ITIStyleEntity style) {
            Logger2.tag("GuidePagerAdapter==").log("effectImageUrl==%s", style.getEffectImageUrl());
            titleView.setText(style.getName());
            // 先显示默认加载动画
            showAnimation(null);
            // 加载效果图
            String url = style.getEffectImageUrl();
            // With no effect URL, the page stays on the loading animation and no placeholder is
            // shown.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (PathUtil.isAnimationUrl(url)) {
                showAnimation(url);
            } else {
                previewView.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.GONE);
                placeholderView.setVisibility(View.GONE);

                // The callback's Boolean goes to onPreviewLoaded, which switches to the
                // placeholder on false and otherwise leaves the loaded image in view.
                ImageLoader.loadDrawable(url, previewView, loaded -> {
                    onPreviewLoaded(loaded);
                });
            }
        }

        public final void onPreviewLoaded(Boolean loaded) {
            if (!loaded) {
                showPlaceholder();
            }
        }

        @SensorsDataInstrumented
        public final void onItemClick(View v) {
            ClickUtil.onClick(v);
            showAnimation(null);
            if (listener != null) {
                listener.onClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public final void onPreviewError(Throwable e) {
            showPlaceholder();
        }

        public final void showPlaceholder() {
            placeholderView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.GONE);
            animationView.setVisibility(View.GONE);
        }

        public final void showAnimation(String url) {
            // A running animation is paused before its composition is replaced, because bind and
            // retry can call this again while an earlier animation is playing.
            if (animationView.isAnimating()) {
                animationView.pauseAnimation(); // 停止之前的动画
            }
            previewView.setVisibility(View.GONE);
            placeholderView.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(url)) {
                animationView.setAnimation(R.raw.loading);
            } else {
                animationView.setAnimationFromUrl(url);
            }

            animationView.playAnimation();
            // Set on every call, replacing the earlier listener, so a composition that fails to
            // load from the URL switches the page to the placeholder.
            animationView.setFailureListener(error -> showPlaceholder());
        }

        public void setListener(ClickListener listener) {
            this.listener = listener;
        }

        public interface ClickListener{
             void onClick();
        }

    }
}
