// Stand-in for the live-chat SDK's common repository (vendor SDK core, not served): the debug information the chat
// screen logs, kept on the device.
package com.zoho.livechat.android.modules.common.data.repositories

import android.app.Application
import android.content.Context
import debuginfo.DebugInfoData
import result.SalesIQResult

class CommonRepository private constructor() {

    companion object {
        @Volatile
        private var instance: CommonRepository? = null

        @JvmStatic
        fun getInstance(application: Application): CommonRepository =
            instance ?: synchronized(this) { instance ?: CommonRepository().also { instance = it } }
    }

    suspend fun saveDebugInfo(debugInfo: DebugInfoData): SalesIQResult<Unit> {
        com.zoho.livechat.android.ChatService.context().getSharedPreferences("siq_debug_info", Context.MODE_PRIVATE).edit()
            .putString(debugInfo.key, debugInfo.value).apply()
        return SalesIQResult(Unit)
    }
}
