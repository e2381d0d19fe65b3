/*
 * Forwards a message to MessagesRepository.addMessage and returns its result.
 * addPreviousMessageTime defaults to false, so callers that omit it pass false.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class AddMessageUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean = false): SalesIQResult<Unit> {
        return messagesRepository.addMessage(message, addPreviousMessageTime)
    }
}
