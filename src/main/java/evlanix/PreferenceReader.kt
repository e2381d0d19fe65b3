/*
 * Reads typed values from PreferenceRepository, looked up by PreferenceKey. Each OrFalse, OrZero
 * and OrNull variant just calls its OrDefault method with a default of false, 0 or null.
 */
package evlanix

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import preferences.PreferenceRepository

class PreferenceReader(
    private val repository: PreferenceRepository
) {
    /**
     * Goes to getFlag, not getBoolean, so it takes no default.
     */
    fun observeBoolean(key: PreferenceKey) = repository.getFlag(key)

    @JvmOverloads
    fun observeBooleanOrFalse(key: PreferenceKey) = observeBooleanOrDefault(key)

    @JvmOverloads
    fun observeBooleanOrDefault(
        key: PreferenceKey,
        defaultValue: Boolean = false
    ) = repository.getBoolean(key, defaultValue)

    @JvmOverloads
    fun observeIntOrZero(key: PreferenceKey) = observeIntOrDefault(key)

    @JvmOverloads
    fun observeIntOrDefault(
        key: PreferenceKey,
        defaultValue: Int = 0
    ) = repository.getInt(key, defaultValue)

    @JvmOverloads
    fun getStringOrNull(key: PreferenceKey) = getStringOrDefault(key)

    /**
     * Only the result's data field is returned, cast to String?; null data gives null.
     */
    @JvmOverloads
    fun getStringOrDefault(
        key: PreferenceKey,
        defaultValue: String? = null
    ) = repository.getString(key, defaultValue).data as String?
}
