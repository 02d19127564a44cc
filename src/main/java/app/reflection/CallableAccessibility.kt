package app.reflection

import java.lang.reflect.AccessibleObject
import kb.f_2
import kb.g_2
import kb.i_2
import kotlin.reflect.jvm.internal.r_2

/**
 * Returns false as soon as any present backing member is not accessible. Null members are skipped,
 * so a callable with none counts as accessible.
 */
internal fun kb.b_2.isAccessible(): Boolean {
    // Branch order matters: g_2 is tested before i_2 so its setter is checked too. An object
    // matching both would otherwise stop at the i_2 branch.
    if (this is g_2) {
        val property = this as i_2

        val backingJavaField = property.javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = property.getterMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false

        val setterMethod = setterMethod
        if (setterMethod != null && !setterMethod.isAccessible) return false
    } else if (this is i_2) {
        val backingJavaField = this.javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = this.getterMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false
    } else if (this is i_2.b_2<*>) {
        val backingJavaField = this.e().javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = (this as f_2).javaMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false
    } else if (this is g_2.a_2<*>) {
        val backingJavaField = this.e().javaField
        if (backingJavaField != null && !backingJavaField.isAccessible) return false

        val getterMethod = (this as f_2).javaMethod
        if (getterMethod != null && !getterMethod.isAccessible) return false
    } else if (this is f_2) {
        val javaMethod = javaMethod
        if (javaMethod != null && !javaMethod.isAccessible) return false

        val createdFromMethod = r_2.b(this)?.M()?.b() as? AccessibleObject
        if (createdFromMethod != null && !createdFromMethod.isAccessible) return false

        val javaField = this.constructorOf
        if (javaField != null && !javaField.isAccessible) return false
    } else {
        // Any other kind of callable throws UnsupportedOperationException rather than reporting a
        // result.
        throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }

    return true
}

@JvmName("applyAccessible")
fun kb.b_2.applyAccessible(accessible: Boolean) {
    if (this is g_2) {
        val property = this as i_2

        property.javaField?.isAccessible = accessible
        property.getterMethod?.isAccessible = accessible
        setterMethod?.isAccessible = accessible
    } else if (this is i_2) {
        this.javaField?.isAccessible = accessible
        this.getterMethod?.isAccessible = accessible
    } else if (this is i_2.b_2<*>) {
        this.e().javaField?.isAccessible = accessible
        (this as f_2).javaMethod?.isAccessible = accessible
    } else if (this is g_2.a_2<*>) {
        this.e().javaField?.isAccessible = accessible
        (this as f_2).javaMethod?.isAccessible = accessible
    } else if (this is f_2) {
        this.javaMethod?.isAccessible = accessible
        (r_2.b(this)?.M()?.b() as? AccessibleObject)?.isAccessible = true
        this.constructorOf?.isAccessible = accessible
    } else {
        // Unknown callables throw here as well, leaving every member untouched.
        throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }
}
