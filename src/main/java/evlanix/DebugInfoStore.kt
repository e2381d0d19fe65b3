/*
 * Forwards debug info saves to CommonRepository; the method suspends, so callers must run it
 * inside a coroutine.
 */
package evlanix

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import debuginfo.DebugInfoData

class DebugInfoStore(
    private val repository: CommonRepository
) {
    suspend fun saveDebugInfo(debugInfo: DebugInfoData) =
        repository.saveDebugInfo(debugInfo)
}
