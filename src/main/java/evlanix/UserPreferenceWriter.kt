package evlanix

import preferences.PreferenceRepository

/**
 * 用户相关偏好写入器
 */
class UserPreferenceWriter(
    private val repository: PreferenceRepository
) {
    /**
     * 存储 Email 值
     */
    fun setEmail(email: String?) = repository.setEmail(email)

    /**
     * 存储 Time 值
     */
    fun setTime(time: Long?) = repository.setTime(time)
}
