/*
 * An AnnotationFilter that reports itself non-empty yet iterates nothing, and returns
 * MatchedAnnotation only for a lookup of exactly fqNameToMatch, otherwise null.
 */
package prironia

import annotations.AnnotationFilter
import annotations.AnnotationItem
import kotlin.reflect.jvm.internal.impl.name.FqName

class FqNameMatchingFilter(val fqNameToMatch: FqName) : AnnotationFilter {
    override fun isEmpty(): Boolean = false

    override fun iterator(): Iterator<AnnotationItem> = emptyList<AnnotationItem>().iterator()

    override fun findAnnotation(fqName: FqName): MatchedAnnotation? {
        if (fqName == fqNameToMatch) return MatchedAnnotation
        return null
    }
}
