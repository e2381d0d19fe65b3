/*
 * Three values select the environment that an advertisement request targets.
 */
package com.talmevia.bizuikit.splash.advertisement.model

/**
 * 广告请求的环境类型
 * 用于区分生产环境和测试环境
 */
enum class AdvertisementEnvironment {
    PRODUCTION,
    TEST,
    UAT,
}
