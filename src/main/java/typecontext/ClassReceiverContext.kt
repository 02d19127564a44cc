/*
 * Receiver context for a class. It holds the class descriptor, exposes the given receiver as its
 * parent and passes type and typeProvider to ReceiverContext.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

class ClassReceiverContext(
    private val classDescriptor: ClassDescriptor,
    type: KotlinType,
    private val parentContext: ReceiverValue?,
    typeProvider: TypeProvider?
) : ReceiverContext(type, typeProvider), ContextProvider {

    override fun getParentContext(): ReceiverValue? = parentContext

    override fun toString() = "${type}: Ctx { $classDescriptor }"

}
