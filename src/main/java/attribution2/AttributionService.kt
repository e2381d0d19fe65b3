/*
 * Declares the contract that AttributionSdk forwards to: lifecycle control, listener and handler
 * registration, link handling, event tracking, and reads of identifiers and attribution data.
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

interface AttributionService {
    /**
     * AttributionSdk calls this with the same config it keeps for getReadyState, and only on the
     * provider that is current at that moment.
     */
    fun initialize(context: Context, config: AttributionConfig)
    fun start()
    fun stop()
    fun setReady(value: Boolean)

    fun setOnLinkListener(listener: AttributionListener?)
    fun setConsumedCallback(listener: TargetHandler?)

    fun addLinkHandler(handler: UriHandler)
    /**
     * Interceptors can be added and removed; link handlers can only be added, and getLinkHandler
     * returns a single nullable one.
     */
    fun addAttributionHandler(handler: LinkInterceptor)
    fun removeAttributionHandler(handler: LinkInterceptor)

    fun handleDirectLink(context: Context, intent: Intent?)
    fun tryConsumeAttributionLink(context: Context, intent: Intent?, onConsumed: TargetHandler?)

    fun resume()
    fun flush()

    fun trackEvent(eventToken: String)
    fun setErrorHandler(handler: ErrorListener)

    fun isEnabled(context: Context): Boolean
    fun getAttributionLink(): String?
    fun getAdjustId(): String?
    fun getAdid(context: Context): String?
    fun requestAdid(callback: (String?) -> Unit)
    fun readDeepLink(context: Context, callback: (String?) -> Unit)

    /**
     * Kotlin forbids overrides from redeclaring the 10000 ms default on the next declaration, so
     * every implementation inherits it for calls made through this interface.
     */
    fun getAttributionData(context: Context): AttributionLinkResult?
    fun getAttributionWithTimeout(context: Context, timeoutMs: Long = 10000, callback: (AttributionData?) -> Unit)

    fun getLinkHandler(): UriHandler?
    fun getErrorHandler(): ErrorListener?
    fun getConsumedListener(): TargetHandler?
}
