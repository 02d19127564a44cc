package jp.miratia.kinarinoapp.view.events.epoxy

import app.common2.WeakReferenceUtil
import com.airbnb.epoxy.TypedEpoxyController
import eventarea.EventAreaCategoryService
import java.lang.ref.WeakReference
import jp.miratia.dto.event.EventAreaCategoryDTO
import jp.miratia.kinarinoapp.view.events.EventAreaCategoryDelegate

/**
 * The areas of the picker, from the service that marks the picked one.
 */
class EventAreaCategoryEpoxyController(
    private val wDelegate: WeakReference<EventAreaCategoryDelegate>,
    eventAreaCategoryService: EventAreaCategoryService
) : TypedEpoxyController<List<EventAreaCategoryDTO>>() {

    override fun buildModels(categories: List<EventAreaCategoryDTO>) {
        // If the delegate has been released, no models are built.
        val delegate = WeakReferenceUtil.get(wDelegate) ?: return

        categories.forEach { category ->
            EventAreaCategoryModel(category) { delegate.onCategorySelected(category) }.addTo(this)
        }
    }
}
