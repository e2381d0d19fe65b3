package com.talmevia.analytics

import android.content.Context

/**
 * 事件调试工具门面。
 *
 * Core 只依赖 JVM 桥接接口，不直接引用调试模块的类型。
 * 调试实现存在于类路径上时这些 API 生效，否则为 no-op。
 *
 * 也可以使用 `DataTrackManager.setDebugEventListener(listener)` 只消费核心事件。
 */
object EventDebugger {

    // 按类名运行时反射加载调试实现：模块在类路径上则生效，不在则优雅降级。
    private const val BRIDGE_IMPL_CLASS = "com.talmevia.analytics.debug.EventDebuggerBridgeImpl"

    @Volatile
    private var bridge: EventDebuggerBridge? = null

    /**
     * A found bridge is cached. If loading fails, the field stays null and the lookup is retried
     * on every call.
     */
    private fun bridge(): EventDebuggerBridge? {
        bridge?.let { return it }
        try {
            // INSTANCE is the static field through which a Kotlin object exposes its single
            // instance.
            val instanceField = Class.forName(BRIDGE_IMPL_CLASS)
                .getDeclaredField("INSTANCE")
                .apply { isAccessible = true }
            // A class that does not implement the bridge yields null instead of throwing.
            bridge = instanceField.get(null) as? EventDebuggerBridge
        } catch (_: Throwable) {
            // 调试模块未引入：调试 API 静默降级为 no-op。
        }
        return bridge
    }

    /**
     * 按需启用事件记录或调试入口，默认同时开启事件记录并显示浮动调试按钮。
     *
     * @param context 当前应用上下文，用于显示浮动按钮。
     * @param recordEvents 是否记录事件供调试面板查看。
     * @param showFloatingButton 是否显示浮动调试按钮。
     */
    @JvmStatic
    @JvmOverloads
    fun enable(
        context: Context,
        recordEvents: Boolean = true,
        showFloatingButton: Boolean = true,
    ) {
        // Recording is switched before the button is shown or hidden.
        enableRecording(recordEvents)
        showFloatingButton(context, showFloatingButton)
    }

    /**
     * 关闭调试功能。
     *
     * 这会停止事件记录并隐藏浮动调试按钮。
     */
    @JvmStatic
    fun disable(context: Context) {
        enableRecording(false)
        showFloatingButton(context, false)
    }

    /**
     * 控制调试模块是否继续记录事件。
     *
     * @param enable `true` 表示记录事件；`false` 表示停止记录。
     */
    @JvmStatic
    fun enableRecording(enable: Boolean) {
        bridge()?.enableRecording(enable)
    }

    /**
     * 显示或隐藏浮动调试按钮。
     *
     * @param context 上下文。
     * @param show `true` 表示显示；`false` 表示移除浮动按钮。
     */
    @JvmStatic
    fun showFloatingButton(context: Context, show: Boolean) {
        bridge()?.showFloatingButton(context, show)
    }
}
