/*
 * Asks MessagesRepository to remove a pending message, identified by a nullable acknowledgement
 * key within a chat, and returns its result.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class PendingMessageUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun removePendingMessage(acknowledgementKey: String?, chatId: String): SalesIQResult<Unit> {
        return messagesRepository.removePendingMessage(acknowledgementKey, chatId)
    }
}
