/*
 * Wraps a Kotlin class descriptor as a type and classifier provider whose type is the descriptor's
 * default type.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassDescriptorContext(classDescriptor: ClassDescriptor, outerContext: ClassDescriptorContext?) : TypeProvider, ClassifierProvider {

    final override val classDescriptor: ClassDescriptor = classDescriptor

    /**
     * A context with no enclosing context is its own outer.
     */
    private val outer = outerContext ?: this
    private val originalDescriptor: ClassDescriptor = classDescriptor

    override val type: SimpleType
        get() = classDescriptor.defaultType

    /**
     * Equality and hashing use only the descriptor, so two contexts for the same class match.
     */
    override fun equals(other: Any?) = classDescriptor == (other as? ClassDescriptorContext)?.classDescriptor

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString() = "Class{${type}}"

}
