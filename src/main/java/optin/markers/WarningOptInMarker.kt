/*
 * Opt-in requirement: using marked declarations without opting in only raises a warning.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class WarningOptInMarker
