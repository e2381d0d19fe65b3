/*
 * Shows a chat message whose text is always a fixed string resource, plus an action button that
 * appears only when the bound chat has status 2. The constructor styles the button once. bind sets
 * the text and the button's visibility for each message, and a tap asks the chat view callback to
 * scroll to the bottom. Because the holder is recycled, bind sets the visibility on every call,
 * whichever way it goes.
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

public class ChatActionViewHolder extends MessagesBaseViewHolder {
    public TextView actionButton;
    /**
     * May be null; the click handler checks it before calling it.
     */
    public ChatViewCallback chatViewCallback;

    public ChatActionViewHolder(View v, ConstraintLayout constraintLayout, ChatViewCallback chatViewCallback) {
        super(v);
        this.constraintLayout = constraintLayout;
        this.chatViewCallback = chatViewCallback;
        actionButton = v.findViewById(R.id.action_button);
        float borderRadius = themeColors.getCornerRadius();
        // Eight radii with the first four zero and the last four the theme corner radius; in
        // Android's usual pairwise corner order this rounds only the bottom two corners.
        float[] radii = new float[]{0, 0, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius};
        ShapeUtils.applyBackgroundShape(actionButton, ThemeUtil.getColor(actionButton.getContext(), R.color.action_button_background), radii);
        actionButton.setTypeface(FontManager.getMediumTypeface());
    }

    @SensorsDataInstrumented
    private void onActionClick(View v) {
        if (chatViewCallback != null) {
            chatViewCallback.onScrollToBottom();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void bind(SalesIQChat chat, Message message) {
        super.bind(chat, message);
        // The message's own content is not shown; the text always comes from the string resource,
        // while the message is still passed along.
        MessagesAdapter.bindMessageTextSimple(getContentView(), getContext().getString(R.string.LA_OFFLINE_CLOSE_CHAT), message, isOutgoing());
        // A null chat hides the button, so bind works with no chat.
        if (chat == null || chat.getStatus() != 2) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            // The listener is attached only when the button becomes visible.
            actionButton.setOnClickListener(this::onActionClick);
        }
    }
}
