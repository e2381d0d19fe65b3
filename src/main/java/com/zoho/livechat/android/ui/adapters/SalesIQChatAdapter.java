/*
 * Shows a list of SalesIQChat items and leaves each row's content to ChatViewHolder.bind. Every
 * holder is created with the same OnChatSelectedListener that was passed to the constructor.
 * setChats replaces the list reference and redraws all rows with notifyDataSetChanged. A null list
 * shows no rows.
 */
package com.zoho.livechat.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.adapters.viewholder.ChatViewHolder;
import com.zoho.livechat.android.ui.fragments.ChatListFragment;

import java.util.List;

public class SalesIQChatAdapter extends RecyclerView.Adapter<ChatViewHolder> {

    public List<SalesIQChat> chats;

    public ChatListFragment.OnChatSelectedListener listener;

    public SalesIQChatAdapter(List<SalesIQChat> chats, ChatListFragment.OnChatSelectedListener listener) {
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        holder.bind(this.chats.get(position));
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to each holder only when it is created, so changing the listener
        // field later does not reach existing holders.
        return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false), this.listener);
    }

    public void setChats(List<SalesIQChat> chats) {
        this.chats = chats;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<SalesIQChat> list = this.chats;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
