/*
 * Looks up single messages through MessagesRepository: either the message at a position within a
 * conversation or chat, or the message a reply points to. Both methods are pass-throughs.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class MessagePositionUseCase(private val messagesRepository: MessagesRepository) {
    
    /**
     * position defaults to Message.Position.Top; a successful result may still hold null.
     */
    suspend fun getMessagesAtPosition(
        conversationId: String?,
        chatId: String?,
        position: Message.Position = Message.Position.Top
    ): SalesIQResult<Message?> {
        return messagesRepository.getMessagesAtPosition(conversationId, chatId, position)
    }
    
    suspend fun getRepliedMessage(
        conversationId: String?,
        chatId: String?,
        rChatId: String?,
        messageUID: String
    ): SalesIQResult<Message?> {
        return messagesRepository.getRepliedMessage(conversationId, chatId, rChatId, messageUID)
    }
}
