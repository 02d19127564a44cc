/*
 * Coupon display data for an item detail, carrying an optional label besides the shared coupon
 * fields; Moshi maps message_text and constraint_info from snake_case keys.
 */
package jp.miratia.dto.core.coupon

import com.squareup.moshi.Json
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponForItemDetailDTO(
    val label: String?,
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

    /**
     * A blank alert, such as only spaces, counts as absent, unlike existMessage in
     * CouponConstraintInfo.
     */
    override val isAlertExist: Boolean
        get() = !alert.isNullOrBlank()

    override val isMessageExist: Boolean
        get() = !messageText.isNullOrEmpty()
}
