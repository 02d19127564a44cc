/*
 * Item-detail coupon holding the CouponDisplayInfo fields plus an optional label, and inheriting
 * checks such as isAlertExist and isMessageExist from the interface.
 */
package jp.miratia.dto.coupon

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponForItemDetailDTO(
    val label: String?,
    override val id: Int,
    override val title: String,
    override val deadline: String,
    override val catalyst: CatalystTrackActionDTO,
    override val message: String?,
    override val caution: String?,
    override val link: CouponDisplayInfoLink?,
    override val alert: String?
) : CouponDisplayInfo
