/*
 * Callback for an incoming message with its type, content and timestamp.
 */
package chat.callback;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public interface MessageReceiveCallback {
    void onMessageReceived(String message, Message.Type type, Object content, String sdkTimeStamp);
}
