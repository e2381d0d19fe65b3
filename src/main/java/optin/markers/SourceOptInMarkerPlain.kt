/*
 * Documented, source-retained annotation with no RequiresOptIn level attached to it.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class SourceOptInMarkerPlain
