/*
 * Builds one Epoxy binding model for each RenveLia element, and every model is bound to the same
 * listener, which the controller holds weakly.
 */
package jp.miratia.kinarinoapp.view.renvelia.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.kinarinoapp.RenveLiaListElementBindingModel
import jp.miratia.kinarinoapp.service.domain.renvelia.RenveLiaElement
import jp.miratia.kinarinoapp.view.renvelia.RenveLiaListener

internal class RenveLiaEpoxyController(
    private val wDelegate: WeakReference<RenveLiaListener>
) : FilteringDuplicatesTypedEpoxyController<List<RenveLiaElement>>() {

    override fun buildModels(elements: List<RenveLiaElement>) {
        // If the listener has been collected, no models are built.
        val delegate = wDelegate.getOrNull() ?: return
        // Ids come from the running model count, so each model's id is its position in the list.
        elements.forEach { data ->
            RenveLiaListElementBindingModel()
                .setElement(data)
                .setDelegate(delegate)
                .id(modelCountBuiltSoFar)
                .addTo(this)
        }
    }
}
