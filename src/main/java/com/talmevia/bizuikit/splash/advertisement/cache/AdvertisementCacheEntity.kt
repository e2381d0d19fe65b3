package com.talmevia.bizuikit.splash.advertisement.cache

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

/**
 * 广告存储实体
 * @property key 唯一标识
 * @property advertisement 广告内容
 * @property cacheTime 缓存时间戳
 * @property startTime 开始时间
 * @property endTime 结束时间
 * @property expireTime 过期时间
 * */
@Serializable
@SuppressLint("UnsafeOptInUsageError")
data class AdvertisementCacheEntity(
    val key: String,
    val advertisement: String,
    val cacheTime: Long,
    val startTime: Long,
    val endTime: Long,
    val expireTime: Long,
)
