/*
 * Writes typed values to PreferenceRepository by PreferenceKey; clear and the boolean, int and
 * long puts pass straight through.
 */
package evlanix

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import preferences.PreferenceRepository

/**
 *常规用户偏好写入器
 */
class PreferenceWriter(
    private val repository: PreferenceRepository
) {
    fun clear() = repository.clear()

    fun putBoolean(
        key: PreferenceKey,
        value: Boolean
    ) = repository.putBoolean(key, value)

    fun putInt(
        key: PreferenceKey,
        value: Int
    ) = repository.putInt(key, value)

    fun putLong(
        key: PreferenceKey,
        value: Long
    ) = repository.putLong(key, value)

    /**
     * putString always sends shouldCommit as false, through putStringAndCommit's default; a null
     * value is passed on as is.
     */
    @JvmOverloads
    fun putString(key: PreferenceKey, value: String?) =
        putStringAndCommit(key, value)

    @JvmOverloads
    fun putStringAndCommit(
        key: PreferenceKey,
        value: String?,
        shouldCommit: Boolean = false
    ) = repository.putStringCommit(key, value, shouldCommit)
}
