/*
 * Reads messages from MessagesRepository in three forms: as a list, as an observable Flow, or as a
 * single match found by acknowledgement key and chat id.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.flow.Flow

class MessagesQueryUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun getMessages(): SalesIQResult<List<Message>> {
        return messagesRepository.getMessages()
    }
    
    suspend fun observeMessages(): SalesIQResult<Flow<List<Message>?>> {
        return messagesRepository.observeMessages()
    }
    
    /**
     * searchOnlyWithOperatorMessages defaults to false. Both keys are nullable and are passed
     * through as given.
     */
    suspend fun findMessage(
        acknowledgementKey: String?,
        chatId: String?,
        searchOnlyWithOperatorMessages: Boolean = false
    ): SalesIQResult<Message?> {
        return messagesRepository.findMessage(acknowledgementKey, chatId, searchOnlyWithOperatorMessages)
    }
}
