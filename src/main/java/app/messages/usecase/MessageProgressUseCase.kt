/*
 * Exposes MessageProgressUseCase's per-chat MessageProgress Flow from MessagesRepository without
 * suspending. The repository result passes through unchanged, including any null list the Flow
 * emits.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.Flow

class MessageProgressUseCase(private val messagesRepository: MessagesRepository) {
    
    fun observeMessageProgress(chatId: String): SalesIQResult<Flow<List<MessageProgress>?>> {
        return messagesRepository.observeMessageProgress(chatId)
    }
}
