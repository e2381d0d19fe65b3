/*
 * Sends a screen-trigger request through a lazily created Retrofit tracking service and turns
 * every outcome into a SalesIQResponse rather than letting it propagate. A non-success HTTP status
 * becomes a parsed SalesIQ error when the error body can be read, and an exception-based response
 * otherwise. A success becomes a data response or an empty one, depending on whether the body
 * holds data. Anything thrown along the way is caught and returned as a throwable response.
 */
package com.zoho.livechat.android.modules.uts.data.remote

import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.parseSalesIQError
import trackingapi.TrackingApiService

/**
 * Remote data source for UTS operations.
 */
internal class UTSRemoteDataSource {
    /**
     * Created on first access, so DataModule's Retrofit instance is only requested once a trigger
     * is sent.
     */
    private val trackingApiService: TrackingApiService by lazy {
        DataModule.getRetrofit().create(TrackingApiService::class.java)
    }

    suspend fun initiateTrigger(screenName: String, uvid: String): SalesIQResponse<Any> {
        try {
            val response = trackingApiService.initiateTrigger(screenName, uvid)
            // Uses the raw OkHttp status, so any non-2xx code is handled here before the body is
            // read.
            if (!response.raw().isSuccessful) {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val error = parseSalesIQError(response, DataModule.getGson())?.let {
                        SalesIQResponse.fromError(it, response.raw().code)
                    }
                    // If parsing yields no SalesIQ error, the fallback exception's message is the
                    // error body's toString.
                    return error ?: SalesIQResponse.fromThrowable(Exception(errorBody.toString()))
                } else {
                    return SalesIQResponse.fromThrowable(Exception())
                }
            }

            // A successful status with a null body counts as an empty success, not a failure.
            val body = response.body() ?: return SalesIQResponse.successOrEmpty(null, response.raw().code)
            return try {
                if (body.data != null) {
                    SalesIQResponse.success(
                        body.data,
                        response.raw().code,
                        body.moreDataAvailable,
                        response.raw().headers.toMap()
                    )
                } else {
                    SalesIQResponse.successOrEmpty(null, response.raw().code)
                }
            } catch (throwable: Throwable) {
                // If building the success response throws, the response is checked for a SalesIQ
                // error before falling back to the body's toString.
                parseSalesIQError(response, DataModule.getGson())?.let {
                    SalesIQResponse.fromError(it, response.raw().code)
                } ?: SalesIQResponse.fromThrowable(Exception(body.toString()))
            }
        } catch (throwable: Throwable) {
            return SalesIQResponse.fromThrowable(throwable)
        }
    }


}
