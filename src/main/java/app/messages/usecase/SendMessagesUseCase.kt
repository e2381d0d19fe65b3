/*
 * Sends a batch of messages for one chat through MessagesRepository, passing the acknowledgement
 * key and encrypted conversation id alongside. The list is forwarded unchanged, whether or not it
 * is empty.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class SendMessagesUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun sendMessages(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        messages: List<Message>
    ): SalesIQResult<Unit> {
        return messagesRepository.sendMessages(acknowledgementKey, chatId, encryptedConversationId, messages)
    }
}
