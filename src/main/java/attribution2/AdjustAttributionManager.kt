/*
 * Wraps the Adjust SDK so that attribution links become a single pending target string, which
 * registered interceptors act on once. Links arrive in two ways: from an opening Intent through
 * handleDirectLink, and from the SDK's deferred-deeplink listener that initialize installs.
 * Deferred targets wait in deferredLinkTarget until setReady(true) or getAdjustId moves them into
 * attributionLinkTarget. getAttributionData, getAdid and isEnabled each offer the pending target
 * to the first matching interceptor and then clear it. initialize must run first so the SDK
 * listeners and lifecycle forwarding are in place; the other methods forward to SDK calls and
 * report results through callbacks.
 */
package attribution2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import attribution.AttributionData
import attribution.AttributionError
import attribution.AttributionListener
import attribution.ErrorListener
import attribution.LinkInterceptor
import attribution.TargetHandler
import attribution.UriHandler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import install.attribution.AttributionLogger
import config.AttributionConfig

class AdjustAttributionManager : AttributionService {

    /**
     * Stored by addLinkHandler and returned by getLinkHandler; no other method in this class reads
     * it.
     */
    private var handler: UriHandler? = null

    /**
     * Gets onError when initialize throws and onFailure when trackEvent throws. While it is null,
     * those failures are only logged.
     */
    private var errorHandler: ErrorListener? = null

    /**
     * Written only by initialize. The deferred-link listener gets its config through the lambda
     * capture, not through this field.
     */
    private var config: AttributionConfig? = null

    // 已处理的归因信息
    private var attributionLinkTarget: String? = null

    // 延迟 Deeplink 目标，准备好消费后再使用
    private var deferredLinkTarget: String? = null

    /**
     * Full URI string of the latest direct, deferred or resolved link. It is set even when the URI
     * has no target parameter, and it is cleared together with attributionLinkTarget whenever a
     * target is consumed.
     */
    private var attributionLink: String? = null

    /**
     * Only stored and returned here; tryConsumeAttributionLink calls its own onConsumed argument,
     * not this field.
     */
    private var consumedCallback: TargetHandler? = null

    // Deeplink 回调（用于通知调用者链接已更新）
    private var deepLinkCallback: ((String?) -> Unit)? = null

    // 是否已准备好消费
    private var readyToConsume = false

    // 归因监听器
    private var attributionListener: AttributionListener? = null

    // 最后一次归因数据
    private var lastAttribution: AttributionData? = null

    /**
     * Kept in registration order. Each consuming method stops at the first interceptor whose
     * canHandle accepts the target, so earlier registrations take priority.
     */
    private val handlers = mutableListOf<LinkInterceptor>()

    /**
     * The config is stored before the try block, so it stays set even if SDK setup throws. Only an
     * errorHandler registered before this call hears about a failed setup.
     */
    override fun initialize(context: Context, config: AttributionConfig) {
        this.config = config
        AttributionLogger.debug("=== Adjust SDK Initialization ===")
        AttributionLogger.debug("App Token: %s", config.appToken)
        AttributionLogger.debug("Environment: %s", if (config.sandbox) "SANDBOX" else "PRODUCTION")

        try {
            // The sandbox flag alone chooses between the SDK's sandbox and production environment
            // constants.
            val environment = if (config.sandbox) {
                AdjustConfig.ENVIRONMENT_SANDBOX
            } else {
                AdjustConfig.ENVIRONMENT_PRODUCTION
            }
            val adjustConfig =
                AdjustConfig(context, config.appToken, environment)
            adjustConfig.setLogLevel(toAdjustLogLevel(config.logLevel))
            // Both listeners are set on the AdjustConfig object before initSdk receives it, which
            // is how they get attached to the running SDK.
            attachDeferredListener(adjustConfig, config)
            attachAttributionListener(adjustConfig)
            Adjust.initSdk(adjustConfig)
            // Registers a new callbacks instance on every call, so calling initialize twice
            // forwards each resume and pause twice.
            registerLifecycleCallbacks(context)
            AttributionLogger.debug("Adjust SDK initialized successfully")

            Adjust.getAdid(AdidReadListener())
        } catch (e: Exception) {
            AttributionLogger.errorWithThrowable(e, "Adjust SDK initialization failed, app will continue normally")
            errorHandler?.onError(
                AttributionError(
                    1001,
                    "Adjust SDK initialization failed"
                ),
                e
            )
        }
    }

