/*
 * Stores advertisement cache entities as JSON strings in MMKV, each under a prefixed key, plus a
 * JSON list of the plain keys under a separate entry that acts as the index. Listing, counting and
 * the expiry scan walk that index rather than the store, while lookup by key reads the store
 * directly. Every public method runs inside one mutex, so the index's read-modify-write steps do
 * not interleave between coroutines using this instance.
 */
package com.talmevia.bizuikit.splash.advertisement.cache

import com.talmevia.bizuikit.splash.advertisement.network.sdkJson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

internal class AdvertisementCacheMMKV {

    private val kv: MMKV = AdvertisementMmkvStore.openDefault()

    private val mutex = Mutex()

    private val keysKey = "ad_cache_keys"

    /**
     * Clears the index entry along with every entity, since both live in the same MMKV instance.
     */
    suspend fun clearAll() = mutex.withLock {
        kv.clearAll()
    }

    suspend fun delete(entity: AdvertisementCacheEntity) = mutex.withLock {
        val storageKey = storageKey(entity.key)
        kv.e1(storageKey)

        // The key is dropped from the index even when no value was stored for it.
        val keys = loadKeys().toMutableList()
        keys.remove(entity.key)
        saveKeys(keys)
    }

    suspend fun deleteExpired(currentTime: Long): Int = mutex.withLock {
        val keys = loadKeys()
        val expiredKeys = mutableListOf<String>()

        keys.forEach { k ->
            val storageKey = storageKey(k)
            val valueStr = kv.getString(storageKey, null)
            if (valueStr != null) {
                val entity = sdkJson.decodeFromString(
                    AdvertisementCacheEntity.serializer(),
                    valueStr
                )
                // Strictly older only: with currentTime 1000, expireTime 999 is removed and 1000
                // is kept. Index keys with no stored value are skipped, stay in the index and are
                // not counted.
                if (entity.expireTime < currentTime) {
                    expiredKeys.add(k)
                }
            }
        }

        expiredKeys.forEach { k -> kv.e1(storageKey(k)) }
        val newKeys = keys.filter { it !in expiredKeys }
        saveKeys(newKeys)

        expiredKeys.size
    }

    /**
     * Ascending cacheTime; the stable sort keeps index (first-insert) order for ties, and index
     * keys without a stored value are left out.
     */
    suspend fun getAllOrderedByCacheTime(): List<AdvertisementCacheEntity> = mutex.withLock {
        val keys = loadKeys()
        keys.mapNotNull { k ->
            val storageKey = storageKey(k)
            kv.getString(storageKey, null)?.let { valueStr ->
                sdkJson.decodeFromString(AdvertisementCacheEntity.serializer(), valueStr)
            }
        }.sortedWith(CacheTimeComparator())
    }

    private class CacheTimeComparator : Comparator<AdvertisementCacheEntity> {
        override fun compare(a: AdvertisementCacheEntity, b: AdvertisementCacheEntity): Int {
            return a.cacheTime.compareTo(b.cacheTime)
        }
    }

    suspend fun getByKey(key: String): AdvertisementCacheEntity? = mutex.withLock {
        val storageKey = storageKey(key)
        kv.getString(storageKey, null)?.let { valueStr ->
            sdkJson.decodeFromString(AdvertisementCacheEntity.serializer(), valueStr)
        }
    }

    /**
     * Callers must already hold the mutex; a missing index entry yields an empty list.
     */
    private fun loadKeys(): List<String> {
        return kv.getString(keysKey, null)?.let {
            sdkJson.decodeFromString(
                ListSerializer(String.serializer()),
                it
            )
        } ?: emptyList()
    }

    suspend fun getCount(): Int = mutex.withLock {
        // Counts index entries, which can include keys whose value is missing.
        loadKeys().size
    }

    suspend fun insert(entity: AdvertisementCacheEntity) = mutex.withLock {
        val storageKey = storageKey(entity.key)
        val valueStr = sdkJson.encodeToString(AdvertisementCacheEntity.serializer(), entity)
        kv.putString(storageKey, valueStr)

        val keys = loadKeys().toMutableList()
        // Re-inserting an existing key overwrites its value but keeps its place in the index.
        if (!keys.contains(entity.key)) {
            keys.add(entity.key)
            saveKeys(keys)
        }
    }

    private fun saveKeys(keys: List<String>) {
        val str = sdkJson.encodeToString(ListSerializer(String.serializer()), keys)
        kv.putString(keysKey, str)
    }

    private fun storageKey(key: String) = "ad_cache_$key"
}
