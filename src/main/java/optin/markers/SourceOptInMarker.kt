/*
 * Documented annotation kept only in source; no opt-in requirement is attached.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOptInMarker
