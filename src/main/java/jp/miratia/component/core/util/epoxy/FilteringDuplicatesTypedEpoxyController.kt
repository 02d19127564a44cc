/*
 * Typed Epoxy controller base for one data argument that drops duplicate-id models.
 */
package jp.miratia.component.core.util.epoxy

import com.airbnb.epoxy.TypedEpoxyController

abstract class FilteringDuplicatesTypedEpoxyController<T> : TypedEpoxyController<T>() {
    init {
        setFilterDuplicates(true)
    }
}
