package annotation.marker

/**
 * Source-only marker for value parameters and fields.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class SourceOnlyMarkerB