    /**
     * Only a switch to ready that finds a stored deferred target moves it. For example, a deferred
     * link with target=promo that arrives while not ready is stored in deferredLinkTarget;
     * setReady(true) then moves "promo" into the pending slot. setReady(false) leaves any pending
     * target as it is.
     */
    override fun setReady(ready: Boolean) {
        readyToConsume = ready
        AttributionLogger.debug("Set ready to consume: %s", ready)

        if (ready && deferredLinkTarget != null) {
            AttributionLogger.debug("Ready to consume and deferred link exists, moving to _attributionLinkTarget")
            attributionLinkTarget = deferredLinkTarget
            deferredLinkTarget = null
        }
    }

    /**
     * Disables the SDK through Adjust.disable(); flush() re-enables it with Adjust.enable().
     */
    override fun resume() {
        // 禁用 Adjust SDK
        Adjust.disable()
        AttributionLogger.debug("Adjust SDK disabled")
    }

    /**
     * Puts the SDK into offline mode; stop() switches it back online.
     */
    override fun start() {
        // 切换到离线模式
        Adjust.switchToOfflineMode()
        AttributionLogger.debug("Adjust SDK switched to offline mode")
    }

    override fun flush() {
        // 启用 Adjust SDK
        Adjust.enable()
        AttributionLogger.debug("Adjust SDK enabled")
    }

    override fun stop() {
        // 切换回在线模式
        Adjust.switchBackToOnlineMode()
        AttributionLogger.debug("Adjust SDK switched back to online mode")
    }

    /**
     * Returns null when nothing is pending. Otherwise needNavigate is the return value of the
     * first matching interceptor's handleDeepLinkFallback, or false when no interceptor matches.
     * Both link fields are cleared in either case, so the same target is never returned twice.
     */
    override fun getAttributionData(context: Context): AttributionLinkResult? {
        val target = attributionLinkTarget ?: return null
        val link = attributionLink
        // 查找并执行处理器
        var switchModel = false
        for (handler in handlers) {
            if (handler.canHandle(target)) {
                switchModel = handler.handleDeepLinkFallback(
                    context,
                    target,
                    link
                )
                break
            }
        }

        attributionLinkTarget = null
        attributionLink = null
        return AttributionLinkResult(switchModel, target, link)
    }

    /**
     * Consumes the pending target the same way as getAttributionData, but discards the
     * interceptor's boolean and returns the consumed target string, or null when nothing was
     * pending.
     */
    override fun getAdid(context: Context): String? {
        val target = attributionLinkTarget ?: return null
        val link = attributionLink

        for (handler in handlers) { // 查找并执行处理器
            if (handler.canHandle(target)) {
                handler.handleDeepLinkFallback(
                    context,
                    target,
                    link
                )
                break
            }
        }

        attributionLinkTarget = null
        attributionLink = null
        return target
    }

    /**
     * Consumes the pending target like getAttributionData but returns only the boolean. canHandle
     * runs twice per interceptor, once for the log and once for the decision, so it should return
     * the same answer both times.
     */
    override fun isEnabled(context: Context): Boolean {
        // 获取 target
        AttributionLogger.debug(
            "tryConsumeAttributionLink: _attributionLinkTarget=%s, handlers=%d",
            attributionLinkTarget,
            handlers.size
        )
        val target = attributionLinkTarget
        if (target == null) {
            AttributionLogger.warn("tryConsumeAttributionLink: _attributionLinkTarget is null, returning false")
            return false
        }
        val link = attributionLink
        var switchModel = false
        // 查找并执行处理器
        for (handler in handlers) {
            AttributionLogger.debug(
                "tryConsumeAttributionLink: checking handler=%s, canHandle=%s",
                handler.javaClass.simpleName,
                handler.canHandle(target)
            )
            if (handler.canHandle(target)) {
                switchModel = handler.handleDeepLinkFallback(
                    context,
                    target,
                    link
                )
                AttributionLogger.debug("tryConsumeAttributionLink: handler.handle() returned %s", switchModel)

                // Clearing before the return keeps a later call from handling the same target
                // again.
                attributionLinkTarget = null
                attributionLink = null
                return switchModel
            }
        }
        AttributionLogger.warn("tryConsumeAttributionLink: no handler can handle target=%s", target)

        // A target that no interceptor accepts is also dropped, not kept for handlers registered
        // later.
        attributionLinkTarget = null
        attributionLink = null
        return false
    }

    /**
     * The duplicate check uses equals, so the same interceptor registered twice appears only once.
     */
    override fun addAttributionHandler(handler: LinkInterceptor) {
        if (!handlers.contains(handler)) {
            handlers.add(handler)
        }
    }

    override fun removeAttributionHandler(handler: LinkInterceptor) {
        handlers.remove(handler)
    }

