/*
 * Publishes each emitted message list to the view model's state flow and, in parallel on the given
 * scope, clears reply or edit state whose target was deleted. Once the initial transcript call has
 * completed, it also records that messages arrived after the first API call.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ChatViewModelMessagesCollector(private val scope: CoroutineScope, private val model: ChatViewModel):
    FlowCollector<List<Message>> {
    override suspend fun emit(value: List<Message>) {
        emitMessages(value)
    }

    private fun emitMessages(messages: List<Message>) {
        scope.launch {
            model.resetDeletedMessageAction(it = messages)
        }
        model.messagesMutableStateFlow.value = messages

        // Before that call completes, lists are still published but the flag is left untouched.
        if (model.isInitialTranscriptCallCompleted.not()) return

        if (model.isMessagesReceivedAfterFirstApi.not()) {
            model.isMessagesReceivedAfterFirstApi = true
        }
    }
}
