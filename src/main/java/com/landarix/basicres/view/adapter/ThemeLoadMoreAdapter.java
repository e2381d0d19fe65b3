/*
 * Builds the paging footer for LoadMoreAdapter from the ThemeLoadMoreBinding layout. It shows an
 * animation view only while loading and a message for the current state.
 */
package com.landarix.basicres.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.databinding.ThemeLoadMoreBinding;

import adapter2.BindingViewHolder;
import app.base2.MessageResources;

public abstract class ThemeLoadMoreAdapter<ITEM extends RecyclerView.ViewHolder>
        extends LoadMoreAdapter<ITEM, BindingViewHolder<ThemeLoadMoreBinding>> {
    public ThemeLoadMoreAdapter() {}

    @Override
    public BindingViewHolder<ThemeLoadMoreBinding> createFooterViewHolder(@NonNull ViewGroup parent) {
        return BindingViewHolder.create(parent, ThemeLoadMoreBinding.class);
    }

    @Override
    public void bindFooter(@NonNull BindingViewHolder<ThemeLoadMoreBinding> holder) {
        int messageId;
        // NORMAL falls into the loading case, so a footer bound before the delay ends already
        // shows the animation.
        switch (state) {
            case FAIL: messageId = MessageResources.MessageIds.loadFailed; break;
            case NO_MORE: messageId = MessageResources.MessageIds.noMore; break;
            default: messageId = MessageResources.MessageIds.loading; break;
        }
        boolean loading = messageId == MessageResources.MessageIds.loading;
        holder.binding.animationView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The text is set in every state, so the message view shows loading, failure or end of
        // data.
        holder.binding.messageText.setText(messageId);
    }

    public ThemeLoadMoreAdapter(int ignored) {}
}