    override fun getLinkHandler(): UriHandler? {
        return handler
    }

    override fun addLinkHandler(handler: UriHandler) {
        this.handler = handler
    }

    override fun getAttributionLink(): String? {
        return attributionLink
    }

    /**
     * Moves a stored deferred target into the pending slot whether or not readyToConsume is set,
     * overwriting any pending target, and returns it. It returns null and changes nothing when no
     * deferred target is stored.
     */
    override fun getAdjustId(): String? {
        val deferred = deferredLinkTarget
        if (deferred != null) {
            AttributionLogger.debug("Consuming deferred deep link target: %s", deferred)
            attributionLinkTarget = deferred
            deferredLinkTarget = null
        }
        return deferred
    }

    override fun getConsumedListener(): TargetHandler? {
        return consumedCallback
    }

    override fun setConsumedCallback(callback: TargetHandler?) {
        consumedCallback = callback
    }

    override fun setOnLinkListener(listener: AttributionListener?) {
        attributionListener = listener
    }

    override fun setErrorHandler(handler: ErrorListener) {
        errorHandler = handler
    }

    override fun getErrorHandler(): ErrorListener? {
        return errorHandler
    }

    override fun getAttributionWithTimeout(
        context: Context,
        timeoutMs: Long,
        callback: (AttributionData?) -> Unit
    ) {
        try {
            // Only exceptions thrown by this call itself lead to callback(null); the SDK's own
            // result reaches the callback through onAttributionWithTimeout.
            Adjust.getAttributionWithTimeout(context, timeoutMs) { attribution ->
                onAttributionWithTimeout(
                    timeoutMs,
                    callback,
                    attribution
                )
            }
        } catch (e: Exception) {
            AttributionLogger.errorWithThrowable(e, "Failed to get attribution")
            callback.invoke(null)
        }
    }

    override fun requestAdid(callback: (String?) -> Unit) {
        try {
            // Same pattern: the SDK result goes through deliverAdid, and a synchronous exception
            // yields null.
            Adjust.getAdid { adid -> deliverAdid(callback, adid) }
        } catch (e: Exception) {
            AttributionLogger.errorWithThrowable(e, "Failed to get ADID")
            callback.invoke(null)
        }
    }

    override fun readDeepLink(context: Context, callback: (String?) -> Unit) {
        try {
            // Despite the method's name, the callback receives the Google advertising ID from the
            // SDK, or null if the call throws.
            Adjust.getGoogleAdId(context) { googleAdId -> deliverGoogleAdId(callback, googleAdId) }
        } catch (e: Exception) {
            AttributionLogger.errorWithThrowable(e, "Failed to get Google AdId")
            callback.invoke(null)
        }
    }

    /**
     * Each call builds a new AdjustEvent from the token. Unlike initialize, a failure here goes to
     * errorHandler.onFailure.
     */
    override fun trackEvent(eventToken: String) {
        AttributionLogger.debug("Tracking event: %s", eventToken)
        try {
            val event = AdjustEvent(eventToken)
            Adjust.trackEvent(event)
            AttributionLogger.debug("Event tracked successfully: %s", eventToken)
        } catch (e: Exception) {
            AttributionLogger.errorWithThrowable(e, "Failed to track event: %s", eventToken)
            errorHandler?.onFailure(
                AttributionError(
                    2001,
                    "Failed to track event: $eventToken"
                ),
                e
            )
        }
    }

    /**
     * The order matters. handleDirectLink first replaces the pending target with the Intent's
     * target; if the Intent has data but no target parameter, the pending target becomes null and
     * nothing is consumed. With a null Intent or no data, a target left by an earlier deferred
     * link is consumed instead. onConsumed runs only when an interceptor reported needNavigate as
     * true.
     */
    override fun tryConsumeAttributionLink(
        context: Context,
        intent: Intent?,
        onConsumed: TargetHandler?
    ) {
        // 设置直接链接
        handleDirectLink(context, intent)
        AttributionLogger.debug(
            "handleAndConsumeDirectLink: target=%s, onConsumed=%s",
            attributionLinkTarget,
            onConsumed
        )
        // 尝试消费归因链接，并检查是否需要导航
        val result = getAttributionData(context)
        AttributionLogger.debug("tryConsumeAttributionLinkWithResult: result=%s, needNavigate=%s", result, result?.needNavigate)
        if (result != null && result.needNavigate) {
            // 需要导航：调用回调
            AttributionLogger.debug(
                "Calling onConsumed callback with target=%s, deepLink=%s",
                result.target,
                result.deepLink
            )
            onConsumed?.handle(context, result.target, result.deepLink)
        } else {
            AttributionLogger.warn("NOT calling callback: result=%s, needNavigate=%s", result, result?.needNavigate)
        }
    }

