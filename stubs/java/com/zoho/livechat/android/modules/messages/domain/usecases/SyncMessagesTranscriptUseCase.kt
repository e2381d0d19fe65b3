// Stand-in for the live-chat SDK's transcript sync use case (vendor SDK core, not served): fetches the
// conversation's messages from the chat service through the stand-in messages repository.
package com.zoho.livechat.android.modules.messages.domain.usecases

import repository.MessagesRepository
import result.SalesIQResult

class SyncMessagesTranscriptUseCase(private val messagesRepository: MessagesRepository) {

    enum class MessageSyncType { Top, Bottom, Initial }

    class Params(val doNotClearBeforeConversationId: Boolean)

    class Result(val params: Params?)

    /** The whole conversation comes at once, so nothing before it is to be kept apart. */
    suspend fun sync(
        acknowledgementKey: String?, conversationId: String?, chatId: String, rChatId: String?, messageUId: String?,
        fromTime: Long?, toTime: Long?, isProactiveChat: Boolean, syncType: MessageSyncType
    ): SalesIQResult<Result> {
        val synced = messagesRepository.syncTranscript(chatId)
        return if (synced.isSuccess) SalesIQResult(Result(Params(false))) else SalesIQResult.failure(synced.error)
    }
}
