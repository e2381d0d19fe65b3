// Stand-in for the live-chat SDK's visitor-tracking (UTS) repository (vendor SDK core, not served): bots that a
// trigger starts live on the vendor's tracking server; the local chat service has none, so a trigger names no bot.
package com.zoho.livechat.android.modules.uts.data

import android.app.Application
import result.SalesIQResult

class UTSRepository private constructor() {

    companion object {
        private val instance by lazy { UTSRepository() }

        @JvmStatic
        fun getInstance(application: Application): UTSRepository = instance
    }

    suspend fun initiateTrigger(botId: String, acknowledgementKey: String?, validateDepartment: Boolean): SalesIQResult<String> =
        SalesIQResult.failure(SalesIQResult.Error(404, "no bot $botId", null))
}
