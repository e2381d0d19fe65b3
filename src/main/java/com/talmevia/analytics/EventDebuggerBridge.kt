package com.talmevia.analytics

import android.content.Context

/**
 * Core 与事件调试模块之间的 JVM 桥接接口。
 *
 * 具体调试实现位于 com.talmevia.analytics.debug 包下，core 仅在运行时通过反射按类名获取其实例，
 * 引入调试模块后 core 会自动获得这些门面 API，未引入时优雅降级为 no-op。
 */
internal interface EventDebuggerBridge {
    /**
     * 显示或隐藏浮动调试按钮。
     *
     * @param context 上下文。
     * @param show `true` 表示显示；`false` 表示移除浮动按钮。
     */
    fun showFloatingButton(context: Context, show: Boolean)

    /**
     * 控制调试模块是否继续记录事件。
     *
     * @param enable `true` 表示记录事件；`false` 表示停止记录。
     */
    fun enableRecording(enable: Boolean)
}
