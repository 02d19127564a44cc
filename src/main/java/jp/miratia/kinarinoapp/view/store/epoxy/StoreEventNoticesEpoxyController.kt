/*
 * Builds one full-span item per event notice and marks it as single when the list holds only one.
 * Nothing is built if the data is null or the weakly held StoreView is gone.
 */
package jp.miratia.kinarinoapp.view.store.epoxy

import app.common2.getOrNull
import java.lang.ref.WeakReference
import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.StoreEventNoticesItemBindingModel
import jp.miratia.kinarinoapp.view.store.StoreView

/**
 * イベント告知
 */
internal class StoreEventNoticesEpoxyController(
    private val wDelegate: WeakReference<StoreView>,
) : FilteringDuplicatesTypedEpoxyController<List<StoreLetterDTO>>() {

    override fun buildModels(eventNotices: List<StoreLetterDTO>?) {
        eventNotices ?: return
        val delegate = wDelegate.getOrNull() ?: return
        // Ids come from the list index, so a notice's id follows its position rather than its
        // content.
        eventNotices.forEachIndexed { index, dto ->
            StoreEventNoticesItemBindingModel()
                .id("store_event_notices_item_$index")
                .setDto(dto)
                .setSingleItem(eventNotices.size == 1)
                .setDelegate(delegate)
                // spanCount を利用して FullSpan にする
                .spanSizeOverride { spanCount, _, _ -> spanCount }
                .addTo(this)
        }
    }
}
