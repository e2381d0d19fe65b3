package com.zoho.livechat.android.modules.messages.ui.viewmodels

import callbacks.CallbackResult
import callbacks.SalesIQErrorCodes

import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Suspend variant of start chat callback handler for paths that already run in a coroutine.
 */
internal suspend fun invokeStartChatCallbackAsync(acknowledgementKey: String?) {
    // The key is looked up against any chat id.
    val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
    val result =
        if (chat != null) {
            CallbackResult(LiveChatUtil.getVisitorChatObject(chat))
        } else {
            // With no matching chat, the callback still runs, but with CHAT_NOT_FOUND.
            CallbackResult.ofError(SalesIQErrorCodes.CHAT_NOT_FOUND)
        }
    ConversationsHelper.handleStartChatCallback(acknowledgementKey, result)
}
