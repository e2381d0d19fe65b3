/*
 * Requests a change of a message's Message.Type in a chat through MessagesRepository, passing the
 * chat id, message id and new type unchanged and returning the result.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class UpdateMessageTypeUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun updateMessageType(
        chatId: String,
        messageId: String,
        type: Message.Type
    ): SalesIQResult<Unit> {
        return messagesRepository.updateMessageType(chatId, messageId, type)
    }
}
