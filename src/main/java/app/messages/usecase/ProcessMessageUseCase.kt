/*
 * Sends one Message to MessagesRepository.processMessage and returns its Unit result; nothing is
 * checked or transformed along the way.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message

class ProcessMessageUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun processMessage(message: Message): SalesIQResult<Unit> {
        return messagesRepository.processMessage(message)
    }
}
