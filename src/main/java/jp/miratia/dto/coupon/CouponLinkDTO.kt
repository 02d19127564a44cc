/*
 * Coupon entry with id, title, deadline and catalyst, listed in CouponForItemStateDTO.contents.
 */
package jp.miratia.dto.coupon

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponLinkDTO(
    val id: Int,
    val title: String,
    val deadline: String,
    val catalyst: CatalystTrackActionDTO
) : Serializable
