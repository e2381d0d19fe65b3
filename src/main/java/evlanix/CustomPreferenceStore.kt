/*
 * Passes string put, read-all and remove calls straight through to PreferenceRepository,
 * unchanged.
 */
package evlanix

import preferences.PreferenceRepository

class CustomPreferenceStore(
    private val repository: PreferenceRepository
) {
    fun putKeyValue(key: String, value: String) =
        repository.setString(key, value)

    fun getAllValues() = repository.getAllStrings()

    fun removeValue(key: String) = repository.remove(key)
}
