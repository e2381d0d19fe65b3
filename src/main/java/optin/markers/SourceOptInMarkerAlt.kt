/*
 * Same shape as SourceOptInMarker: documented, source-retained, no opt-in requirement.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOptInMarkerAlt
