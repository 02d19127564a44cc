/*
 * Item-state coupon holding the CouponDisplayInfo fields plus a contents list of CouponLinkDTO
 * entries, each carrying its own id, title, deadline and catalyst.
 */
package jp.miratia.dto.coupon

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponForItemStateDTO(
    val contents: List<CouponLinkDTO>,
    override val id: Int,
    override val title: String,
    override val deadline: String,
    override val catalyst: CatalystTrackActionDTO,
    override val message: String?,
    override val caution: String?,
    override val link: CouponDisplayInfoLink?,
    override val alert: String?
) : CouponDisplayInfo
