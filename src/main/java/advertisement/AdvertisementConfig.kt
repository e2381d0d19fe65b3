/*
 * Holds the settings an advertisement component needs: a context, an HTTP client, an environment,
 * request settings, an optional event listener, three label text providers and an idle-hiding
 * flag. The nested Builder collects these through chained setters, each returning the builder
 * itself. build() then assembles the data class. It throws IllegalStateException if the context,
 * the client or any of the three text providers was never set, while the environment, request
 * config, listener and idle flag fall back to defaults.
 */
package advertisement

import advertisement.model.AdvertisementRequestConfig
import android.content.Context
import com.talmevia.bizuikit.splash.advertisement.model.AdvertisementEnvironment
import okhttp3.OkHttpClient

/**
 * When constructed directly, the environment, listener and hideViewInIdle have defaults, but the
 * request config and all three text providers must be passed in.
 */
data class AdvertisementConfig(
    val context: Context,
    val okHttpClient: OkHttpClient,
    val environment: AdvertisementEnvironment = AdvertisementEnvironment.PRODUCTION,
    val requestConfig: AdvertisementRequestConfig,
    val eventListener: AdvertisementEventListener? = null,
    val skipTextProvider: () -> String,
    val skipWithCountdownTextProvider: (Int) -> String,
    val adTagTextProvider: () -> String,
    val hideViewInIdle: Boolean = false
) {

    class Builder {
        private var context: Context? = null

        /**
         * This setter is declared above the field it assigns, which Kotlin allows because class
         * members resolve regardless of their order.
         */
        fun setAdTagTextProvider(_adTagTextProvider: () -> String) = apply { adTagTextProvider = _adTagTextProvider }

        private var okHttpClient: OkHttpClient? = null
        private var environment: AdvertisementEnvironment = AdvertisementEnvironment.PRODUCTION
        /**
         * If setRequestConfig is never called, a fresh AdvertisementRequestConfig built with its
         * no-argument constructor is used.
         */
        private var requestConfig: AdvertisementRequestConfig = AdvertisementRequestConfig()
        private var eventListener: AdvertisementEventListener? = null
        private var skipTextProvider: (() -> String)? = null
        private var skipWithCountdownTextProvider: ((Int) -> String)? = null
        private var adTagTextProvider: (() -> String)? = null
        private var hideViewInIdle: Boolean = false

        /**
         * The null checks run in argument order, so only the first missing value is reported. For
         * example, with both the context and the client unset, the message is "Context is
         * required".
         */
        fun build() = AdvertisementConfig(
            context ?: throw IllegalStateException("Context is required"),
            okHttpClient ?: throw IllegalStateException("OkHttpClient is required"),
            environment,
            requestConfig,
            eventListener,
            skipTextProvider ?: throw IllegalStateException("SkipTextProvider is required"),
            skipWithCountdownTextProvider
                ?: throw IllegalStateException("SkipWithCountdownTextProvider is required"),
            adTagTextProvider ?: throw IllegalStateException("AdTagTextProvider is required"),
            hideViewInIdle
        )

        /**
         * The setters can be called in any order and repeated, and the last value set wins.
         */
        fun setContext(context: Context) = apply { this.context = context }

        fun setEnvironment(environment: AdvertisementEnvironment) = apply { this.environment = environment }
        /**
         * Passing null clears any listener that was set earlier.
         */
        fun setEventListener(eventListener: AdvertisementEventListener?) = apply { this.eventListener = eventListener }
        fun setHideViewInIdle(hideViewInIdle: Boolean) = apply { this.hideViewInIdle = hideViewInIdle }
        fun setOkHttpClient(okHttpClient: OkHttpClient) = apply { this.okHttpClient = okHttpClient }
        fun setRequestConfig(requestConfig: AdvertisementRequestConfig) = apply { this.requestConfig = requestConfig }
        fun setSkipTextProvider(skipTextProvider: () -> String) = apply { this.skipTextProvider = skipTextProvider }
        fun setSkipWithCountdownTextProvider(skipWithCountdownTextProvider: (Int) -> String) =
            apply { this.skipWithCountdownTextProvider = skipWithCountdownTextProvider }
    }
}
