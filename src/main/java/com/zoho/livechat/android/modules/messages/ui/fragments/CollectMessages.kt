/*
 * Applies an emitted message list to the screen, then replays any pending message.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun ChatFragment.collectMessages(messages: List<Message>?) {
    // Null input does nothing; an empty list skips only updateLastMessage.
    messages?.let {
        it.firstOrNull()?.let { first -> updateLastMessage(first) }
        updateMessages(messages)
        refreshView()
        pendingMessage?.let {
            handleMessage(it, false)
        }
    }
}
