/*
 * Holds the advertisement module's settings, copied in one step from an AdvertisementConfig by
 * init. Most fields are lateinit, so init must run before they are read. isInitialized lets
 * callers check whether that has happened.
 */
package com.talmevia.bizuikit.splash.advertisement.service.internal

import advertisement.AdvertisementConfig
import advertisement.AdvertisementEventListener
import android.content.Context
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementEnvironment
import okhttp3.OkHttpClient
import advertisement.model.AdvertisementRequest

class AdvertisementSettings {
    lateinit var context: Context
    lateinit var requestConfig: AdvertisementRequest
    var channel: String = ""
    var httpClient: OkHttpClient? = null
    var environment: AdvertisementEnvironment = AdvertisementEnvironment.PRODUCTION
    var listener: AdvertisementEventListener? = null
    lateinit var skipTextProvider: () -> String
    lateinit var skipWithCountdownTextProvider: (Int) -> String
    lateinit var adTagTextProvider: () -> String
    var enabled: Boolean = false

    /**
     * True once init has assigned context. Reading another lateinit field before that throws
     * UninitializedPropertyAccessException.
     */
    val isInitialized: Boolean
        get() = this::context.isInitialized

    fun init(config: AdvertisementConfig) {
        // Keeping the application context rather than the one passed in stops these settings from
        // holding a reference to an Activity.
        context = config.context.applicationContext
        httpClient = config.okHttpClient
        environment = config.environment
        val request = config.requestConfig
        // Only five fields are copied into a new request. The sn value is stored separately as
        // channel on the next line.
        requestConfig = AdvertisementRequest(request.application, request.lang, request.model, request.userId, request.version)
        channel = config.requestConfig.sn
        listener = config.eventListener
        skipTextProvider = config.skipTextProvider
        skipWithCountdownTextProvider = config.skipWithCountdownTextProvider
        adTagTextProvider = config.adTagTextProvider
        enabled = config.hideViewInIdle
    }
}
