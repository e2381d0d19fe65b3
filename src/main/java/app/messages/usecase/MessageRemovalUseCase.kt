/*
 * Pairs two MessagesRepository writes: removing a message by conversation and uid, and setting the
 * read flag for a chat at a given time. Both are plain pass-throughs.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class MessageRemovalUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun removeMessage(
        conversationId: String,
        messageUId: String
    ): SalesIQResult<Unit> {
        return messagesRepository.removeMessage(conversationId, messageUId)
    }
    
    suspend fun updateReadStatus(
        chatId: String,
        time: Long,
        read: Boolean
    ): SalesIQResult<Unit> {
        return messagesRepository.updateReadStatus(chatId, time, read)
    }
}
