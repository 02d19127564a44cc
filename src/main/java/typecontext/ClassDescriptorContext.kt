package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.H_2

open class ClassDescriptorContext(classDescriptor: d_2, outerContext: ClassDescriptorContext?) : TypeProvider, ClassifierProvider {

    final override val classDescriptor: d_2 = classDescriptor

    /**
     * With no outer context this one is its own outer, so outer is never null.
     */
    private val outer = outerContext ?: this
    private val originalDescriptor: d_2 = classDescriptor

    /**
     * Read from the descriptor on every access.
     */
    override val type: H_2
        get() = classDescriptor.defaultType

    /**
     * Contexts with the same descriptor are equal even with different outers; hashCode matches
     * this.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorContext)?.classDescriptor

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString() = "Class{${type}}"

}
