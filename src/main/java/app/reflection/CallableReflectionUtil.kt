package app.reflection

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kb.f_2
import kb.g_2
import kb.i_2
import kb.m_2
import kotlin.reflect.TypesJVMKt
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.r_2

/**
 * Reads the same value as javaMethod, so at most one of the two is non-null for a callable.
 */
internal val f_2.constructorOf: Constructor<*>?
    get() {
        val createdFromMethod = r_2.b(this)?.K()?.b()

        return createdFromMethod as? Constructor<*>
    }

internal val i_2.javaField: Field?
    get() = r_2.d(this)?.X()

internal val i_2.getterMethod: Method?
    get() = d().javaMethod

internal val f_2.javaMethod: Method?
    get() {
        val createdFromMethod = r_2.b(this)?.K()?.b()

        return createdFromMethod as? Method
    }

val g_2.setterMethod: Method? get() = l().javaMethod

fun m_2.getJavaType(): Type {
    // The cast throws ClassCastException for any type that is not a KTypeImpl.
    return (this as KTypeImpl).b() ?: TypesJVMKt.f(this)
}
