// Stand-in for the live-chat SDK's base of the message rows (vendor SDK core, not served): the row's view, the
// conversation and message it shows, and the container the row sits in, as the SDK's view holders in the tree call
// them (TypingIndicatorViewHolder).
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public class MessagesBaseViewHolder extends RecyclerView.ViewHolder {

    /** The list or layout that holds the row. */
    public ViewGroup messageLayout;
    protected SalesIQChat chat;
    protected Message message;

    public MessagesBaseViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Shows the message of the conversation in the row. */
    public void bindMessage(SalesIQChat chat, Message message) {
        this.chat = chat;
        this.message = message;
    }
}
