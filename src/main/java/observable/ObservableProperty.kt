/*
 * Property delegate that keeps one value and lets subclasses veto or react to writes. setValue
 * asks beforeChange first. Only when it returns true is the value stored and afterChange called,
 * so a rejected write keeps the old value and skips afterChange.
 */
package observable

import kotlin.reflect.KProperty

/**
 * プロパティに対する変更検知
 */
abstract class ObservableProperty(
    private var value: Any?
) : PropertyDelegate {
    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        // Captured before the write so afterChange still receives the previous value.
        val oldValue = this.value
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    /**
     * @param property プロパティ
     * @param oldValue 変更前の値
     * @param newValue 変更後の値
     * @return true:更新を許可する/false:更新を許可しない
     */
    protected abstract fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean
    protected open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {}

    override fun toString() = "ObservableProperty(value=$value)"
}
