/*
 * Reports a successful transcript sync to the optional callback, then copies the two paging flags
 * from the sync data into the view model's state flow, leaving other fields unchanged.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

private fun notifySyncTranscriptComplete(
    onComplete: ((Boolean) -> Unit)?,
    messageSyncData: MessageSyncData?,
    model: ChatViewModel
) {
    onComplete?.invoke(true)
    // A null messageSyncData leaves the stored paging state as it was.
    messageSyncData?.let { syncData ->
        model.messagesSyncDataMutableStateFlow.value =
            model.messagesSyncDataMutableStateFlow.value.copy(
                hasMoreDataAvailableAtBottom = syncData.hasMoreDataAvailableAtBottom,
                isAllMessagesReceivedFromTop = syncData.isAllMessagesReceivedFromTop
            )
    }
}
