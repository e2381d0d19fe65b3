/*
 * Renders an info-type chat message as linkable text in one TextView, asking MessagesUtil to build
 * the styled text from the message's info payload and the chat's status.
 */
package com.zoho.livechat.android.ui.adapters.viewholder;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zoho.livechat.android.ResourceIds;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil;

public class InfoMessageViewHolder extends MessagesBaseViewHolder {
    public TextView infoText;

    public InfoMessageViewHolder(View itemView) {
        super(itemView);
        infoText = itemView.findViewById(ResourceIds.ViewIds.info_message_text);
        // Makes link spans in the built text respond to taps.
        infoText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showInfoMessage(SalesIQChat chat, @NonNull Message message) {
        // Clearing first means a missing chat, a missing info payload or a null result leaves the
        // view empty instead of keeping text from an earlier bind.
        infoText.setText(null);
        Message.InfoMessage infoMessage = message.getInfoMessage();
        if(infoMessage != null && chat != null) {
            Spannable infoMsg = MessagesUtil.Companion.getInfoMessage(infoText.getContext(), chat.getStatus(), infoMessage, true);
            if(infoMsg != null) {
                infoText.setText(infoMsg);
            }
        }
    }

}
