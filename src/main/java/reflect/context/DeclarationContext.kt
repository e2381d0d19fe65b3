/*
 * Wraps any declaration descriptor as a named receiver context, handing the receiver type and
 * optional owner to ContextBase; toString shows only the descriptor.
 */
package reflect.context

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: KotlinType,
    override val name: Name?,
    owner: ContextOwner?
) : ContextBase(receiverType, owner), ReceiverContext {

    override fun toString(): String {
        return "Cxt { $declarationDescriptor }";
    }
}
