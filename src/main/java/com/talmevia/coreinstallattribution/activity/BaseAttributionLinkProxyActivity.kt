/*
 * Abstract activity with transparent bars that routes each incoming intent, from onCreate or
 * onNewIntent, through handleIntent. Intents without data go to the link handler. With data, a
 * running app asks AttributionSdk to consume the link and posts a 3-second timeout, while a
 * non-running app goes through handleDirectLink and the link handler. Every branch ends in finish,
 * the consuming one only when its callback or the timeout runs.
 */
package com.talmevia.coreinstallattribution.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import attribution2.AttributionSdk
import install.attribution.AttributionLogger

abstract class BaseAttributionLinkProxyActivity : AppCompatActivity() {

    /**
     * Main-looper handler, so the timeout runs on the UI thread and the same instance can remove
     * it.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    val timeoutMillis = 3_000L

    /**
     * Runs only if no consumed callback removed it first; it navigates through the consumed
     * listener just when stored data says needNavigate, and finishes even when no data is stored.
     */
    @JvmField
    val timeoutRunnable = Runnable {
        AttributionLogger.warn("Deeplink resolve timeout, consuming with default value")
        AttributionSdk.getAttributionData(this)?.let { result ->
            if (result.needNavigate) {
                AttributionSdk.getConsumedListener()?.handle(
                    this, result.target, result.deepLink
                )
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AttributionLogger.d("=== onCreate ===")
        AttributionLogger.d("Intent: %s", intent)
        AttributionLogger.d("Intent data: %s", intent?.data)
        AttributionLogger.d("Intent extras: %s", intent?.extras)

        // 设置状态栏和导航栏透明
        makeBarsTransparent()

        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        AttributionLogger.d("=== onNewIntent ===")
        AttributionLogger.d("Intent: %s", intent)
        AttributionLogger.d("Intent data: %s", intent?.data)
        AttributionLogger.d("Intent extras: %s", intent?.extras)
        // Without setIntent, handleIntent would keep reading the intent that first started the
        // activity.
        setIntent(intent)
        handleIntent()
    }

    fun handleIntent() {
        if (intent.data == null) {
            handleMissingData()
            return
        }

        if (isAppRunning()) {
            // APP 在运行，立即消费
            AttributionLogger.d("App is running, handling link immediately")

            // The activity stays open until this callback or the timeout posted next finishes it.
            AttributionSdk.tryConsumeAttributionLink(this, intent) { context, target, deepLink ->
                onAttributionConsumed(context, target, deepLink)
            }

            // 设置超时兜底
            mainHandler.postDelayed(timeoutRunnable, timeoutMillis)
        } else {
            // APP 未运行，跳转 Splash
            AttributionLogger.d("App is not running, navigating to SplashActivity")
            AttributionSdk.handleDirectLink(this, intent)
            // 交给 LinkHandler 处理后结束当前 Activity
            fallbackWhenNotRunning()
        }
    }

    /**
     * Removes the pending timeout so the link is not handled a second time, then passes it to the
     * consumed listener, if any, and finishes.
     */
    private fun onAttributionConsumed(context: Context, target: String?, deepLink: String?) {
        AttributionLogger.d("onConsumed callback invoked: target=%s, deepLink=%s", target, deepLink)
        // 取消超时兜底
        mainHandler.removeCallbacks(timeoutRunnable)

        val consumedListener = AttributionSdk.getConsumedListener()
        AttributionLogger.d("Business callback: %s", consumedListener)

        consumedListener?.handle(context, target, deepLink)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a timeout still pending so it cannot run against a destroyed activity.
        mainHandler.removeCallbacks(timeoutRunnable)
    }

    fun handleMissingData() {
        val handler = AttributionSdk.getLinkHandler()
        if (handler != null) {
            handler.handle(this, intent.data, intent.extras)
        } else {
            AttributionLogger.warn("No fallback handler configured")
        }
        finish()
    }

    fun isAppRunning(): Boolean {
        // A missing ready-state provider counts as not running, sending the link down the
        // handleDirectLink path.
        val isRunning = AttributionSdk.getReadyState()?.invoke() ?: false
        AttributionLogger.d("isAppRunning: %s", isRunning)
        return isRunning
    }

    fun fallbackWhenNotRunning() {
        // APP 未运行时，调用 LinkHandler 处理（跳转 Splash 等）
        val handler = AttributionSdk.getLinkHandler()
        if (handler != null) {
            handler.handle(this, intent.data, intent.extras)
        }
        finish()
    }

    /**
     * 设置状态栏和导航栏透明
     */
    open fun makeBarsTransparent() {
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }
}
