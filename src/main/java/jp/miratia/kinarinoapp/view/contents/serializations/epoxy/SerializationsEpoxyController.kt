/*
 * Builds the rows of an infinitely scrolling serialization list: the elements handed in by
 * InfiniteScrollingEpoxyController are pages whose contents are flattened into one list. Each
 * entry becomes a SerializationListElementBindingModel keyed by its content id, and the
 * SerializationView behind the weak reference is attached as the row delegate.
 */
package jp.miratia.kinarinoapp.view.contents.serializations.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.serialization.SerializationDTOWithDate
import jp.miratia.dto.serialization.SerializationsDTO
import jp.miratia.kinarinoapp.SerializationListElementBindingModel
import jp.miratia.kinarinoapp.view.contents.serialization.SerializationView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController

/**
 * 連載記事リスト EpoxyController
 */
class SerializationsEpoxyController(
    private val wDelegate: WeakReference<SerializationView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>,
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    /**
     * モデルのビルド
     */
    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // Once the view behind the weak reference is gone, this pass adds no content rows.
        val delegate = wDelegate.getOrNull() ?: return
        val list = ArrayList<SerializationDTOWithDate>()
        // Every element is cast to SerializationsDTO, so two pages of 3 entries give 6 rows in
        // page order.
        elements.forEach { list.addAll((it as SerializationsDTO).contents) }
        list.forEach {
            // The content id is the Epoxy model id, so each id must be unique across all loaded
            // pages.
            SerializationListElementBindingModel()
                .setDto(it.content)
                .setDate(it.updatedAt)
                .setDelegate(delegate)
                .id(it.content.id)
                .addTo(this)
        }
    }
}
