package memory.cache

import coil3.Image
import memory.cache.ImageCache.Key
import memory.cache.ImageCache.Value

/**
 * Unlike MutableMemoryCache, this contract also bounds the cache: it exposes maxSize, the current
 * size, and trimToSize.
 */
interface MemoryCache {

    /** The maximum size of this cache. */
    val maxSize: Long

    /** The current size of this cache. */
    val size: Long

    /** Return the current keys in this cache. */
    val keys: Set<Key>

    /** Return the value for [key] if it exists in this cache. */
    operator fun get(key: Key): Value?

    /**
     * Store an [image] with a [key], [extras] and [size] in this cache.
     */
    fun put(key: Key, image: Image, extras: Map<String, Any>, size: Long)

    /**
     * Remove the value for [key] from this cache.
     */
    fun remove(key: Key): Boolean

    /**
     * Clear this cache, removing all values.
     */
    fun clear()

    /**
     * Reduces this cache to [size].
     */
    fun trimToSize(size: Long)
}
