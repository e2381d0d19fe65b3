/*
 * Keeps one shared InMemoryDataSource, created on first getOrCreate under a lock with
 * double-checked reads; clear drops it so the next call builds another.
 */
package notifications.inmemory

class InMemoryDataSource {
    companion object {
        @Volatile
        private var instance: InMemoryDataSource? = null
        private val lock = Any()

        fun getOrCreate(): InMemoryDataSource {
            return instance ?: synchronized(lock) {
                instance ?: InMemoryDataSource().also {
                    instance = it
                }
            }
        }
        @JvmStatic
        fun clear() {
            instance = null
        }
    }
    
}
