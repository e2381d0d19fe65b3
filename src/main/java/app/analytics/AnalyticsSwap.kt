package app.analytics

import analytics.firebase.analyticsInstance
import analytics.firebase.lock
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsSwap {
    // Runs block with the shared analytics instance temporarily replaced, restoring the previous one afterwards.
    fun withAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
        // Holding the lock for the whole block stops a concurrent swap from interleaving and
        // restoring the wrong instance.
        synchronized(lock) {
            val original = analyticsInstance
            analyticsInstance = analytics
            try {
                block()
            } finally {
                analyticsInstance = original
            }
        }
    }
}
