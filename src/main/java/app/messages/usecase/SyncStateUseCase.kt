package app.messages.usecase

import repository.MessagesRepository
import result.SalesIQResult

class SyncStateUseCase(private val messagesRepository: MessagesRepository) {
    
    /**
     * Passes the repository's Triple through untouched; its second and third values may be null.
     */
    suspend fun getSyncState(): SalesIQResult<Triple<Boolean, String?, Boolean?>> {
        return messagesRepository.getSyncState()
    }
}
