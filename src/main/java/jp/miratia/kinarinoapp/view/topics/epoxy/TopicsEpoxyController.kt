/*
 * Turns all loaded topic pages into one flat run of list-element models, with each model bound to
 * the view delegate for tap callbacks.
 */
package jp.miratia.kinarinoapp.view.topics.epoxy

import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.topic.TopicsDTO
import jp.miratia.kinarinoapp.TopicListElementBindingModel_
import jp.miratia.kinarinoapp.view.topics.TopicsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import app.common2.WeakReferenceUtil

class TopicsEpoxyController(
    private val wDelegate: WeakReference<TopicsView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<TopicsDTO, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<TopicsDTO>, changes: List<Any?>) {
        // When the delegate has been garbage collected, no content models are added.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Pages are flattened in order, so two pages of 10 and 5 topics give 15 models.
        val topics = elements.flatMap { it.topics }
        topics.forEach {
            TopicListElementBindingModel_()
                .dto(it)
                .maxLines(Int.MAX_VALUE)
                .id(modelCountBuiltSoFar)
                .delegate(delegate)
                .addTo(this)
        }
    }
}
