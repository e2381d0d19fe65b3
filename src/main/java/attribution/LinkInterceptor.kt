package attribution

import android.content.Context

/**
 * 链接拦截器接口
 * 用于在归因过程中处理深度链接
 */
interface LinkInterceptor {
    /**
     * 检查是否可以处理给定的目标
     * @param target 目标名称
     * @return 如果可以处理返回 true，否则返回 false
     */
    fun canHandle(target: String): Boolean {
        // By default every target is declined; implementers override this to opt in. The fallback
        // check has no default, so each implementation must decide it.
        return false
    }

    /**
     * 处理深度链接
     * @param context 上下文对象
     * @param target 目标名称
     * @param deepLink 深度链接URL
     * @return 如果处理成功返回 true，否则返回 false
     */
    fun handleDeepLink(context: Context, target: String, deepLink: String?): Boolean

    /**
     * 检查是否可以处理后备处理
     * @param target 目标名称
     * @return 如果可以处理返回 true，否则返回 false
     */
    fun canHandleFallback(target: String): Boolean

    /**
     * 后备处理深度链接
     * @param context 上下文对象
     * @param target 目标名称
     * @param deepLink 深度链接URL
     * @return 如果处理成功返回 true，否则返回 false
     */
    fun handleDeepLinkFallback(context: Context, target: String, deepLink: String?): Boolean
}
