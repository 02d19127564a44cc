/*
 * Epoxy controller for the cover-selection grid: it gathers the covers of every loaded page and
 * adds one binding model per cover, wired to the weakly held selection listener.
 */
package jp.miratia.kinarinoapp.view.mypocket.edit.epoxy

import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.pocket.PocketCoversDTO
import jp.miratia.kinarinoapp.MyPocketCoverImageSelectViewBindingModel
import jp.miratia.kinarinoapp.view.mypocket.edit.PocketCoverEditListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController

class MyPocketCoverImageSelectEpoxyController(
    private val wMyPocketCoverSelectDelegate: WeakReference<PocketCoverEditListener>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<PocketCoversDTO, PocketCoversDTO>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<PocketCoversDTO>, changes: List<PocketCoversDTO>) {
        // Once the listener has been collected, no content models are built.
        val delegate = WeakReferenceUtil.get(wMyPocketCoverSelectDelegate) ?: return
        val covers = mutableListOf<PocketCoversDTO.CoverDTO>()
        // Covers are flattened in page order, so a new page appends after earlier ones.
        elements.forEach { covers.addAll(it.covers) }
        if (covers.isEmpty()) return

        covers.forEach { dto ->
            MyPocketCoverImageSelectViewBindingModel()
                .setDelegate(delegate)
                .setDto(dto)
                .id(dto.coverResourceType + dto.coverResourceId)
                .addTo(this)
        }
    }


}
