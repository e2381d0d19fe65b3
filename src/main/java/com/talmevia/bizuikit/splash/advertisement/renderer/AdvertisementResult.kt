/*
 * Closed set of outcomes a renderer returns from showing an advertisement; only Clicked carries
 * data, the clicked advertisement and its jump URL.
 */
package com.talmevia.bizuikit.splash.advertisement.renderer

import advertisement.Advertisement

sealed class AdvertisementResult {

    data object NoAdvertisementShow : AdvertisementResult() // 无广告展示

    data object Completed : AdvertisementResult() // 播完退出

    data object Skipped : AdvertisementResult() // 跳过退出

    data class Clicked(
        val advertisement: Advertisement,
        val jumpUrl: String
    ) : AdvertisementResult() // 点击广告退出

    data object Hidden : AdvertisementResult()

}
