/*
 * Gives the app one shared entry point for attribution and deep-link work, and forwards almost
 * every call to a single AttributionService held in a private field. That service is whatever
 * setProvider stored, or else an AdjustAttributionManager that is created on first use and kept.
 * initialize also keeps the AttributionConfig, so getReadyState can return its isReady function
 * without asking the service. Logging is switched through AttributionLogger alone. Call
 * setProvider before anything else, because any other call creates and fixes the default service
 * first.
 */
package attribution2

import android.content.Context
import android.content.Intent
import attribution.AttributionData
import attribution.AttributionListener
import attribution.ErrorListener
import attribution.LinkInterceptor
import attribution.TargetHandler
import attribution.UriHandler
import config.AttributionConfig
import install.attribution.AttributionLogger

object AttributionSdk {
    /**
     * Stays null until setProvider runs or getProvider first runs, and nothing in this object
     * clears it afterwards.
     */
    private var provider: AttributionService? = null

    /**
     * Set only by initialize and read only by getReadyState, so it is null until initialize has
     * run.
     */
    private var config: AttributionConfig? = null

    /**
     * Replacing the provider after initialize leaves the new one uninitialized here, and listeners
     * or handlers registered earlier stay on the old instance.
     */
    @JvmStatic
    fun setProvider(provider: AttributionService) {
        this.provider = provider
    }

    // Falls back to the Adjust implementation when no provider was set.
    fun getProvider(): AttributionService {
        // The also block stores the new default, so later calls reuse it; for example, start()
        // followed by trackEvent(...) reaches one instance. This method lacks @JvmStatic, so Java
        // reaches it through INSTANCE.
        return provider ?: AdjustAttributionManager().also { provider = it }
    }

    @JvmStatic
    fun initialize(context: Context, config: AttributionConfig) {
        this.config = config
        getProvider().initialize(context, config)
    }

    @JvmStatic
    fun start() = getProvider().start()

    @JvmStatic
    fun stop() = getProvider().stop()

    @JvmStatic
    fun setReady(value: Boolean) = getProvider().setReady(value)

    @JvmStatic
    fun setOnLinkListener(listener: AttributionListener?) {
        getProvider().setOnLinkListener(listener)
    }

    @JvmStatic
    fun setConsumedCallback(listener: TargetHandler?) {
        getProvider().setConsumedCallback(listener)
    }

    @JvmStatic
    fun addLinkHandler(handler: UriHandler) {
        getProvider().addLinkHandler(handler)
    }

    @JvmStatic
    fun addAttributionHandler(handler: LinkInterceptor) {
        getProvider().addAttributionHandler(handler)
    }

    @JvmStatic
    fun removeAttributionHandler(handler: LinkInterceptor) {
        getProvider().removeAttributionHandler(handler)
    }

    @JvmStatic
    fun handleDirectLink(context: Context, intent: Intent?) {
        getProvider().handleDirectLink(context, intent)
    }

    @JvmStatic
    fun tryConsumeAttributionLink(context: Context, intent: Intent?, onConsumed: TargetHandler?) {
        getProvider().tryConsumeAttributionLink(context, intent, onConsumed)
    }

    @JvmStatic
    fun resume() = getProvider().resume()

    @JvmStatic
    fun flush() = getProvider().flush()

    @JvmStatic
    fun trackEvent(eventToken: String) = getProvider().trackEvent(eventToken)

    @JvmStatic
    fun setErrorHandler(handler: ErrorListener) {
        getProvider().setErrorHandler(handler)
    }

    @JvmStatic
    fun isEnabled(context: Context): Boolean = getProvider().isEnabled(context)

    @JvmStatic
    fun getAttributionLink(): String? = getProvider().getAttributionLink()

    @JvmStatic
    fun getAdjustId(): String? = getProvider().getAdjustId()

    @JvmStatic
    fun getAdid(context: Context): String? = getProvider().getAdid(context)

    @JvmStatic
    fun requestAdid(callback: (String?) -> Unit) {
        getProvider().requestAdid(callback)
    }

    @JvmStatic
    fun readDeepLink(context: Context, callback: (String?) -> Unit) {
        getProvider().readDeepLink(context, callback)
    }

    @JvmStatic
    fun getAttributionData(context: Context): AttributionLinkResult? {
        return getProvider().getAttributionData(context)
    }

    @JvmStatic
    @JvmOverloads
    fun getAttributionWithTimeout(context: Context, timeoutMs: Long = 10000, callback: (AttributionData?) -> Unit) {
        getProvider().getAttributionWithTimeout(context, timeoutMs, callback)
    }

    @JvmStatic
    fun getLinkHandler(): UriHandler? = getProvider().getLinkHandler()

    @JvmStatic
    fun getErrorHandler(): ErrorListener? = getProvider().getErrorHandler()

    @JvmStatic
    fun getConsumedListener(): TargetHandler? = getProvider().getConsumedListener()

    /**
     * Returns null before initialize, and also when the config's isReady is null; it never asks
     * the provider, so setReady does not change what this returns.
     */
    @JvmStatic
    fun getReadyState(): (() -> Boolean)? = config?.isReady

    /**
     * enable and disable change only the AttributionLogger flag and do not call the provider.
     */
    @JvmStatic
    fun enable() {
        AttributionLogger.enabled = true
    }

    @JvmStatic
    fun disable() {
        AttributionLogger.enabled = false
    }
}
