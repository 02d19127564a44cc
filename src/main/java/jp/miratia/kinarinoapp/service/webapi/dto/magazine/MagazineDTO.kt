/*
 * Wraps either a magazine list item or a salon in one serializable sealed type, so a `when` over
 * it can branch exhaustively.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.magazine

import java.io.Serializable

import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO

sealed class MagazineDTO : Serializable {

    /**
     * 記事
     */
    data class Magazine(
        val content: MagazineListItemDTO
    ) : MagazineDTO()

    /**
     * サロン
     */
    data class Salon(
        val content: SalonDTO.Salon
    ) : MagazineDTO()

    /**
     * Carries no content, yet every exhaustive `when` must still handle it.
     */
    object Undefined : MagazineDTO()

}
