/*
 * Passes a chat id and a message id to MessagesRepository to mark that message as read, and
 * returns its result as is.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class MarkMessageAsReadUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun markMessageAsRead(
        chatId: String,
        messageId: String
    ): SalesIQResult<Unit> {
        return messagesRepository.markMessageAsRead(chatId, messageId)
    }
}
