package evlanix

import preferences.PreferenceRepository

/**
 * Long 类型偏好读取器
 */
class LongPreferenceReader(
    private val repository: PreferenceRepository
) {
    /**
     * 读取 Long 类型值
     */
    fun observeLong() = repository.getLongValue()
}
