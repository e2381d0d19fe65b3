/*
 * Shows a message's text followed by a fixed-label button; tapping the button calls
 * ChatViewCallback.onChatClosed. The button shows only for the last message, when its meta marks
 * input as hidden and the chat status is 1, 5, 6 or 7; in all other cases it is hidden. The
 * constructor styles the button once, and bind decides its visibility for each message.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import chat.callback.ChatViewCallback;

import shapes.ShapeUtils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesAdapter;
import com.zoho.livechat.android.utils.ThemeUtil;

import fonts.FontManager;

public class TextButtonViewHolder extends MessagesBaseViewHolder {
    public ChatViewCallback chatViewCallback;
    public TextView messageView;

    public TextButtonViewHolder(View v, ConstraintLayout constraintLayout, ChatViewCallback chatViewCallback) {
        super(v);
        this.constraintLayout = constraintLayout;
        this.chatViewCallback = chatViewCallback;
        // This field holds the action button view, not the message text; the text goes to
        // getContentView().
        messageView = v.findViewById(R.id.action_button);
        messageView.setTypeface(FontManager.getMediumTypeface());
        float borderRadius = themeColors.getCornerRadius();
        // The same radii layout as the other action buttons: four zeros, then the theme corner
        // radius four times.
        float[] radii = new float[]{0, 0, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius};
        ShapeUtils.applyBackgroundShape(messageView, ThemeUtil.getColor(messageView.getContext(), R.color.action_button_background), radii);
    }

    @Override
    public void bind(SalesIQChat chat, final Message message) {
        super.bind(chat, message);
        MessagesAdapter.bindMessageTextSimple(getContentView(), message.getContent(), message, isOutgoing());
        // The label is always the same string resource, whatever the message says.
        messageView.setText(R.string.ROBOT_NEW_CHAT);
        // Boolean.TRUE.equals treats a null hideInput as false. chat is read only after the three
        // message checks pass, so chat must be non-null whenever they do.
        if (!(message.isLastMessage() && message.getMeta() != null && Boolean.TRUE.equals(message.getMeta().getHideInput())
                && (chat.getStatus() == 1 || chat.getStatus() == 7
                || chat.getStatus() == 6 || chat.getStatus() == 5))) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setOnClickListener(this::onButtonClick);
        }
    }

    @SensorsDataInstrumented
    public final void onButtonClick(View v) {
        // A null callback is skipped, and the tracking call still runs.
        if (this.chatViewCallback != null) {
            this.chatViewCallback.onChatClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