    private fun deliverAdid(callback: (String?) -> Unit, adid: String?) {
        AttributionLogger.debug("Got ADID: %s", adid)
        callback.invoke(adid)
    }

    private fun deliverGoogleAdId(callback: (String?) -> Unit, googleAdId: String?) {
        AttributionLogger.debug("Got Google AdId: %s", googleAdId)
        callback.invoke(googleAdId)
    }

    private fun onAttributionWithTimeout(
        timeoutMs: Long,
        callback: (AttributionData?) -> Unit,
        attribution: AdjustAttribution?
    ) {
        // A null attribution is passed on as null; timeoutMs appears only in the log.
        val data = if (attribution != null) toAttributionData(attribution) else null
        AttributionLogger.debug(
            "Got attribution: network=%s, campaign=%s, timeout=%dms",
            data?.network,
            data?.campaign,
            timeoutMs
        )
        callback.invoke(data)
    }

    /**
     * Returns false on every path. The link string is stored even without a target, and
     * config.onDeferredLink is called only when a target parameter was found.
     */
    private fun onDeferredAttributionLink(config: AttributionConfig, uri: Uri?): Boolean {
        AttributionLogger.debug("=== Deferred Attribution Link Callback ===")
        AttributionLogger.debug("Attribution link URI: %s", uri)
        if (uri == null) {
            return false
        }
        this.attributionLink = uri.toString()
        val target = extractTarget(uri)
        if (target != null) {
            AttributionLogger.debug("Deferred attribution link target: %s", target)
            for (handler in handlers) {
                if (handler.canHandle(target)) {
                    // This result is only logged. Whether to navigate is decided later, when the
                    // target is consumed.
                    val switchModel = handler.canHandleFallback(target)
                    AttributionLogger.debug(
                        "Deferred link switchModel: handler=%s, switched=%s",
                        handler.javaClass.simpleName,
                        switchModel
                    )
                    break
                }
            }
            // Before setReady(true), the target waits in deferredLinkTarget so that no consuming
            // method can pick it up early.
            if (readyToConsume) {
                this.attributionLinkTarget = target
                AttributionLogger.debug("Deferred link ready to consume, moved to _attributionLinkTarget")
            } else {
                this.deferredLinkTarget = target
                AttributionLogger.debug("Stored deferred deep link target for later processing")
            }
            config.onDeferredLink?.invoke(uri)
            return false
        }
        return false
    }

    /**
     * A null resolution keeps the previous link. The callback is one-shot: it receives the current
     * attributionLink and is then cleared.
     */
    private fun onDeepLinkResolved(resolvedUri: String?) {
        AttributionLogger.debug("Resolved deep link: %s", resolvedUri)
        if (resolvedUri != null) {
            attributionLink = resolvedUri
            AttributionLogger.debug("Updated attribution link URI to resolved link")
        }
        deepLinkCallback?.invoke(attributionLink)
        deepLinkCallback = null
    }

    private fun handleAttributionChanged(attribution: AdjustAttribution) {
        AttributionLogger.debug("=== Attribution Changed Callback ===")
        val data = toAttributionData(attribution)
        // lastAttribution is written only here and is not read elsewhere in this class.
        this.lastAttribution = data
        AttributionLogger.debug(
            "Attribution: network=%s, campaign=%s, adgroup=%s, trackerName=%s",
            data.network,
            data.campaign,
            data.adgroup,
            data.trackerName
        )
        attributionListener?.onAttributionChanged(data)
    }

    private fun attachDeferredListener(config: AdjustConfig, attributionConfig: AttributionConfig) {
        // The lambda captures the AttributionConfig that initialize was given, so onDeferredLink
        // comes from that config.
        config.setOnDeferredDeeplinkResponseListener { uri -> onDeferredAttributionLink(attributionConfig, uri) }
    }

    private fun attachAttributionListener(config: AdjustConfig) {
        config.setOnAttributionChangedListener { attribution -> handleAttributionChanged(attribution) }
    }

    companion object {
        @JvmStatic
        fun logAdid(adid: String?) {
            AttributionLogger.debug("Adid is $adid")
        }
    }

    fun registerLifecycleCallbacks(context: Context) {
        // The safe cast means no lifecycle callbacks are registered when the application context
        // is not an Application, and then Adjust.onResume/onPause are never forwarded.
        val app: Application? = context.applicationContext as? Application
        app?.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
    }

