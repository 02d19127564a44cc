package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor

@Suppress("UNCHECKED_CAST")
fun <R : Any?> KClass<*>.getDeclaredProperties(): Collection<KProperty1<*, R>> {
    // Keeps only members that are not extensions and are KProperty1. The cast is unchecked, so R is not
    // verified.
    return (this as KClassImpl<*>).e0().value.g()
        .filter { it.isNotExtension() && it is KProperty1<*, *> } as Collection<KProperty1<*, R>>
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.findPrimaryConstructor(): KFunction<T>? {
    // Returns the first constructor matching the check, or null when none does.
    return (this as KClassImpl<*>).d0().find {
        ((it as KFunctionImpl).N() as ConstructorDescriptor).J()
    } as KFunction<T>?
}

// A callable is an extension when its descriptor has an extension receiver.
private fun KCallableImpl<*>.isExtension(): Boolean = N().v0() != null

private fun KCallableImpl<*>.isNotExtension(): Boolean = !isExtension()
