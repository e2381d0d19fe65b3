/*
 * Declares a key-value preference store: typed put and get calls keyed by PreferenceKey,
 * string-keyed set and remove, a bulk string read and a clear. It also has dedicated setters or
 * getters for a time, an email and a LocationInfo. Every method wraps its outcome in a_2.
 */
package preferences

import app.startup.LocationInfo
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import result.SalesIQResult as a_2
import java.util.HashMap

interface PreferenceRepository {
    fun putBoolean(preferenceKey: PreferenceKey, value: Boolean): a_2<Unit>
    fun getBoolean(preferenceKey: PreferenceKey, default: Boolean): a_2<Boolean>
    fun putStringCommit(preferenceKey: PreferenceKey, value: String?, shouldCommit: Boolean): a_2<Unit>
    /**
     * Takes a plain String key rather than a PreferenceKey, as remove does.
     */
    fun setString(key: String, value: String): a_2<Unit>
    fun setTime(time: Long?): a_2<Unit>
    fun putInt(preferenceKey: PreferenceKey, value: Int): a_2<Unit>
    fun getInt(preferenceKey: PreferenceKey, default: Int): a_2<Int>
    fun setLocation(siqVisitorLocation: LocationInfo?): a_2<Unit>
    fun putLong(preferenceKey: PreferenceKey, value: Long): a_2<Unit>
    fun getFlag(preferenceKey: PreferenceKey): a_2<Boolean>
    fun clear(): a_2<Unit>
    fun getLongValue(): a_2<Long>
    /**
     * The default may be null, while the declared result is still a_2 of non-null String.
     */
    fun getString(preferenceKey: PreferenceKey, default: String? = null): a_2<String>
    fun getAllStrings(): a_2<HashMap<String, String>>
    fun remove(key: String): a_2<Unit>
    fun setEmail(email: String?): a_2<Unit>
    fun getLocation(): a_2<LocationInfo>
}
