package evlanix

import preferences.PreferenceRepository

/**
 * 位置信息读取器
 */
class LocationPreferenceReader(
    private val repository: PreferenceRepository
) {
    /**
     * 读取位置信息
     */
    fun observeLocation() = repository.getLocation()
}
