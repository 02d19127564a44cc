/*
 * Turns a list of gift types into one Epoxy cell each, followed by an 80dp spacer, for the
 * gift-type dialog.
 */
package jp.miratia.kinarinoapp.view.gift.christmas.epoxy

import jp.miratia.component.core.util.epoxy.FilteringDuplicatesTypedEpoxyController
import jp.miratia.dto.gift.ChristmasGiftDTO
import jp.miratia.kinarinoapp.SpaceModel
import jp.miratia.kinarinoapp.view.gift.christmas.ChristmasGiftTypeDialogFragment

class ChristmasGiftTypeEpoxyController :
    FilteringDuplicatesTypedEpoxyController<List<ChristmasGiftDTO.MoreButton.ModalContent.TabInfo.GiftType>>() {

    /**
     * Read during buildModels, so it must be set before data is supplied for the cells to get it.
     */
    var delegate: ChristmasGiftTypeDialogFragment.ChristmasGiftTypeDialogDelegate? = null

    override fun buildModels(data: List<ChristmasGiftDTO.MoreButton.ModalContent.TabInfo.GiftType>) {
        // Epoxy passes the total span count as the first span-size argument, so each cell spans
        // that count times its row ratio, truncated: 2 columns at ratio 0.5 give 1. An empty list
        // builds nothing, not even the spacer.
        data.forEachIndexed { index, giftType ->
            ChristmasGiftTypeEpoxyModel()
                .setSpanSizeOverride { position, _, _ -> (position * giftType.rowType.spanRatio).toInt() }
                .setListener(delegate)
                .setGiftType(giftType)
                .setLabel("gift_type_${giftType.name ?: giftType.searchResultTitle}_$index")
                .addTo(this)

            if (data.last() == giftType) {
                addSpace(80f)
            }
        }
    }

    /**
     * The spacer's id is the number of models built so far, and it spans the full width.
     */
    private fun addSpace(heightDp: Float) {
        SpaceModel()
            .setHeightDp(heightDp)
            .spanSizeOverride { position, _, _ -> position }
            .setIdNumbers(modelCountBuiltSoFar)
            .addTo(this)
    }
}
