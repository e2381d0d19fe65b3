/*
 * Forwards a message status change for a chat to MessagesRepository. status is a nullable Boolean
 * that defaults to null when omitted.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class UpdateMessageStatusUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun updateMessageStatus(
        chatId: String,
        messageId: String,
        status: Boolean? = null
    ): SalesIQResult<Unit> {
        return messagesRepository.updateMessageStatus(chatId, messageId, status)
    }
}
