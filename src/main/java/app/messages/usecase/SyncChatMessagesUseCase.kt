/*
 * Starts a chat's message sync through MessagesRepository. shouldValidateConfiguration defaults to
 * true, so callers must pass false explicitly to turn it off.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class SyncChatMessagesUseCase(private val messagesRepository: MessagesRepository) {
    suspend fun syncChatMessages(
        chatId: String,
        shouldValidateConfiguration: Boolean = true
    ): SalesIQResult<Unit> {
        return messagesRepository.syncChatMessages(chatId, shouldValidateConfiguration)
    }
}
