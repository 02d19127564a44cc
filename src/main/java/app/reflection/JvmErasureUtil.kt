/*
 * Computes the JVM erasure of a classifier or type as a KClass. A class is its own erasure; a type
 * parameter erases through its upper bounds, recursing when a bound is itself a type parameter.
 * Any other classifier, or a type whose classifier cannot be found, throws.
 */
package app.reflection

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

fun KClassifier.calculateErasure(): KClass<*> {
    if (this is KClass<*>) return this
    if (this !is KTypeParameter) throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

    // Prefers a bound declared as a class, skipping interfaces and annotation classes; e.g. bounds
    // Comparable<T> and Number give Number.
    val firstClassUpperBound = upperBounds
        .firstOrNull { upperBound ->
            val descriptor = (upperBound as KTypeImpl).type.constructor.declarationDescriptor
            descriptor is kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
                    && descriptor.kind != ClassKind.INTERFACE
                    && descriptor.kind != ClassKind.ANNOTATION_CLASS
        }

    // Without a class bound the first bound is used, and Any when there are no bounds at all.
    return firstClassUpperBound?.calculateTypeErasure() ?: upperBounds.firstOrNull()?.calculateTypeErasure() ?: Any::class
}

fun KType.calculateTypeErasure(): KClass<*> {
    // Throws when f() yields null.
    val classifier = f() ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    return classifier.calculateErasure()
}
