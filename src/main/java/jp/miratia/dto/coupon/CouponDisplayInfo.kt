/*
 * Shared coupon fields that the item-detail and item-state coupon DTOs implement, so display code
 * can treat either as one Serializable type.
 */
package jp.miratia.dto.coupon

import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

interface CouponDisplayInfo : Serializable {
    val id: Int
    val title: String
    val deadline: String
    val catalyst: CatalystTrackActionDTO
    val message: String?
    val caution: String?
    val link: CouponDisplayInfoLink?
    val alert: String?

    fun isAlertExist(): Boolean {
        // Null, empty or whitespace-only alerts count as absent.
        return !alert.isNullOrBlank()
    }

    fun isMessageExist(): Boolean {
        return !message.isNullOrBlank()
    }

}
