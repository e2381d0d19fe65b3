// Stand-in for the live-chat SDK's base of the message rows (vendor SDK core, not served): the row's view, the
// conversation and message it shows, and the container the row sits in, as the SDK's view holders in the tree call
// them (TypingIndicatorViewHolder, ChatActionViewHolder, TextButtonViewHolder): the row's text, whether the visitor
// wrote the message, and the sizes the rows share (ThemeColors; the app's themes set none, so the plain ones).
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public class MessagesBaseViewHolder extends RecyclerView.ViewHolder {

    /** The list or layout that holds the row. */
    public ViewGroup messageLayout;
    /** The sizes every row takes. */
    public static ThemeColors themeColors = new ThemeColors();

    /** The chat screen's layout the list sits in. */
    public ConstraintLayout constraintLayout;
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

    public void bind(SalesIQChat chat, Message message) {
        bindMessage(chat, message);
    }

    /** The row's message text. */
    public TextView getContentView() {
        return itemView.findViewById(R.id.messageText);
    }

    /** The visitor wrote the message (the row sits on the right). */
    public boolean isOutgoing() {
        return message != null && message.isFromVisitor();
    }

    /** The corner radius of the message bubbles, in pixels. */
    public static class ThemeColors {
        public float getCornerRadius() {
            return fonts.FontManager.dpToPx(12f);
        }
    }
}
