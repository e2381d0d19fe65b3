/*
 * Pushes the view model's current messages into the screen, then redraws.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

internal suspend fun ChatFragment.syncMessagesFromState(data: MessageSyncData) {
    val messages = viewModel.messagesStateFlow.value
    messages?.let {
        updateMessages(it)
    }.also {
        refreshView()
    }
}
