/*
 * Opt-in requirement: using marked declarations without opting in is an error.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
annotation class ErrorOptInMarker
