/*
 * Builds one full-width list row for each salon back-number entry. Each row is bound to its entry
 * and to a listener that the controller holds only through a weak reference.
 */
package jp.miratia.kinarinoapp.view.salon.detail.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.magazine.SalonDTO
import jp.miratia.kinarinoapp.SalonBackNumberListElementBindingModel
import jp.miratia.kinarinoapp.view.salon.detail.SalonContentListener

class SalonBackNumberElementsEpoxyController(
    private val wDelegate: WeakReference<SalonContentListener>
) : FilteringDuplicatesTypedEpoxyController<List<SalonDTO.SalonObject.Content.SalonBackNumber>>() {

    override fun buildModels(elements: List<SalonDTO.SalonObject.Content.SalonBackNumber>) {
        // If getOrNull yields no listener, the method returns before adding any model, so the list
        // renders no rows.
        val delegate = wDelegate.getOrNull() ?: return
        for (salonBackNumber in elements) {
            // The row id comes from the salon's id, so an entry whose salon id is 42 gets
            // "salonBackNumber:42". Epoxy uses this id to match rows between builds.
            SalonBackNumberListElementBindingModel()
                .id("salonBackNumber:${salonBackNumber.salon.id}")
                .setSalonBackNumber(salonBackNumber)
                .setDelegate(delegate)
                // each element spans the full row
                .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                .addTo(this)
        }
    }
}
