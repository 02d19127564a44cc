/*
 * Converts a Tabelog part of a press body into presence flags, each true when the matching DTO
 * string is non-empty.
 */
package jp.miratia.kinarinoapp.viewstate.press

import jp.miratia.dto.pressdetail.PressDetailDTO

data class PressBodyTabelogViewState(val dto: PressDetailDTO.Press.Part.Tabelog) {
    val urlPresent = dto.url.isNotEmpty()
    val titlePresent = dto.title.isNotEmpty()
    val categoryPresent = dto.category.isNotEmpty()
    val addressPresent = dto.address.isNotEmpty()
    val businessHoursPresent = dto.businessHours.isNotEmpty()
    val holidayPresent = dto.holiday.isNotEmpty()
    /**
     * Example: empty lunch and non-empty dinner gives anyPricePresent true, bothPricesPresent
     * false and dinnerPricePresent true.
     */
    val anyPricePresent = dto.lunchPrice.isNotEmpty() || dto.dinnerPrice.isNotEmpty()
    val bothPricesPresent = dto.lunchPrice.isNotEmpty() && dto.dinnerPrice.isNotEmpty()
    val lunchPricePresent = dto.lunchPrice.isNotEmpty()
    val dinnerPricePresent = dto.dinnerPrice.isNotEmpty()
}
