/*
 * Wraps a class descriptor as a named receiver context, passing the receiver type and optional
 * owner to ContextBase and keeping the descriptor for display.
 */
package reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassContext(
    val classDescriptor: ClassDescriptor,
    receiverType: KotlinType,
    override val name: Name?,
    owner: ContextOwner?
): ContextBase(receiverType,owner), ReceiverContext {

    override fun toString(): String {
        return "${type}: Ctx { $classDescriptor }";
    }
}
