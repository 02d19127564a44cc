/*
 * Text plus tracking action for a link shown with a coupon.
 */
package jp.miratia.dto.core.coupon

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponDisplayInfoLink(
    val text: String,
    val catalyst: CatalystTrackActionDTO,
) : Serializable
