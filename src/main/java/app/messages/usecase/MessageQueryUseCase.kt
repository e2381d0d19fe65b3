/*
 * Groups four MessagesRepository calls that fetch or link messages by chat, conversation, uid or
 * type. Each call forwards its arguments unchanged and yields only a Unit result.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Here the repository is a public val, so callers can reach it directly, unlike in the other use
 * cases.
 */
class MessageQueryUseCase(val messagesRepository: MessagesRepository) {
    
    /**
     * includeChainedMessages defaults to false when omitted.
     */
    suspend fun fetchMessagesInChain(
        chatId: String,
        messageId: String,
        includeChainedMessages: Boolean = false
    ): SalesIQResult<Unit> {
        return messagesRepository.fetchMessagesInChain(chatId, messageId, includeChainedMessages)
    }
    
    suspend fun getMessageByUid(conversationId: String, messageUId: String): SalesIQResult<Unit> {
        return messagesRepository.getMessageByUid(conversationId, messageUId)
    }
    
    suspend fun linkConversation(chatId: String, conversationId: String?): SalesIQResult<Unit> {
        return messagesRepository.linkConversation(chatId, conversationId)
    }
    
    suspend fun getMessagesByType(chatId: String, messageType: Message.Type): SalesIQResult<Unit> {
        return messagesRepository.getMessagesByType(chatId, messageType)
    }
}
