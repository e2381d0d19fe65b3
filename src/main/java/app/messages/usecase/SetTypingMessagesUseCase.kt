/*
 * Passes a list of messages and an optional typing flag to MessagesRepository. When
 * isTypingMessages is omitted it is null, not false.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SetTypingMessagesUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun setTypingMessages(
        messages: List<Message>,
        isTypingMessages: Boolean? = null
    ): SalesIQResult<Unit> {
        return messagesRepository.setTypingMessages(messages, isTypingMessages)
    }
}
