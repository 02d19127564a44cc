package jp.miratia.component.core.util

/**
 * Creates one shared ToastHolder lazily on first access and reuses it afterwards.
 */
object SingleSlotToasterHolder {
    val singleSlotToaster: ToastHolder by lazy { ToastHolder() }
}
