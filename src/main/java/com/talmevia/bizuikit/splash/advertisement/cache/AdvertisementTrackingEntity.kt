package com.talmevia.bizuikit.splash.advertisement.cache

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * 广告记录表实体
 *
 * 字段：
 * @property userId 所属用户标识
 * @property adId 广告唯一标识
 * @property exposureCount 曝光次数
 * @property isClicked 是否点击过
 * */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdvertisementTrackingEntity(
    val userId: String,
    val adId: String,
    val exposureCount: Int = 0,
    val isClicked: Boolean = false
)
