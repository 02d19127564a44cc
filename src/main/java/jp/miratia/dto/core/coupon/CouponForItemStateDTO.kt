/*
 * Coupon display data for an item's state, holding a list of coupon links in contents besides the
 * shared coupon fields; Moshi maps message_text and constraint_info from snake_case keys.
 */
package jp.miratia.dto.core.coupon

import com.squareup.moshi.Json
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponForItemStateDTO(
    val contents: List<CouponLinkDTO>,
    override val id: Int,
    override val title: String,
    override val type: CouponType,
    override val deadline: String,
    override val catalyst: CatalystTrackActionDTO,
    @Json(name = "message_text") override val messageText: List<DecoratableTextDTO.Normal>? = null,
    override val caution: String?,
    override val link: CouponDisplayInfoLink?,
    override val alert: String?,
    @Json(name = "constraint_info") override val constraintInfo: CouponConstraintInfo?,
) : CouponDisplayInfo {

    override val isAlertExist: Boolean
        get() = !alert.isNullOrBlank()

    /**
     * An empty list counts as no message, the same as null.
     */
    override val isMessageExist: Boolean
        get() = !messageText.isNullOrEmpty()
}
