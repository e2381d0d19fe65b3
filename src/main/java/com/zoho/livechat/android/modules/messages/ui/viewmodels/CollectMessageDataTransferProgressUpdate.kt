/*
 * Publishes a new progress list by replacing the view model's state flow value.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

internal fun ChatViewModel.collectMessageDataTransferProgressUpdate(newList: List<MessageProgress>) {
    messageDataTransferProgressMutableStateFlow.value = newList
}
