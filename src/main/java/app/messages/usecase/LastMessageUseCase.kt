/*
 * Forwards a chat id to MessagesRepository.getLastMessage; the result carries Unit, not the
 * message itself.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class LastMessageUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun getLastMessage(chatId: String): SalesIQResult<Unit> {
        return messagesRepository.getLastMessage(chatId)
    }
}
