package attribution

/**
 * 归因错误类
 * 定义归因过程中可能出现的错误码
 *
 * @param code 错误码，用于标识具体的错误类型
 * @param message 错误描述信息
 */
data class AttributionError(
    val code: Int,
    val message: String
) {
    /**
     * Codes are plain Ints; each instance carries its own separate message.
     */
    companion object {
        const val ERROR_CODE_1001 = 1001

        const val ERROR_CODE_1002 = 1002

        const val ERROR_CODE_1003 = 1003

        const val ERROR_CODE_2001 = 2001

        const val ERROR_CODE_2002 = 2002
    }
}
