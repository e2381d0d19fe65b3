/*
 * Fetches advertisements over HTTP and turns every outcome into a Result2, separating transport
 * failures, empty bodies and application-level error codes. Fetched advertisements can be stored
 * as JSON strings in the MMKV cache, one entry per advertisement id, and read back in cache-time
 * order. Removing an advertisement clears both its cache entry and its tracking data, while
 * impressions and clicks are written only to the tracking store. The API service can be swapped at
 * runtime, and later fetches use the new one.
 */
package com.talmevia.bizuikit.splash.advertisement.service.internal

import android.util.Log
import advertisement.Advertisement
import advertisement.Result2
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementCacheEntity
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementCacheMMKV
import com.talmevia.bizuikit.splash.advertisement.cache.AdvertisementTrackingMMKV
import advertisement.model.AdvertisementApi
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementError
import advertisement.model.AdvertisementRequest
import advertisement.model.AdvertisementResponse
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.IOException

/**
 * Internal implementation detail.
 *
 * Repository for managing advertisement data
 * Coordinates between network API, cache storage, and tracking storage
 *
 *
 * Cache: MMKV-based storage
 * Tracking: MMKV-based storage for impression/click tracking
 */
internal class AdvertisementRepository(
    private var apiService: AdvertisementApi,
    private val cacheDao: AdvertisementCacheMMKV,
    private val trackingDao: AdvertisementTrackingMMKV,
    private val json: Json
) {

    /**
     * Fetch advertisements from the network API
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun fetchAdvertisements(
        requestConfig: AdvertisementRequest,
        sn: String
    ): Result2<List<Advertisement>> {
        // The try covers both the network call and the inspection of its response, so any
        // exception from either ends in the catch below.
        return try {
            val response = apiService.matchAdvertisement(
                application = requestConfig.application,
                lang = requestConfig.lang,
                model = requestConfig.model,
                userId = requestConfig.userId,
                version = requestConfig.version,
                sn = sn
            )

            val apiResponse = response.body()

            // Checks run in order: HTTP failure, then a missing body, then the body's own code.
            // For example, HTTP 200 with a body code of "1" becomes a ParseError carrying the
            // body's msg.
            when {
                !response.isSuccessful -> {
                    val msg = "HTTP ${response.code()}: ${response.message()}"
                    Log.e(TAG, "Network request failed: $msg")
                    Result2.Error(AdvertisementError.NetworkError(IOException(msg)))
                }

                apiResponse == null -> {
                    Log.e(TAG, "No advertisement data received")
                    Result2.Error(AdvertisementError.ParseError(IOException("No advertisement data received")))
                }

                !isSuccess(apiResponse) -> {
                    val msg = "API error: ${apiResponse.msg}"
                    Log.e(TAG, msg)
                    Result2.Error(AdvertisementError.ParseError(IOException(msg)))
                }

                else -> {
                    Result2.Success(apiResponse.data)
                }
            }
        } catch (e: Throwable) {
            // Cancellation of the calling coroutine is propagated rather than reported as an error.
            currentCoroutineContext().ensureActive()
            Log.e(TAG, "Failed to fetch advertisements: ${e.message}", e)
            // Mapping happens only while the current coroutine is still active. IOException
            // becomes NetworkError, a TimeoutCancellationException from a timeout inside the call
            // becomes TimeoutError, and everything else becomes UnknownError.
            when (e) {
                is IOException -> Result2.Error(AdvertisementError.NetworkError(e))
                is TimeoutCancellationException -> Result2.Error(AdvertisementError.TimeoutError(e))
                else -> Result2.Error(AdvertisementError.UnknownError(e))
            }
        }
    }

    /**
     * Check if API response indicates success
     */
    fun isSuccess(response: AdvertisementResponse): Boolean {
        // The code is compared as a string, so only the exact text "0" counts as success; "00" or
        // " 0" do not.
        return response.code == "0"
    }

    // Cache management
    suspend fun saveAdvertisements(advertisements: List<Advertisement>) {
        advertisements.forEach { advertisement ->
            try {
                val jsonStr = json.encodeToString(advertisement)
                // Cache time is stored in whole seconds since the epoch and is read separately for
                // each advertisement.
                val now = System.currentTimeMillis() / 1000
                // Unparseable timestamps fall back to 0
                val startTime = advertisement.startTime.toLongOrNull() ?: 0L
                // The end time also serves as the expiry time. For example, an endTime of "500"
                // stores 500 in both endTime and expireTime, and "abc" stores 0 in both.
                val endTime = advertisement.endTime.toLongOrNull() ?: 0L
                val entity = AdvertisementCacheEntity(
                    key = advertisement.id,
                    advertisement = jsonStr,
                    cacheTime = now,
                    startTime = startTime,
                    endTime = endTime,
                    expireTime = endTime
                )
                cacheDao.insert(entity)
            } catch (e: Throwable) {
                // A failed save is ignored; the remaining advertisements are still saved
            }
        }
    }

    // Returns an empty list if reading or decoding any cached entry fails
    suspend fun getAllCachedAdvertisements(): List<Advertisement> {
        return try {
            // Entries keep the store's cache-time order. One entry that fails to decode discards
            // the whole result, not just that entry.
            cacheDao.getAllOrderedByCacheTime()
                .map { entity ->
                    json.decodeFromString<Advertisement>(entity.advertisement)
                }
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Only each advertisement's id is used. An id with no cache entry is skipped by the let, but
     * its tracking data is still deleted.
     */
    suspend fun deleteExpiredAdvertisements(advertisements: List<Advertisement>) {
        advertisements.forEach { advertisement ->
            try {
                cacheDao.getByKey(advertisement.id)?.let { entity ->
                    cacheDao.delete(entity)
                }
            } catch (e: Throwable) {
                // A failed cache deletion is ignored; tracking data is still removed
            }
            try {
                trackingDao.deleteByAdId(advertisement.id)
            } catch (e: Throwable) {
                // A failed tracking deletion is ignored; the remaining advertisements are still processed
            }
        }
    }

    // Tracking management
    suspend fun recordImpression(userId: String, adId: String) {
        // Unlike the cache methods, this has no try, so storage exceptions reach the caller.
        trackingDao.incrementExposureCount(userId, adId)
    }

    suspend fun recordClick(userId: String, adId: String) {
        // Exceptions from the tracking store propagate to the caller here as well.
        trackingDao.markAsClicked(userId, adId)
    }

    suspend fun clearAll() {
        // The cache is cleared first. If that throws, tracking data is left untouched.
        cacheDao.clearAll()
        trackingDao.clearAll()
    }

    // Replaces the API service used for network requests
    fun setApiService(service: AdvertisementApi) {
        // Affects only fetchAdvertisements calls that start after this assignment.
        apiService = service
    }

    companion object {
        private const val TAG = "AdvertisementRepository"
    }
}
