/*
 * Pairs a coupon link's text with its CatalystTrackActionDTO, Serializable alongside
 * CouponDisplayInfo.
 */
package jp.miratia.dto.coupon

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponDisplayInfoLink(
    val text: String,
    val catalyst: CatalystTrackActionDTO
) : Serializable
