/*
 * Delegates resetting one chat, identified by its id, to MessagesRepository and returns the result
 * unchanged.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class ChatResetUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun resetChat(chatId: String): SalesIQResult<Unit> {
        return messagesRepository.resetChat(chatId)
    }
}
