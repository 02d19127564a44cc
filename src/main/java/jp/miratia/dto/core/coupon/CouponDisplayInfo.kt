/*
 * Common read-only shape of a coupon as displayed, implemented here by the item-detail and
 * item-state DTOs, which compute the alert and message presence flags.
 */
package jp.miratia.dto.core.coupon

import java.io.Serializable
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

interface CouponDisplayInfo : Serializable {
    val id: Int
    val type: CouponType
    val title: String
    val deadline: String
    val catalyst: CatalystTrackActionDTO
    val messageText: List<DecoratableTextDTO>?
    val caution: String?
    val alert: String?
    val link: CouponDisplayInfoLink?
    val constraintInfo: CouponConstraintInfo?

    val isAlertExist: Boolean
    val isMessageExist: Boolean
}
