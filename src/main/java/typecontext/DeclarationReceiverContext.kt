/*
 * Receiver context for a callable declaration. It keeps the descriptor public, exposes the given
 * receiver as its parent and passes type and typeProvider to ReceiverContext.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue

class DeclarationReceiverContext(
    val declarationDescriptor: CallableDescriptor,
    type: KotlinType,
    private val parentContext: ReceiverValue?,
    typeProvider: TypeProvider?
) : ReceiverContext(type, typeProvider), ContextProvider {

    override fun getParentContext(): ReceiverValue? = parentContext

    override fun toString() = "Cxt { $declarationDescriptor }"
}
