/*
 * Refers to a class by its descriptor, exposing the descriptor's default type and a parent
 * reference that falls back to the reference itself.
 */
package reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeRef(
    final override val classDescriptor: ClassDescriptor,
    parent: ClassTypeRef?
) : TypeContext,ClassifierContext {
    override val type: SimpleType
        get() = classDescriptor.defaultType

    // Without a given parent the reference is its own parent
    val parent: ClassTypeRef = parent ?: this

    val descriptor: ClassDescriptor = classDescriptor

    override fun toString(): String {
        return "Class{${type}}"
    }

    /**
     * Hashing and equality use only the class descriptor, so two references to one class are equal
     * even with different parents.
     */
    override fun hashCode() = classDescriptor.hashCode()

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassTypeRef)?.classDescriptor
    }
}
