/*
 * Builds one list row for each Gift2 in a Gift1 and binds every row to its entry and to the
 * listener.
 */
package jp.miratia.kinarinoapp.view.gift.category.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.core.Gift1
import jp.miratia.kinarinoapp.GiftCategoryListElementBindingModel
import jp.miratia.kinarinoapp.view.gift.category.GiftCategoryListener

class GiftCategoryEpoxyController(
    val wDelegate: WeakReference<GiftCategoryListener>
) : FilteringDuplicatesTypedEpoxyController<Gift1>() {

    override fun buildModels(data: Gift1) {
        // If the listener has already been collected, the method returns and no rows are built.
        val delegate = wDelegate.getOrNull() ?: return

        data.gift2s.forEach {
            GiftCategoryListElementBindingModel()
                .element(it)
                .delegate(delegate)
                .id("${Gift1::gift2s.name}:${it.name}")
                .addTo(this)
        }
    }
}
