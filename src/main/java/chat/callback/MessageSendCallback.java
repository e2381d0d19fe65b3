/*
 * Callback for a sent message with its type, menu title and bot response.
 */
package chat.callback;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public interface MessageSendCallback {
    void onMessageSent(String message, Message.Type actionsMenu, String menuTitle, String botResponse);
}
