/*
 * Keeps one shared bus, built on the first getBus call, for requests to show the pocket promotion
 * dialog.
 */
package jp.miratia.kinarinoapp.service.eventbus

import eventbus.BookmarkEventBus
import jp.miratia.dto.pocket.PromotePocketDTO
import jp.miratia.kinarinoapp.view.mypocketsbottomsheet.CalteFenBottomSheetFragment

object PocketPromoteDialogEventBusHolder {
    private val bus = lazy {
        BookmarkEventBus<PocketPromoteDialogEvent>()
    }

    fun getBus() = bus.value

    /**
     * Show is its only subtype, so a when over these events needs just one branch.
     */
    sealed class PocketPromoteDialogEvent {
        data class Show(val promotePocketDTO: PromotePocketDTO,
                        val addMyPocketContentDTO: CalteFenBottomSheetFragment.AddMyPocketContentDTO)
            : PocketPromoteDialogEvent()
    }
}
