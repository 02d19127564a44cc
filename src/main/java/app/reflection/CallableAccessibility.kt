/*
 * Reads and sets the JVM accessible flag on every Java member behind a Kotlin callable, using the
 * helper extensions from CallableReflectionUtil. Properties cover the backing field, getter and,
 * if mutable, setter; accessors cover the owning property's field and their own method; functions
 * cover their method, the default caller's member and a constructor. applyAccessible follows the
 * same branch structure as isAccessible. Both throw UnsupportedOperationException for any other
 * callable kind.
 */
package app.reflection

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl

/**
 * Returns false at the first present member that is not accessible; null members are skipped, so a
 * callable with no Java members at all yields true.
 */
internal fun kotlin.reflect.KCallable<*>.isAccessible(): Boolean {
    // Branch order matters: KMutableProperty is tested before KProperty so its setter is checked too. An object
    // matching both would otherwise stop at the KProperty branch.
    if (this is KMutableProperty) {
        val property = this as KProperty

        val backingJavaField = property.javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = property.getterMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false

        // setterMethod here resolves on the receiver, the KMutableProperty, not on the KProperty
        // cast above.
        val setterMethod = setterMethod
        if (setterMethod != null && !setterMethod.isAccessible) return false
    } else if (this is KProperty) {
        val backingJavaField = this.javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = this.getterMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false
    } else if (this is KProperty.Getter<*>) {
        val backingJavaField = this.property.javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = (this as KFunction).javaMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false
    } else if (this is KMutableProperty.Setter<*>) {
        val backingJavaField = this.property.javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = (this as KFunction).javaMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false
    } else if (this is KFunction) {
        val javaMethod = javaMethod
        if (javaMethod != null && !javaMethod.isAccessible) return false

        // The default caller's member counts only when it is an AccessibleObject; other kinds are
        // skipped.
        val createdFromMethod = this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject
        if (createdFromMethod != null && !createdFromMethod.isAccessible) return false

        // A function backed by a constructor also needs that Constructor accessible.
        val javaField = this.constructorOf
        if (javaField != null && !javaField.isAccessible) return false
    } else {
        throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }

    return true
}

@JvmName("applyAccessible")
fun kotlin.reflect.KCallable<*>.applyAccessible(accessible: Boolean) {
    if (this is KMutableProperty) {
        val property = this as KProperty

        // Each flag is set only where the member exists; null members are skipped by the safe
        // calls.
        property.javaField?.isAccessible = accessible
        property.getterMethod?.isAccessible = accessible
        setterMethod?.isAccessible = accessible
    } else if (this is KProperty) {
        this.javaField?.isAccessible = accessible
        this.getterMethod?.isAccessible = accessible
    } else if (this is KProperty.Getter<*>) {
        this.property.javaField?.isAccessible = accessible
        (this as KFunction).javaMethod?.isAccessible = accessible
    } else if (this is KMutableProperty.Setter<*>) {
        this.property.javaField?.isAccessible = accessible
        (this as KFunction).javaMethod?.isAccessible = accessible
    } else if (this is KFunction) {
        // The method and constructor lookups read the same caller member, so at most one of them
        // is non-null for a given function.
        this.javaMethod?.isAccessible = accessible
        (this.asKCallableImpl()?.defaultCaller?.member as? AccessibleObject)?.isAccessible = true
        this.constructorOf?.isAccessible = accessible
    } else {
        throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }
}
