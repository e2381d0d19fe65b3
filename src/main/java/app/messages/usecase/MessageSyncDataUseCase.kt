/*
 * Fetches MessageSyncData for one chat from MessagesRepository; a successful result may still hold
 * null, which callers must handle.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData

class MessageSyncDataUseCase(private val messagesRepository: MessagesRepository) {
    suspend fun getMessageSyncData(chatId: String): SalesIQResult<MessageSyncData?> {
        return messagesRepository.getMessageSyncData(chatId)
    }
}
