package evlanix

import app.startup.LocationInfo
import preferences.PreferenceRepository

/**
 * 位置信息写入器
 */
class LocationPreferenceWriter(
    private val repository: PreferenceRepository
) {
    /**
     * 存储位置信息
     */
    fun saveLocation(location: LocationInfo?) = repository.setLocation(location)
}
