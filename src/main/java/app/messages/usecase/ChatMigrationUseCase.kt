/*
 * Forwards chat message migration from previousChatId to chatId to MessagesRepository. wmsChatId
 * is optional and is passed as null when omitted.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class ChatMigrationUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun migrateChatMessages(
        previousChatId: String,
        chatId: String,
        wmsChatId: String? = null
    ): SalesIQResult<Unit> {
        return messagesRepository.migrateChatMessages(previousChatId, chatId, wmsChatId)
    }
}
