/*
 * On resume, starts a reconnection transcript sync, but only when the shown chat is the session's
 * current chat and its status is 4.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import chat.ChatSession
import chat.ChatSync
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase

internal suspend fun ChatFragment.syncTranscriptOnResume() {
    val current = ChatSession.currentChatId()
    if (current == ChatFragment.currentChatOf(this)?.chid && salesIQChat?.status == 4) {
        ChatSync.refresh()
        viewModel.syncMessagesTranscript(
            convId = salesIQChat?.convID,
            visitorId = salesIQChat?.visitorid,
            chatId = salesIQChat!!.chid,
            rChatId = salesIQChat?.rchatid,
            isChatClosed = salesIQChat?.status == 7,
            isInitialCall = !viewModel.isInitialTranscriptCallCompleted(),
            messageSyncType = SyncMessagesTranscriptUseCase.MessageSyncType.Reconnection
        )
    }
}
