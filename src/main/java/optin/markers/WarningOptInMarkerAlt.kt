/*
 * Same warning-level opt-in requirement as WarningOptInMarker, as a separate marker.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class WarningOptInMarkerAlt
