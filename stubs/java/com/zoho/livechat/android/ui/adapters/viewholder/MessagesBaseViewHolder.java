// Stand-in for the live-chat SDK's base of the message rows (vendor SDK core, not served): the row's view, the
// conversation and message it shows, and the container the row sits in, as the SDK's view holders in the tree call
// them (TypingIndicatorViewHolder and the other rows): the row's text and time, whether the visitor wrote the message,
// the callback for the row's inputs, and the sizes the rows share (ThemeColors; the app's themes set none, so the
// plain ones).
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
    /** Where the row's inputs (ratings, forms, buttons) go. */
    public chat.callback.ChatInputCallback listener;
    protected SalesIQChat chat;
    protected Message message;

    private chat.callback.ChatViewCallback chatViewCallback;

    public MessagesBaseViewHolder(View itemView) {
        super(itemView);
    }

    /** A row whose taps (a card's image, a retry) go to the chat screen's callback. */
    public MessagesBaseViewHolder(View itemView, chat.callback.ChatViewCallback chatViewCallback) {
        super(itemView);
        this.chatViewCallback = chatViewCallback;
    }

    public chat.callback.ChatViewCallback getChatViewCallback() {
        return chatViewCallback;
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

    /** The row's time. */
    public TextView getTimeView() {
        return itemView.findViewById(R.id.messageTimeText);
    }

    /** Shows the message's time in the view (the row's time view when none is given), or hides it. */
    public void setupTimeView(Message message, boolean show, TextView view) {
        TextView time = view != null ? view : getTimeView();
        if (time == null) return;
        time.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
        if (show) time.setText(message.getFormattedClientTime());
    }

    /** The row's delivery mark: shown on the visitor's own messages, saying their state (sending, sent, failed). */
    public void bindStatus(Message message) {
        android.view.View mark = itemView.findViewById(R.id.messageStatusIconView);
        if (mark == null) return;
        mark.setVisibility(message.isFromVisitor() ? android.view.View.VISIBLE : android.view.View.GONE);
        mark.setContentDescription(String.valueOf(message.getStatus()));
        mark.setAlpha(message.getStatus() == Message.Status.Sent ? 1f : 0.5f);
    }

    /** The view's fill takes the colour the chat resource (attribute or colour) names. */
    public void applyBackgroundColor(android.view.View view, int colorId) {
        shapes.ShapeUtils.applyBackgroundColor(view, com.zoho.livechat.android.utils.ThemeUtil.getColor(view.getContext(), colorId));
    }

    /** The row's text is formatted (links made clickable): always, the stand-in formats every message alike. */
    public boolean isFormattingEnabled() {
        return true;
    }

    /** An input field of the row: the chat's font, one line of text. */
    public void applyInputStyle(android.widget.EditText field) {
        field.setTypeface(fonts.FontManager.defaultTypeface);
        field.setSingleLine(true);
    }

    /** The row (a TextWatcher) follows the field's text, once however often the row is bound. */
    public void registerInputField(android.widget.EditText field) {
        if (this instanceof android.text.TextWatcher) {
            field.removeTextChangedListener((android.text.TextWatcher) this);
            field.addTextChangedListener((android.text.TextWatcher) this);
        }
    }

    /** The view's background: a rounded fill (radius in pixels) of the colour the chat resource names. */
    public void applyRoundedBackground(android.view.View view, float radius, int colorId) {
        view.setBackground(com.zoho.livechat.android.utils.ThemeUtil.createRoundedDrawable(0,
                com.zoho.livechat.android.utils.ThemeUtil.getColor(view.getContext(), colorId), radius, 0, 0));
    }

    /** A card's background: the rows' rounded corners, a fill of the theme's window colour and a thin stroke of the colour the chat resource names. */
    public void applyCardBackground(android.view.View view, int strokeColorId) {
        view.setBackground(com.zoho.livechat.android.utils.ThemeUtil.createRoundedDrawable(0,
                com.zoho.livechat.android.utils.ThemeUtil.getAttributeColor(view.getContext(), android.R.attr.colorBackground),
                themeColors.getCornerRadius(), fonts.FontManager.dpToPx(1f),
                com.zoho.livechat.android.utils.ThemeUtil.getColor(view.getContext(), strokeColorId)));
    }

    /** The visitor picked fewer choices than the card asks for: a toast says how many it takes. */
    public void showMinimumSelectionError(int minimum) {
        android.widget.Toast.makeText(getContext(), getContext().getString(
                com.zoho.livechat.android.ResourceIds.StringIds.dropdown_min_selection_required, minimum), android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The corner radius of the message bubbles, in pixels. */
    public static class ThemeColors {
        public float getCornerRadius() {
            return fonts.FontManager.dpToPx(12f);
        }

        /** An option's inner spacing. */
        public int getHorizontalPadding() {
            return fonts.FontManager.dpToPx(12f);
        }

        public int getVerticalPadding() {
            return fonts.FontManager.dpToPx(8f);
        }

        /** Space below a card's options. */
        public int getBottomPadding() {
            return fonts.FontManager.dpToPx(8f);
        }

        public int getHorizontalMargin() {
            return fonts.FontManager.dpToPx(6f);
        }

        public int getVerticalMargin() {
            return fonts.FontManager.dpToPx(4f);
        }

        /** A star's or an option's margin. */
        public int getMargin() {
            return fonts.FontManager.dpToPx(6f);
        }

        public int getIconSize() {
            return fonts.FontManager.dpToPx(20f);
        }

        /** The corners of a row's image (all rounded). */
        public float[] getImageShape() {
            float r = getCornerRadius();
            return new float[]{r, r, r, r, r, r, r, r};
        }

        /** The corners of a card's image (top ones rounded). */
        public float[] getCardImageShape() {
            float r = getCornerRadius();
            return new float[]{r, r, r, r, 0, 0, 0, 0};
        }
    }
}
