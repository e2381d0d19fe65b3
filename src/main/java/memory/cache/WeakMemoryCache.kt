/*
 * Keeps images under weak references, so an entry lasts only while something outside the cache
 * still holds its image. Each key maps to a list of entries ordered from largest to smallest size.
 * put inserts by size, and get returns the first image in that list that is still reachable. Both
 * get and put count toward a sweep that drops cleared references on every eleventh counted call,
 * while remove and clear act on the map directly and clear also restarts that count.
 */
package memory.cache

import coil3.Image
import memory.cache.ImageCache.Key
import memory.cache.ImageCache.Value
import java.lang.ref.WeakReference

class WeakMemoryCache : MutableMemoryCache {
    /**
     * Returns a copy, so callers can iterate it while the cache changes; it can still list keys
     * whose images have all been collected but not yet swept.
     */
    override val keys: Set<Key>
        get() = entries.keys.toSet()

    internal val entries = LinkedHashMap<Key, ArrayList<WeakEntry>>()
    private var opsSinceTrim = 0

    override fun remove(key: Key) = (entries.remove(key) != null)

    override fun clear() {
        opsSinceTrim = 0
        entries.clear()
    }

    override fun get(key: Key): Value? {
        val weakList = entries[key] ?: return null
        // Lists are kept largest-first, so this yields the largest image still alive; cleared
        // entries are skipped here and left for the sweep.
        val value = weakList.firstNotNullOfOrNull { entry ->
            val bitmap = entry.image.get()
            if (bitmap != null) Value(bitmap, entry.extras) else null
        }
        trimIfNeeded()
        return value
    }

    override fun put(key: Key, image: Image, extras: Map<String, Any>, size: Long) {
        val weakList = entries.getOrPut(key) { ArrayList() }
        val weakEntry = WeakEntry(WeakReference(image), extras, size)

        // Inserts before the first entry that is no larger: sizes [100, 50] plus 70 gives [100,
        // 70, 50], while 30 matches no entry and is appended by the last-index check, giving [100,
        // 50, 30].
        if (weakList.isNotEmpty()) {
            for (i in weakList.indices) {
                if (size >= weakList[i].size) {
                    // When that slot already holds this exact image instance, it is overwritten
                    // rather than duplicated, which updates its extras and size.
                    if (weakList[i].image.get() === image) {
                        weakList[i] = weakEntry // replace the existing item
                    } else {
                        weakList.add(i, weakEntry)
                    }
                    break
                }
                if (i == weakList.lastIndex) weakList.add(weakEntry)
            }
        } else {
            weakList.add(weakEntry)
        }

        trimIfNeeded()
    }

    internal class WeakEntry(
        val image: WeakReference<Image>,
        val extras: Map<String, Any>,
        val size: Long
    )

    private fun trimIfNeeded() {
        /**
         * Compares before incrementing, so the sweep runs on the eleventh counted call after a
         * reset; trimEmptyEntries then sets the counter back to zero.
         */
        if (opsSinceTrim++ >= MAX_ENTRIES) trimEmptyEntries()
    }

    private fun trimEmptyEntries() {
        opsSinceTrim = 0
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val weakList = iterator.next()
            when {
                // A list with zero or one entry is dropped from the map when it holds no live
                // image.
                weakList.size <= 1 -> {
                    if (weakList.firstOrNull()?.image?.get() == null) {
                        iterator.remove()
                    }
                }
                else -> {
                    var removed = 0
                    // Subtracting removed keeps the index on the right element after earlier
                    // removals shift the list left: with [a, x, y, b] where x and y are cleared,
                    // index 1 removes x, then index 2 reads position 1, which is now y.
                    repeat(weakList.size) { index ->
                        if (weakList[index - removed].image.get() == null) {
                            weakList.removeAt(index - removed)
                            removed++
                        }
                    }
                    if (weakList.isEmpty()) iterator.remove()
                }
            }
        }
    }

    companion object {
        private const val MAX_ENTRIES = 10
    }
}
