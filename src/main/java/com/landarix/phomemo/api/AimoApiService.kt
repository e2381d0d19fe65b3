package com.landarix.phomemo.api

import com.landarix.phomemo.api.responder.AimoResult
import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * LandaRix Server RESTful API
 */
interface AimoApiService {

    /**
     * 查询该sn是否禁广告和第三方应用仓库
     * @param sn String
     * @return Deferred<AimoResult<JSONObject>>
     */
    @GET("/api-v1.0/base/landarixSn/isBanStore")
    fun isBanAdvertAndStore(
        @Query("sn") sn: String
    ): Deferred<AimoResult<JSONObject>>

}
