/*
 * Pairs a press list item with its rich premium tie-up info and normalizes the title once at
 * construction.
 */
package jp.miratia.kinarinoapp.viewstate.press

import util.normalizeText
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressListItemDTO

data class RichPremiumTieUpListElementViewState(
        val pressListItem: PressListItemDTO,
        val richPremiumTieUpInfo: AdditionalInfo.RichPremiumTieUpAdditionalInfo
) {

    val plainTitle: String = pressListItem.title.normalizeText()
}
