/*
 * Builds one footer thumbnail model per image. The model at the current index is marked with a
 * visible frame, and each model gets the listener that receives taps.
 */
package jp.miratia.kinarinoapp.view.item.images

import app.common2.getOrNull
import app.viewstate.item.ItemImagesFooterCarouselsViewState
import app.viewstate.item.ItemImagesFooterElementViewState
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.kinarinoapp.ItemImagesFooterElementModel

class ItemImagesFooterCarouselsEpoxyController(
    private val wDelegate: WeakReference<ItemImagesListener>
) : FilteringDuplicatesTypedEpoxyController<ItemImagesFooterCarouselsViewState>() {
    override fun buildModels(viewState: ItemImagesFooterCarouselsViewState) {
        // If the listener has been garbage-collected, no models are built.
        val delegate = wDelegate.getOrNull() ?: return
        viewState.images?.forEachIndexed { index, it ->
            val url = it.thumbnailUrl
            val isVisibleFrame = index == viewState.currentImageIndex
            val elementViewState = ItemImagesFooterElementViewState(url, index, isVisibleFrame)
            // The id is the count of models built so far, so it equals the image index.
            ItemImagesFooterElementModel()
                .viewState(elementViewState)
                .delegate(delegate)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
