/*
 * Flattens every loaded page of mall store letters into one list and turns each letter into a
 * clickable row model. A no-hits model is added when pages exist but hold no letters. Clicks go to
 * the StoreView held through a weak reference.
 */
package jp.miratia.kinarinoapp.view.store.epoxy

import app.common2.getOrNull
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.storeletter.MallStoreLettersDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.NoHitsViewModel
import jp.miratia.kinarinoapp.view.store.StoreView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference
import app.ui.item.StoreLetterItemModel

class StoreLettersEpoxyController(
    private val wDelegate: WeakReference<StoreView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<MallStoreLettersDTO, Any>(wBottomLoadingViewDelegate) {

    /**
     * Must be assigned before the first build, because buildContentModels reads it on every call
     * and a lateinit read before assignment throws.
     */
    lateinit var noHitsModel: NoHitsViewModel

    override fun buildContentModels(elements: List<MallStoreLettersDTO>, changes: List<Any>) {
        // When getOrNull yields null the method returns before adding any model, so even the
        // no-hits row is skipped.
        val delegate = wDelegate.getOrNull() ?: return
        // Pages are joined in order, so pages holding 2 and 3 letters give one list of 5.
        val storeLetters =
            elements.fold(mutableListOf<StoreLetterDTO>()) { storeLetters, dto ->
                storeLetters.apply { addAll(dto.storeLetters) }
            }

        // Shown only when pages were loaded but none of them holds a letter
        noHitsModel.setTitle("ストアレターはありません").addIf(storeLetters.isEmpty() && elements.isNotEmpty(), this)

        storeLetters.forEach { dto ->
            StoreLetterItemModel()
                .storeLetter(dto)
                .onClick { delegate.onLetterLoaded(dto) }
                .id(dto.id)
                .addTo(this)
        }
    }


}
