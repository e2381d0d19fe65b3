package com.landarix.phomemo.ui.main

import com.landarix.phomemo.api.ApiClient
import com.landarix.phomemo.api.responder.AimoResult

/**
 * The store tab's setting for a printer serial, as the main page caches it: 1 when the server bans adverts and the
 * store for it, -1 when it allows them, 0 when the answer is unknown (request failed).
 */
object KStore {

    suspend fun isVisible(sn: String): Int = try {
        val result = ApiClient.aimoApiService.isBanAdvertAndStore(sn).await()
        when {
            result.code != AimoResult.SUCCESS -> 0
            result.data -> 1
            else -> -1
        }
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }
}
