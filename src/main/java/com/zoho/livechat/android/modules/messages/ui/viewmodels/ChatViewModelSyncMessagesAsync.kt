/*
 * Delivers a batch of messages either at once or one by one with simulated typing pauses. With a
 * typing delay, all are first flagged as typing, then each is marked sent, waited on and has its
 * status updated before the next. Without a delay, each goes through syncMessage.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.delay

private suspend fun syncMessagesAsync(
    model: ChatViewModel,
    typingDelayInSeconds: Long?,
    messages: List<Message>
) {
    if (typingDelayInSeconds != null) {
        model.addMessages.repository.setTypingMessages(
            messages,
            true
        )
        for (message in messages) {
            model.updateMessageTypingStatus.repository.updateMessageStatus(
                message.chatId,
                message.id,
                isSentMessage = true
            )
            // Per-message typing delay overrides the default; both are in seconds
            val delayTimeOut = (message.meta?.typingDelay ?: typingDelayInSeconds) * 1000
            // delay suspends, so messages appear in order, e.g. a typingDelay of 2 waits 2000 ms.
            delay(delayTimeOut)
            model.updateMessageTypingStatus.updateMessageStatus(message.chatId, message.id)
        }
        // Returning keeps typed messages from also being added by the loop below.
        return
    }
    for (msg in messages) {
        model.syncMessage.addMessage(msg)
    }
}
