/*
 * Forwards a parameterless queue request to MessagesRepository and returns its Unit result
 * unchanged.
 */
package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class MessageQueueUseCase(private val messagesRepository: MessagesRepository) {
    
    suspend fun getMessageQueue(): SalesIQResult<Unit> {
        return messagesRepository.getMessageQueue()
    }
}
