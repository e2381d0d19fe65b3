/*
 * Lazily creates one FirebaseAnalytics instance from the default FirebaseApp context and caches it
 * for the Firebase.analytics extension. Creation uses double-checked locking on the shared lock
 * object, and the cached field is volatile. setFirebaseAnalyticsInstance can replace or clear that
 * cache. The deprecated inline helpers build a parameter Bundle from a builder lambda before
 * handing it to the instance.
 */
package analytics.firebase

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

internal val lock = Any()

@Volatile
internal var analyticsInstance: FirebaseAnalytics? = null

internal val FirebaseAnalyticsInstance: FirebaseAnalytics?
	get() = analyticsInstance

/**
 * Returns the FirebaseAnalytics singleton instance.
 */
public val com.google.firebase.ktx.Firebase.analytics: FirebaseAnalytics
	get() = analyticsInstance ?: synchronized(lock) {
		// The second null check inside the lock stops two threads that both saw null from each
		// creating and storing an instance.
		analyticsInstance ?: FirebaseAnalytics
			.getInstance(FirebaseApp.getInstance().applicationContext)
			.also { analyticsInstance = it }
	}

/** Sets default parameter values for the current Firebase app instance. */
@Deprecated(
	message =
		"Migrate to use the KTX API from the main module: https://firebase.google" +
			".com/docs/android/kotlin-migration.",
)
public inline fun FirebaseAnalytics.setDefaultParameters(crossinline block: ParametersBuilder.() -> Unit) {
	setDefaultEventParameters(ParametersBuilder().apply(block).build())
}

/** Logs an app event. */
@Deprecated(
	message =
		"Migrate to use the KTX API from the main module: https://firebase.google.com/docs/android/kotlin-migration.",
)
public inline fun FirebaseAnalytics.logEventWithBuilder(name: String, crossinline block: EventBuilder.() -> Unit) {
	logEvent(name, EventBuilder().apply(block).bundle)
}

/**
 * Passing null clears the cache, so the next read of Firebase.analytics builds a fresh instance.
 */
public fun setFirebaseAnalyticsInstance(firebaseAnalytics: FirebaseAnalytics?) {
	analyticsInstance = firebaseAnalytics
}
