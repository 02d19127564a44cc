/*
 * Puts press items and magazine items under one sealed type, so one list can mix both; Undefined
 * is a singleton that carries no item.
 */
package jp.miratia.dto.magazine

import jp.miratia.dto.press.PressListItemDTO

sealed class SalonReadingDTO {
    data class SalonPressListItemDTO(val dto: PressListItemDTO): SalonReadingDTO()
    data class SalonMagazineListItemDTO(val dto: MagazineListItemDTO): SalonReadingDTO()
    object Undefined: SalonReadingDTO()
}
