package app.messages.usecase

import common.Trio
import repository.MessagesRepository
import result.SalesIQResult

class SyncStateUseCase(private val messagesRepository: MessagesRepository) {
    
    /**
     * Passes the repository's Trio through untouched; its second and third values may be null.
     */
    suspend fun getSyncState(): SalesIQResult<Trio<Boolean, String?, Boolean?>> {
        return messagesRepository.getSyncState()
    }
}
