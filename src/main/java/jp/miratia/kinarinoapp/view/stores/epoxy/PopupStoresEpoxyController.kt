/*
 * Builds the inner list of popup stores that StoresEpoxyController shows inside its popup section.
 * Each store gets one binding model wired to the outer screen's bookmark listener. Nothing is
 * built once that listener has been released.
 */
package jp.miratia.kinarinoapp.view.stores.epoxy

import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.PopupStoreSingleElementBindingModel
import jp.miratia.kinarinoapp.view.stores.StoreBookmarkListener
import jp.miratia.kinarinoapp.viewstate.util.BookmarkViewState
import app.common2.WeakReferenceUtil

class PopupStoresEpoxyController(
    private val wDelegate: WeakReference<StoreBookmarkListener>
) : FilteringDuplicatesTypedEpoxyController<List<MallStoreDTO>>() {

    override fun buildModels(popupStoreList: List<MallStoreDTO>) {
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return
        // A single view state (not bookmarked, count 0) is shared by every popup row, so these
        // rows do not follow bookmark events.
        val viewState: BookmarkViewState = BookmarkViewState(false, 0, false)
        // Ids come from the running model count, so the first store gets 0 and the second gets 1,
        // which ties each id to its position rather than to its store.
        popupStoreList.forEach {storeDTO ->
            PopupStoreSingleElementBindingModel()
                .setDto(storeDTO)
                .setBookmarkViewState(viewState)
                .setDelegate(delegate)
                .setIds(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
