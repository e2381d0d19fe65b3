/*
 * Source-retained marker that is itself annotated with the error-level ErrorOptInMarker.
 */
package optin.markers

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@ErrorOptInMarker
annotation class ChainedSourceOptInMarker
