/*
 * Immutable state for a paged bottom sheet. It tracks separate initial and bottom loading
 * indicators, the current page, whether the last page was reached, and whether it is in Select or
 * Create mode.
 */
package jp.miratia.kinarinoapp.viewstate.mypocketsbottomsheet

import jp.miratia.dto.pocket.CalteFenDTO
import androidx.databinding.ObservableField
import jp.miratia.component.core.util.loadingview.LoadingViewState

/**
 * pocketName is a mutable ObservableField, so copy() shares the same instance with the copy.
 */
data class CalteFenBottomSheetViewState(
    val bookmarkedContentImageUrl: String,
    val calteFenDTO: List<CalteFenDTO> = emptyList(),
    val initialLoadingViewState: LoadingViewState = LoadingViewState(false, false),
    val bottomLoadingViewState: LoadingViewState = LoadingViewState(false, false),
    val isReachedLastPage: Boolean = false,
    val page: Int = 0,
    val viewType: ViewType = ViewType.Select,
    val pocketName: ObservableField<String> = ObservableField(""),
    val isExistPocket: Boolean
) {
    enum class ViewType {
        Create, Select
    }
}
