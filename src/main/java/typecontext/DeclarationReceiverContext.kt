package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.types.B_2
import zb.e_2

class DeclarationReceiverContext(
    val declarationDescriptor: a_2,
    type: B_2,
    private val parentContext: e_2?,
    typeProvider: TypeProvider?
) : ReceiverContext(type, typeProvider), ContextProvider {

    /**
     * Null at the outermost context.
     */
    override fun getParentContext(): e_2? = parentContext

    /**
     * The type is left out here, unlike ClassReceiverContext.
     */
    override fun toString() = "Cxt { $declarationDescriptor }"
}
