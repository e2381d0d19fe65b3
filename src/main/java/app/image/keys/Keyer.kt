package app.image.keys

import coil3.request.Options

/**
 * A class that generates cache keys for data of type [T].
 */
public interface Keyer<T : Any> {
    /**
     * Returns the cache key for [data], or null if there is none.
     */
    public fun key(data: T, options: Options): String?
}
