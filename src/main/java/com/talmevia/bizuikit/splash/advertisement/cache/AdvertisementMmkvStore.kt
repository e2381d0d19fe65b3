/*
 * Opens MMKV key-value instances, either the shared advertisement one or any given id; initialize
 * must run before either open call.
 */
package com.talmevia.bizuikit.splash.advertisement.cache

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * MMKV 存储入口
 * */
object AdvertisementMmkvStore {
    /**
     * Instance id used by openDefault.
     */
    const val storeId = "advertisement"

    /**
     * 打开默认实例
     * */
    fun openDefault(): MMKV =
        MMKV.mmkvWithID(storeId)

    /**
     * 打开指定实例
     * */
    fun openWithId(id: String): MMKV =
        MMKV.mmkvWithID(id)

    /**
     * 初始化 MMKV
     * */
    fun initialize(context: Context) {
        // MMKV needs this context setup before any instance can be opened.
        MMKV.initialize(context)
    }
}