    /**
     * 设置 Deeplink 回调
     */
    fun setDeepLinkCallback(callback: ((String?) -> Unit)?) {
        // onDeepLinkResolved invokes this callback once and then clears it, so it must be set
        // again before each direct link it should observe.
        this.deepLinkCallback = callback
    }

    /**
     * Copies each field of the SDK attribution into AttributionData one for one, with no
     * transformation.
     */
    private fun toAttributionData(attribution: AdjustAttribution): AttributionData {
        return AttributionData(
            trackerToken = attribution.trackerToken,
            trackerName = attribution.trackerName,
            network = attribution.network,
            campaign = attribution.campaign,
            adgroup = attribution.adgroup,
            creative = attribution.creative,
            clickLabel = attribution.clickLabel,
            fbInstallReferrer = attribution.fbInstallReferrer,
            jsonResponse = attribution.jsonResponse
        )
    }

    private fun toAdjustLogLevel(level: com.talmevia.coreinstallattribution.config.LogLevel): LogLevel {
        // The when is exhaustive over the config enum, so adding a constant there stops
        // compilation until a mapping is added. Each level maps to the SDK level of the same name.
        return when (level) {
            com.talmevia.coreinstallattribution.config.LogLevel.VERBOSE -> LogLevel.VERBOSE
            com.talmevia.coreinstallattribution.config.LogLevel.DEBUG -> LogLevel.DEBUG
            com.talmevia.coreinstallattribution.config.LogLevel.INFO -> LogLevel.INFO
            com.talmevia.coreinstallattribution.config.LogLevel.WARN -> LogLevel.WARN
            com.talmevia.coreinstallattribution.config.LogLevel.ERROR -> LogLevel.ERROR
            com.talmevia.coreinstallattribution.config.LogLevel.ASSERT -> LogLevel.ASSERT
        }
    }



    fun extractTarget(uri: Uri): String? {
        val target = uri.getQueryParameter("target")
        AttributionLogger.debug("Parsed target parameter: %s", target)
        return target
    }

    /**
     * Sets the pending target unconditionally, to the parsed value or to null, so a direct link
     * replaces any target promoted earlier. The resolved link arrives later through
     * onDeepLinkResolved and may overwrite attributionLink again.
     */
    override fun handleDirectLink(context: Context, intent: Intent?) {
        AttributionLogger.debug("=== Handle Direct Attribution Link ===")
        val data = intent?.data
        if (data != null) {
            AttributionLogger.debug("Direct attribution link URI: %s", data.toString())
            AttributionLogger.debug("Scheme: %s, Host: %s", data.scheme, data.host)
            // 保存直接链接
            this.attributionLink = data.toString()

            // 解析并记录所有参数
            val parameterNames = data.queryParameterNames
            // The null check guards the loop, which logs every query parameter.
            if (parameterNames != null) {
                for (name in parameterNames) {
                    val value = data.getQueryParameter(name)
                    AttributionLogger.debug("Param: %s = %s", name, value)
                }
            }

            // 解析 target 参数
            val target = extractTarget(data)
            if (target != null) {
                this.attributionLinkTarget = target
                AttributionLogger.debug("Saved direct attribution link target: %s", target)
            } else {
                this.attributionLinkTarget = null
                AttributionLogger.debug("Cleared attribution link target")
            }

            // 创建 AdjustDeeplink
            val deeplink = AdjustDeeplink(data)

            // Adjust SDK 处理需要获取 referrer
            val activity = context as? Activity
            // A referrer is attached only when the context is an Activity that reports one.
            if (activity != null) {
                val referrer = activity.referrer
                if (referrer != null) {
                    deeplink.referrer = referrer
                    AttributionLogger.debug("Set deeplink referrer: %s", referrer)
                }
            }

            // 处理并解析 deeplink（用于更新归因数据）
            Adjust.processAndResolveDeeplink(
                deeplink,
                context
            ) { resolvedUrl -> onDeepLinkResolved(resolvedUrl) }

            AttributionLogger.debug("Processed attribution link for reattribution")
        } else {
            AttributionLogger.debug("No attribution link data in intent")
        }
    }

    /**
     * Activity 生命周期回调，用于 Adjust SDK
     */
    internal class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // 不需要
        }

        override fun onActivityStarted(activity: Activity) {
            // 不需要
        }

        /**
         * Resume and pause are the only lifecycle events forwarded to the SDK; the other overrides
         * do nothing.
         */
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
            // 不需要
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            // 不需要
        }

        override fun onActivityDestroyed(activity: Activity) {
            // 不需要
        }
    }
}
