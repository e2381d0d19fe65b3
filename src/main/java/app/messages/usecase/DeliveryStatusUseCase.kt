/*
 * Asks MessagesRepository whether a client-side message id in a chat is delivered, and returns its
 * Boolean result untouched.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class DeliveryStatusUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun isClientMessageDelivered(chatId: String, clientMessageId: String): SalesIQResult<Boolean> {
        return messagesRepository.isClientMessageDelivered(chatId, clientMessageId)
    }
}
