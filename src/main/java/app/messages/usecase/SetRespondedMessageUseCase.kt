/*
 * Forwards a chat id, a message id and a non-null RespondedMessage to
 * MessagesRepository.setRespondedMessage, and returns its Unit result unchanged; no validation
 * happens here.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SetRespondedMessageUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun setRespondedMessage(
        chatId: String,
        messageId: String,
        respondedMessage: Message.RespondedMessage
    ): SalesIQResult<Unit> {
        return messagesRepository.setRespondedMessage(chatId, messageId, respondedMessage)
    }
}
