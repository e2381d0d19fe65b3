package config

import android.net.Uri
import com.talmevia.coreinstallattribution.config.LogLevel

/**
 * Settings of the attribution SDK: the tracker app token, sandbox or production, log level, a hook for each
 * deferred link, and whether the app is started far enough for a link to be handled at once.
 */
data class AttributionConfig(
    val appToken: String,
    val sandbox: Boolean = false,
    val logLevel: LogLevel = LogLevel.INFO,
    val onDeferredLink: ((Uri) -> Unit)? = null,
    val isReady: (() -> Boolean)? = null,
)
