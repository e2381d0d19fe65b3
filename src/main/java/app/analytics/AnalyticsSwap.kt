package app.analytics

import app.tracking.AnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsSwap {
    // Runs block with the shared analytics instance temporarily replaced, restoring the previous one afterwards.
    fun withAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
        // Holding the lock for the whole block stops a concurrent swap from interleaving and
        // restoring the wrong instance.
        synchronized(AnalyticsHolder.lock) {
            val original = AnalyticsHolder.current
            AnalyticsHolder.current = analytics
            try {
                block()
            } finally {
                AnalyticsHolder.current = original
            }
        }
    }
}
