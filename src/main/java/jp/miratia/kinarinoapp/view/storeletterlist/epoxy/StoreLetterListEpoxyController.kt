/*
 * Turns the pages of store letters loaded by infinite scrolling into one list row per letter, and
 * each row opens its letter through the view delegate when tapped. buildContentModels first joins
 * every page into a single list in page order. It builds nothing once the view has been released.
 */
package jp.miratia.kinarinoapp.view.storeletterlist.epoxy

import app.ui.item.StoreLetterItemModel
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.dto.storeletter.StoreLettersDTO
import jp.miratia.kinarinoapp.view.storeletterlist.StoreLetterListView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import app.common2.WeakReferenceUtil

class StoreLetterListEpoxyController(
    private val wDelegate: WeakReference<StoreLetterListView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    public override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // The view is held weakly, so once it has been collected no content models are added at
        // all.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Each element is treated as one page, so pages of 20 and 5 letters give a flat list of 25
        // letters in load order.
        val data = elements.fold(mutableListOf<StoreLetterDTO>()){
                acc, storeLetters -> acc.apply{
            storeLetters as StoreLettersDTO
            this.addAll(storeLetters.storeLetters)
        }
        }
        data.forEach {
            // The letter's own id is used as the model id, so Epoxy can match rows across rebuilds
            // as more pages arrive.
            StoreLetterItemModel().letter(it).setShowArrow(true).setOnClick {
                delegate.onLetterLoaded(it)
            }.id(it.id).addTo(this)
        }
    }
}
