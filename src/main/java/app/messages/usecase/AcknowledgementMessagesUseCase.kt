/*
 * Exposes MessagesRepository lookups of messages by acknowledgement key and chat id, either as a
 * one-off list or as a Flow. Every method forwards its arguments unchanged and returns the
 * repository's SalesIQResult as is.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.Flow

class AcknowledgementMessagesUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun getMessagesByAcknowledgementKey(
        acknowledgementKey: String?,
        chatId: String
    ): SalesIQResult<List<Message>> {
        return messagesRepository.getMessagesByAcknowledgementKey(acknowledgementKey, chatId)
    }
    
    /**
     * This method does not suspend: it returns the Flow wrapper directly, and each list the Flow
     * emits may be null.
     */
    fun observeMessagesByAcknowledgementKey(
        acknowledgementKey: String?,
        chatId: String
    ): SalesIQResult<Flow<List<Message>?>> {
        return messagesRepository.observeMessagesByAcknowledgementKey(acknowledgementKey, chatId)
    }
    
    suspend fun observeMessagesByType(
        acknowledgementKey: String?,
        chatId: String?,
        type: Message.Type
    ): SalesIQResult<Flow<List<Message>?>> {
        return messagesRepository.observeMessagesByType(acknowledgementKey, chatId, type)
    }
}
