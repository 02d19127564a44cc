/*
 * Maps Kotlin reflection objects to their Java members through the reflection implementation
 * classes. Each lookup returns null when the receiver is not an implementation instance or its
 * caller's member is of another kind. Accessor methods come from javaMethod on the getter or
 * setter, and constructorOf reads the same caller member as javaMethod but casts it to
 * Constructor.
 */
package app.reflection

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.computeJavaType
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl

internal val KFunction.constructorOf: Constructor<*>?
    get() {
        val createdFromMethod = this.asKCallableImpl()?.caller?.member

        return createdFromMethod as? Constructor<*>
    }

internal val KProperty.javaField: Field?
    get() = this.asKPropertyImpl()?.javaField

internal val KProperty.getterMethod: Method?
    get() = getter.javaMethod

internal val KFunction.javaMethod: Method?
    get() {
        val createdFromMethod = this.asKCallableImpl()?.caller?.member

        return createdFromMethod as? Method
    }

val KMutableProperty.setterMethod: Method? get() = setter.javaMethod

/**
 * Uses the cached javaType of the implementation, computing one only when it is null; any other
 * KType implementation fails the cast.
 */
fun KType.getJavaType(): Type {
    return (this as KTypeImpl).javaType ?: computeJavaType()
}
