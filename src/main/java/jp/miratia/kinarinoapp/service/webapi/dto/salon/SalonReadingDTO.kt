/*
 * Models one salon reading entry as a closed choice between a wrapped press list item, a wrapped
 * magazine list item, or Undefined.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.salon

import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO

sealed class SalonReadingDTO {

    object Undefined : SalonReadingDTO()
    data class SalonPressListItemDTO(
        val dto: PressListItemDTO,
    ): SalonReadingDTO()

    data class SalonMagazineListItemDTO(
        val dto: MagazineListItemDTO,
    ): SalonReadingDTO()
}
