package analytics.scope

import analytics.firebase.analyticsInstance
import analytics.firebase.lock
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Temporarily swaps the global [analyticsInstance] for the duration of [block] and restores the
 * previous instance afterwards. Scopes are serialized on a shared [lock].
 */
fun withAnalytics(analytics: FirebaseAnalytics, block: () -> Unit) {
    // One lock is shared by every scope, so nested or concurrent scopes run one at a time.
    synchronized(lock) {
        val previous = analyticsInstance
        analyticsInstance = analytics
        try {
            block()
        } finally {
            // Restoring in finally means an exception from block still puts the previous instance
            // back.
            analyticsInstance = previous
        }
    }
}
