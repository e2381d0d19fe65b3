/*
 * Wraps two MessagesRepository reads, keyed by acknowledgement key or by chat id; each method is a
 * single pass-through call, and the class keeps no state of its own.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class AcknowledgementKeyUseCase(private val messagesRepository: MessagesRepository) {
    
    /**
     * A successful result may still carry null text.
     */
    suspend fun getAcknowledgementKeyText(acknowledgementKey: String): SalesIQResult<String?> {
        return messagesRepository.getAcknowledgementKeyText(acknowledgementKey)
    }
    
    suspend fun isMessageTypeAllowed(chatId: String, messageType: Message.Type): SalesIQResult<Boolean> {
        return messagesRepository.isMessageTypeAllowed(chatId, messageType)
    }
}
