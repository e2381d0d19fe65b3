/*
 * Builds the paging footer for LoadMoreAdapter from the MaterialLoadMoreBinding layout. It shows a
 * spinning icon while loading and a text message for failure or end of data.
 */
package com.landarix.basicres.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.databinding.MaterialLoadMoreBinding;

import adapter2.BindingViewHolder;
import app.base2.MessageResources;

public abstract class MaterialLoadMoreAdapter<ITEM extends RecyclerView.ViewHolder> extends LoadMoreAdapter<ITEM, BindingViewHolder<MaterialLoadMoreBinding>> {
    /**
     * Built once on the first bind and shared by all footer holders: one full turn around the
     * view's centre every 500 ms, repeated without end at constant speed.
     */
    public Animation loadingAnimation;

    public MaterialLoadMoreAdapter() {}

    @Override
    public BindingViewHolder<MaterialLoadMoreBinding> createFooterViewHolder(@NonNull ViewGroup parent) {
        return BindingViewHolder.create(parent, MaterialLoadMoreBinding.class);
    }

    @Override
    public void bindFooter(@NonNull BindingViewHolder<MaterialLoadMoreBinding> holder) {
        int messageId;
        if (loadingAnimation == null) {
            loadingAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            loadingAnimation.setDuration(500);
            loadingAnimation.setRepeatCount(Animation.INFINITE);
            loadingAnimation.setInterpolator(holder.itemView.getContext(), android.R.interpolator.linear);
        }
        // NORMAL and LOADING both map to the loading message, so the spinner shows in every state
        // except FAIL and NO_MORE.
        switch (state) {
            case FAIL: messageId = MessageResources.MessageIds.loadFailed; break;
            case NO_MORE: messageId = MessageResources.MessageIds.noMore; break;
            default: messageId = MessageResources.MessageIds.loading; break;
        }
        boolean loading = messageId == MessageResources.MessageIds.loading;
        holder.binding.icon.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The icon and text never show together. Clearing the animation stops the spin when a
        // reused holder leaves the loading state.
        if (loading) {
            holder.binding.icon.startAnimation(loadingAnimation);
            holder.binding.text.setVisibility(View.GONE);
        } else {
            holder.binding.icon.clearAnimation();
            holder.binding.text.setVisibility(View.VISIBLE);
        }
        // The text is set even while hidden, so it matches the state whenever it becomes visible.
        holder.binding.text.setText(messageId);
    }

    public MaterialLoadMoreAdapter(int ignored) {}
}
