/*
 * Turns pages of CalteFenDTO into bottom-sheet rows. It combines the pockets from every page into
 * one row per pocket, in page order. After those rows it may add one more row: a loading row, or
 * an error row, chosen by the last page and the bottom loading state.
 */
package jp.miratia.kinarinoapp.view.mypocketsbottomsheet.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTyped2EpoxyController
import jp.miratia.component.core.util.loadingview.LoadingViewState
import jp.miratia.dto.pocket.CalteFenDTO
import jp.miratia.dto.pocket.PocketListItemDTO
import jp.miratia.kinarinoapp.CalteFenBottomSheetBottomLoadingErrorViewBindingModel
import jp.miratia.kinarinoapp.CalteFenBottomSheetItemModel
import jp.miratia.kinarinoapp.CalteFenBottomSheetLoadingViewModel
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.PocketListItemListener

class CalteFenBottomSheetEpoxyController(private val wDelegate: WeakReference<PocketListItemListener>) :
    FilteringDuplicatesTyped2EpoxyController<List<CalteFenDTO>, LoadingViewState>() {

    override fun buildModels(elements: List<CalteFenDTO>, bottomLoadingViewState: LoadingViewState) {
        // The listener is held weakly. If it has already been collected, no models are added and
        // the list is empty.
        val delegate = wDelegate.getOrNull() ?: return

        val allPockets = mutableListOf<PocketListItemDTO>().apply {
            elements.forEach { this.addAll(it.pockets) }
        }

        // With no pockets on any page, neither the loading row nor the error row is added. This
        // check also ensures elements is non-empty before elements.last() runs.
        if (allPockets.isEmpty()) return

        allPockets.forEach { dto ->
            CalteFenBottomSheetItemModel()
                .setIds(dto.id)
                .setDto(dto)
                .setDelegate(delegate)
                .addTo(this)
        }

        // The loading row needs more pages and no error. The error row needs an error, so at most
        // one of the two is added. Its id is the number of rows built so far; for example, 5
        // pocket rows give id 5.
        if (!elements.last().isLastPage && !bottomLoadingViewState.isError) {
            CalteFenBottomSheetLoadingViewModel()
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }

        // This id is derived the same way. It cannot clash with the loading row's id because both
        // rows never appear together.
        CalteFenBottomSheetBottomLoadingErrorViewBindingModel()
            .setIds(modelCountBuiltSoFar)
            .setDelegate(delegate)
            .addIf(bottomLoadingViewState.isError, this)
    }

}
