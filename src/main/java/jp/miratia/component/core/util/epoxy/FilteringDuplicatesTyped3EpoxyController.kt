/*
 * Typed Epoxy controller base for three data arguments that drops duplicate-id models.
 */
package jp.miratia.component.core.util.epoxy

import com.airbnb.epoxy.Typed3EpoxyController

abstract class FilteringDuplicatesTyped3EpoxyController<T, U, V> : Typed3EpoxyController<T, U, V>() {
    init {
        setFilterDuplicates(true)
    }
}
