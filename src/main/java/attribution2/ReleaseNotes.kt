/*
 * Holds a fixed table of release notes keyed by version string, where each value is a numbered
 * list of changes in Chinese separated by newlines. It can be looked up by any key or by the
 * latest version.
 */
package attribution2

object ReleaseNotes {
    
    /**
     * mapOf with several pairs keeps insertion order, so iteration returns entries in the order
     * written; if a key were repeated, only its last value would remain.
     */
    val changelog: Map<String, String> = mapOf(
        "20260602_1" to
            "1、ILinkHandler 接口新增 switchModel() 默认方法，支持无 Context 机型切换\n" +
            "2、延迟深度链接到达时立即执行机型切换，不再等待 MainActivity 就绪\n" +
            "3、修复首次安装进入主页先显示默认机型再切换的闪烁问题",

        "20260528_3" to
            "1、修复 getAttribution 回调可能永远不被调用的问题\n" +
            "2、改用 Adjust.getAttributionWithTimeout()，保证超时后必定回调（默认 10 秒）\n" +
            "3、getAttribution() 新增 context 和 timeoutMs 参数",

        "20260528_2" to
            "1、新增归因变化监听器：setOnAttributionChangedListener()，首次归因和归因变化时自动回调\n" +
            "2、新增主动获取归因信息：getAttribution()，异步返回 AttributionData（含 campaign/network/adgroup 等）\n" +
            "3、新增 AttributionData 数据类，封装 Adjust 归因元数据",

        "20260528_1" to
            "1、新增 Deep Link Referrer 支持：在 handleAttributionLink() 中自动采集 Activity.getReferrer() 并传给 Adjust SDK\n" +
            "2、优化非 Adjust 链接渠道（如 SEO/自然搜索）的归因和再归因准确性",

        "20260527_5" to
            "1、添加调试日志：tryConsumeAttributionLink() 中记录 _attributionLinkTarget 和 handlers 状态\n" +
            "2、调试冷启动场景下点击链接没有切换到 M08FWS 页面的问题",

        "20260527_4" to
            "1、添加调试日志：handleAndConsumeDirectLink() 和回调 lambda\n" +
            "2、调试无法切换到 M08FWS 页面的问题",

        "20260527_3" to
            "1、修复 Bug：切换机型延迟问题\n" +
            "2、handleAndConsumeDirectLink() 立即执行机型切换和页面跳转，不等待 Adjust SDK 解析\n" +
            "3、Adjust SDK 解析完成后只用于上报埋点，不影响页面切换",

        "20260527_2" to
            "1、BaseAttributionLinkProxyActivity.initView() 改为 protected open，允许业务侧覆盖样式\n" +
            "2、修复 Bug：已在主页时点击链接仍跳转主页的问题（needNavigate 判断）",

        "20260527_1" to
            "1、新增 AttributionLinkResult 数据类（包含 needNavigate、target、deepLink）\n" +
            "2、新增 tryConsumeAttributionLinkWithResult() 方法，返回 handler.handle() 结果\n" +
            "3、修复 Bug：已在主页时点击链接仍跳转主页的问题\n" +
            "4、修改 handleAndConsumeDirectLink() 只有当 needNavigate=true 时才调用回调\n" +
            "5、修改超时降级处理逻辑，检查 needNavigate 标志",

        "20260526_2" to
            "1、IAttributionManager 接口扩展性改造\n" +
            "2、新增 tryConsumeAttributionLinkAndGetTarget / handleAndConsumeDirectLink 接口方法\n" +
            "3、消除 AttributionSDK 中 as? AdjustAttributionManagerImpl 向下转型\n" +
            "4、switchToOfflineMode / switchBackToOnlineMode 改为默认空实现\n" +
            "5、更新 README 文档与接口保持一致",

        "20260526_1" to
            "1、修复编译错误：LinkHandledCallback 接口命名与引用不一致\n" +
            "2、修复 AppApplication 回调 lambda 缺少 deepLink 参数"
    )
    
    /**
     * Must equal one of the keys above, or getLatestChangelog returns null; it is a separate
     * literal, so a new entry needs this updated as well.
     */
    val latestVersion: String = "20260602_1"
    
    /**
     * Uses an exact, case-sensitive key match; an unknown version returns null rather than
     * throwing an exception.
     */
    fun getChangelogFor(version: String): String? {
        return changelog[version]
    }
    
    /**
     * Does the same lookup as getChangelogFor with latestVersion, which at present is the first
     * entry in the map.
     */
    fun getLatestChangelog(): String? {
        return changelog[latestVersion]
    }
}
