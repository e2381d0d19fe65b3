/*
 * Accepts message receive, status, delivery and send calls and ignores them: every method body is
 * empty, so nothing is stored, returned or thrown. The class and its methods are not final, so a
 * subclass may override any of them.
 */
package app.tracking;

/**
 * Message callbacks; every method is a no-op.
 */
public class MessageCallbacks {

  public void onMessageReceived(Object message) {
    /* no-op */
  }

  public void onMessageStatus(Integer status, Object message) {
    /* no-op */
  }

  public void onMessageDelivered(com.zoho.livechat.android.messaging.wms.common.h_2 event, Object message,
      String channelId, String senderId, String senderName, String conversationId, Object attachment,
      String text, String type, String createdAt, String id, String role) {
    /* no-op */
  }

  public void sendMessage(String conversationId, Object message) {
    /* no-op */
  }

  public void sendMessageAck(com.zoho.livechat.android.messaging.wms.common.h_2 event, Object message) {
    /* no-op */
  }
}
