/*
 * Sealed variants wrap magazine, salon or index content, or mark Undefined, so a when can match
 * each case.
 */
package jp.miratia.dto.magazine

import java.io.Serializable

sealed class MagazineDTO: Serializable {
    data class Magazine(val content: MagazineListItemDTO) : MagazineDTO()
    data class Salon(val content: SalonDTO.Salon) : MagazineDTO()
    data class MagazineIndex(val content: MagazineIndexDTO) : MagazineDTO()
    object Undefined : MagazineDTO()
}
