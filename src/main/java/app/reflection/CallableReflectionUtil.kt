package app.reflection

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.TypesJVMKt
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.r_2

/**
 * Reads the same value as javaMethod, so at most one of the two is non-null for a callable.
 */
internal val KFunction.constructorOf: Constructor<*>?
    get() {
        val createdFromMethod = r_2.b(this)?.K()?.b()

        return createdFromMethod as? Constructor<*>
    }

internal val KProperty.javaField: Field?
    get() = r_2.d(this)?.X()

internal val KProperty.getterMethod: Method?
    get() = d().javaMethod

internal val KFunction.javaMethod: Method?
    get() {
        val createdFromMethod = r_2.b(this)?.K()?.b()

        return createdFromMethod as? Method
    }

val KMutableProperty.setterMethod: Method? get() = l().javaMethod

fun KType.getJavaType(): Type {
    // The cast throws ClassCastException for any type that is not a KTypeImpl.
    return (this as KTypeImpl).b() ?: TypesJVMKt.f(this)
}
