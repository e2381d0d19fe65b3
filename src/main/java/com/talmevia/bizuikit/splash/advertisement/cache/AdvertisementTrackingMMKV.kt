/*
 * Stores per-user, per-ad tracking records as JSON strings in an MMKV instance, one entry per key
 * built from the user id and ad id. A separate JSON list of those keys is kept so that records can
 * be found by ad id for deletion. Every public call runs under one mutex, so reads and
 * read-modify-write updates through this instance do not interleave.
 */
package com.talmevia.bizuikit.splash.advertisement.cache

import com.talmevia.bizuikit.splash.advertisement.network.sdkJson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString

/**
 * 广告追踪数据 DAO（基于 MMKV 实现）
 */
class AdvertisementTrackingMMKV {

    private val mmkv: MMKV = AdvertisementMmkvStore.openDefault()

    /**
     * Serializes all public methods of this instance, which keeps a read-modify-write from losing
     * another coroutine's update.
     */
    private val mutex = Mutex()

    // 存储所有追踪 key 的列表
    private val keysKey = "ad_tracking_keys"

    /**
     * For example, user "u1" and ad "a9" give "ad_tracking_u1_a9".
     */
    private fun trackingKey(userId: String, adId: String) = "ad_tracking_${userId}_$adId"

    /**
     * An absent list reads as empty.
     */
    private fun getKeys(): List<String> {
        val json = mmkv.getString(keysKey, null)
        return if (json != null) {
            sdkJson.decodeFromString<List<String>>(json)
        } else {
            mutableListOf()
        }
    }

    private fun saveKeys(keys: List<String>) {
        val json = sdkJson.encodeToString<List<String>>(keys)
        mmkv.putString(keysKey, json)
    }

    suspend fun insertOrUpdate(tracking: AdvertisementTrackingEntity) = mutex.withLock {
        val key = trackingKey(tracking.userId, tracking.adId)
        val json = sdkJson.encodeToString(AdvertisementTrackingEntity.serializer(), tracking)
        mmkv.putString(key, json)
        // The key is appended only when missing, so the index never holds duplicates.
        val keys = getKeys().toMutableList()
        if (!keys.contains(key)) {
            keys.add(key)
            saveKeys(keys)
        }
    }

    suspend fun getTracking(userId: String, adId: String): AdvertisementTrackingEntity? = mutex.withLock {
        val key = trackingKey(userId, adId)
        val json = mmkv.getString(key, null) ?: return@withLock null
        sdkJson.decodeFromString(AdvertisementTrackingEntity.serializer(), json)
    }

    /**
     * Does nothing when no record exists for the pair.
     */
    suspend fun incrementExposureCount(userId: String, adId: String): Unit = mutex.withLock {
        val key = trackingKey(userId, adId)
        val json = mmkv.getString(key, null) ?: return@withLock
        val existing = sdkJson.decodeFromString(AdvertisementTrackingEntity.serializer(), json)
        val updated = existing.copy(exposureCount = existing.exposureCount + 1)
        val newJson = sdkJson.encodeToString(AdvertisementTrackingEntity.serializer(), updated)
        mmkv.putString(key, newJson)
    }

    suspend fun markAsClicked(userId: String, adId: String): Unit = mutex.withLock {
        val key = trackingKey(userId, adId)
        val json = mmkv.getString(key, null) ?: return@withLock
        val existing = sdkJson.decodeFromString(AdvertisementTrackingEntity.serializer(), json)
        val updated = existing.copy(isClicked = true)
        val newJson = sdkJson.encodeToString(AdvertisementTrackingEntity.serializer(), updated)
        mmkv.putString(key, newJson)
    }

    suspend fun deleteByAdId(adId: String) = mutex.withLock {
        val keys = getKeys()
        // Matches every indexed key ending in "_" plus the ad id, across all users, then rewrites
        // the index without them.
        val toDelete = keys.filter { it.endsWith("_$adId") }
        toDelete.forEach { mmkv.e1(it) }
        saveKeys(keys.filter { it !in toDelete })
    }

    /**
     * Wipes every entry in this MMKV instance, including the key index.
     */
    suspend fun clearAll() = mutex.withLock {
        mmkv.clearAll()
    }
}
