/*
 * Each rebuild adds one model per event, in list order, with the pickup layout. Each click lambda
 * captures its index, so a tap on the third card reports 3.
 */
package jp.miratia.kinarinoapp.view.events.epoxy

import android.content.Context
import app.common2.WeakReferenceUtil
import com.airbnb.epoxy.TypedEpoxyController
import java.lang.ref.WeakReference
import jp.miratia.dto.event.EventListItemDTO
import jp.miratia.kinarinoapp.R
import jp.miratia.kinarinoapp.view.events.PickupEventsDelegate

/**
 * The pickup events across the top of the events screen; a tapped card reports its 1-based
 * position.
 */
class PickupEventsEpoxyController(
    private val wContext: WeakReference<out Context>,
    private val wDelegate: WeakReference<PickupEventsDelegate>
) : TypedEpoxyController<List<EventListItemDTO>>() {

    override fun buildModels(events: List<EventListItemDTO>) {
        // The context is checked but not used. If either reference has been cleared, no models are
        // built at all.
        WeakReferenceUtil.get(wContext) ?: return
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        events.forEachIndexed { index, event ->
            EventItemModel(event, R.layout.events_pickup_element) {
                delegate.onEventClicked(event, index + 1)
            }.addTo(this)
        }
    }
}
