package evlanix

import common.CommonRepository
import debuginfo.DebugInfoData

class DebugInfoStore(
    private val repository: CommonRepository
) {
    /**
     * Suspends until the repository save finishes; call it from a coroutine.
     */
    suspend fun saveDebugInfo(debugInfo: DebugInfoData) =
        repository.saveDebugInfo(debugInfo)
}
