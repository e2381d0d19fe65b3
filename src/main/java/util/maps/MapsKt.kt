package util.maps

import kotlin.SinceKotlin
import zq.f_2

/**
 * Returns the value for the given key, [key], if the key is present in the map, or [defaultValue] otherwise.
 */
@SinceKotlin("1.2")
@f_2
inline fun <K, V> Map<out K, V>.getOrDefaultValue(key: K, defaultValue: V): V =
    (this as Map<K, V>).getOrDefault(key, defaultValue)
/**
 * Removes the entry for the specified key only if it is mapped to the specified value.
 *
 * @return `true` if the entry was removed.
 */
@SinceKotlin("1.2")
@f_2
inline fun <K, V> MutableMap<out K, V>.removeEntry(key: K, value: V): Boolean =
    (this as MutableMap<K, V>).remove(key, value)
