package memory.cache

import coil3.Image
import memory.cache.ImageCache.Key
import memory.cache.ImageCache.Value

/**
 * Contract with no size limit or size accounting. WeakMemoryCache implements it and relies on
 * garbage collection instead of a size bound.
 */
interface MutableMemoryCache {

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
     *
     * @return true if [key] was in the cache, false if it wasn't.
     */
    fun remove(key: Key): Boolean

    /**
     * Clear this cache, removing all values.
     */
    fun clear()
}
