package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.B_2
import zb.e_2

class ClassReceiverContext(
    private val classDescriptor: d_2,
    type: B_2,
    private val parentContext: e_2?,
    typeProvider: TypeProvider?
) : ReceiverContext(type, typeProvider), ContextProvider {

    /**
     * Null at the outermost context.
     */
    override fun getParentContext(): e_2? = parentContext

    /**
     * Renders as type followed by the class descriptor.
     */
    override fun toString() = "${type}: Ctx { $classDescriptor }"

}
