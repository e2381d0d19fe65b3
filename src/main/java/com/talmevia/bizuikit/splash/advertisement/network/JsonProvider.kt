package com.talmevia.bizuikit.splash.advertisement.network

import kotlinx.serialization.json.Json

/**
 * SDK 统一的 JSON 配置
 *
 * 用于所有 Retrofit 请求和 JSON 解析，确保序列化/反序列化的一致性。
 *
 * 配置说明：
 * - encodeDefaults: 编码时包含默认值
 * - coerceInputValues: 自动转换不兼容的值为默认值，提高容错性
 * - isLenient: 允许宽松解析（如单引号字符串、不带引号的属性名等）
 * - ignoreUnknownKeys: 忽略服务器新增的字段
 */
@JvmField internal val sdkJson =
    Json {
        encodeDefaults = true   // 编码时包含默认值
        // Coercion applies only to properties that have defaults; a null or unknown enum value for
        // a property without one still fails decoding.
        coerceInputValues = true // 自动转换不兼容的值为默认值
        isLenient = true         // 允许宽松解析
        ignoreUnknownKeys = true // 忽略未知字段
    }

/**
 * 获取 SDK 统一的 JSON 实例
 *
 * 在整个 SDK 中统一使用此实例进行 JSON 序列化和反序列化
 */
fun getSdkJson(): Json = sdkJson
