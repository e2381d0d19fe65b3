/*
 * Builds the paging footer for HeaderLoadMoreAdapter from the ThemeHeaderLoadMoreBinding layout
 * and turns the header off. The rows are therefore the data followed by the footer.
 */
package com.landarix.basicres.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landarix.basicres.databinding.ThemeHeaderLoadMoreBinding;

import adapter2.BindingViewHolder;
import app.base2.MessageResources;

public abstract class ThemeHeaderLoadMoreAdapter<ITEM extends RecyclerView.ViewHolder, HEADER extends RecyclerView.ViewHolder>
        extends HeaderLoadMoreAdapter<ITEM, HEADER, BindingViewHolder<ThemeHeaderLoadMoreBinding>> {
    public ThemeHeaderLoadMoreAdapter() {}

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public BindingViewHolder<ThemeHeaderLoadMoreBinding> createFooterViewHolder(@NonNull ViewGroup parent) {
        return BindingViewHolder.create(parent, ThemeHeaderLoadMoreBinding.class);
    }

    @Override
    public void bindFooter(@NonNull BindingViewHolder<ThemeHeaderLoadMoreBinding> holder) {
        int messageId;
        // Every state except FAIL and NO_MORE maps to the loading message, and only that message
        // shows the animation view. The message text is set in every state.
        switch (state) {
            case FAIL: messageId = MessageResources.MessageIds.loadFailed; break;
            case NO_MORE: messageId = MessageResources.MessageIds.noMore; break;
            default: messageId = MessageResources.MessageIds.loading; break;
        }
        boolean loading = messageId == MessageResources.MessageIds.loading;
        holder.binding.animationView.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.binding.messageText.setText(messageId);
    }

    public ThemeHeaderLoadMoreAdapter(int ignored) {}
}
