package jp.miratia.kinarinoapp.viewstate.press

import util.normalizeText
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressListItemDTO

data class RichPremiumTieUpListElementViewState(
        val pressListItemDTO: PressListItemDTO,
        val richPremiumTieUpAdditionalInfo: AdditionalInfo.RichPremiumTieUpAdditionalInfo
) {

    /**
     * Computed once at construction; as a body property it is left out of equals, hashCode and
     * toString.
     */
    val plainTitle: String = pressListItemDTO.title.normalizeText()
}
