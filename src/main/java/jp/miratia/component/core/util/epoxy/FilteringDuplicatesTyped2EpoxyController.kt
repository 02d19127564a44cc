/*
 * Typed Epoxy controller base for two data arguments that drops duplicate-id models.
 */
package jp.miratia.component.core.util.epoxy

import com.airbnb.epoxy.Typed2EpoxyController

abstract class FilteringDuplicatesTyped2EpoxyController<T, U> : Typed2EpoxyController<T, U>() {
    init {
        setFilterDuplicates(true)
    }
}
