package jp.miratia.kinarinoapp.view.events.epoxy

import android.content.Context
import app.common2.WeakReferenceUtil
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.event.EventsListDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.events.EventsView
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController

/**
 * The rows of an event list, page after page; a tapped row reports its 1-based position.
 */
class EventsEpoxyController(
    private val wContext: WeakReference<out Context>,
    private val wDelegate: WeakReference<EventsView>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // If either reference has been released, no models are built.
        WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        // Every element must be an EventsListDTO, or the cast throws.
        elements.flatMap { (it as EventsListDTO).events }
            .forEachIndexed { index, event ->
                EventItemModel(event, R.layout.events_list_element) {
                    delegate.onEventItemTapped(event, index + 1)
                }.addTo(this)
            }
    }
}
