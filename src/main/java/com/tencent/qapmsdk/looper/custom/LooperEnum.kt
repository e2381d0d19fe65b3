/*
 * value is written as lag_type in the report JSON, and the constant also chooses the report switch
 * in CustomReport.
 */
package com.tencent.qapmsdk.looper.custom

// 卡顿的类型
enum class LooperEnum(val value: String) {
    Default("lag_df"),
    HighCpu("lag_cpu"),
    WatchDog("lag_watchdog"),
    DeadLock("lag_deadlock")
}
