package app.reflect

import kb.c_2
import kb.f_2
import kb.k_2
import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor

@Suppress("UNCHECKED_CAST")
fun <R : Any?> c_2<*>.getDeclaredProperties(): Collection<k_2<R>> {
    // Keeps only members that are not extensions and are k_2. The cast is unchecked, so R is not
    // verified.
    return (this as KClassImpl<*>).e0().value.g()
        .filter { it.isNotExtension() && it is k_2<*> } as Collection<k_2<R>>
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> c_2<T>.findPrimaryConstructor(): f_2<T>? {
    // Returns the first constructor matching the check, or null when none does.
    return (this as KClassImpl<*>).d0().find {
        ((it as KFunctionImpl).N() as ConstructorDescriptor).J()
    } as f_2<T>?
}

// A callable is an extension when its descriptor has an extension receiver.
private fun KCallableImpl<*>.isExtension(): Boolean = N().v0() != null

private fun KCallableImpl<*>.isNotExtension(): Boolean = !isExtension()
