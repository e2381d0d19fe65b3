/*
 * Looks up the chat by acknowledgement key, falling back to chat id, and drops the pending message
 * when neither chat nor visitor id exists.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.refreshMessagesIfNoVisitor(
    acknowledgementKey: String?,
    chatId: String
) {
    val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey) ?: LiveChatUtil.getChat(chatId)

    if (chat?.visitorid == null) {
        refreshMessages.removePendingMessage(acknowledgementKey, chatId)
    }
}
