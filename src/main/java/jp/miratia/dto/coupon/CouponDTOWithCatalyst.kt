/*
 * Pairs one coupon with its catalyst tracking data, serializable as a unit.
 */
package jp.miratia.dto.coupon

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponDTOWithCatalyst(
    val content: CouponDTO,
    val catalyst: CatalystTrackActionDTO,
): Serializable
