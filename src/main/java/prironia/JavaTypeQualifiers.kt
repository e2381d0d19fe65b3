package prironia

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

/**
 * Enhancement result for a type including nullable info.
 * This is basically a tuple
 *
 * @param nullability nullability annotation. Could be `null` if there is no information.
 * @param mutability mutability annotation. Could be `null` if there is no information.
 * @param definitelyNotNull Flag whether type is definitely not null.
 * @param isNullabilityQualifierForWarning Flag whether type's nullability annotation is actually for a warning.
 */
data class JavaTypeQualifiers(
    val nullability: NullabilityQualifier?,
    val mutability: MutabilityQualifier?,
    val definitelyNotNull: Boolean,
    val isNullabilityQualifierForWarning: Boolean = false
) {
    companion object {
        /**
         * Shared qualifiers for "no information": no nullability or mutability, not definitely
         * non-null, and not warning-only. Being a data class, instances equal to it compare equal.
         */
        val Default = JavaTypeQualifiers(null, null, false, false)
    }
}
