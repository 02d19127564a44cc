/*
 * Describes whether a coupon can be received, with an optional message and action button; Moshi
 * maps the snake_case JSON names onto the enum constants and the action_button field.
 */
package jp.miratia.dto.core.coupon

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class CouponConstraintInfo(
    val type: Type,
    val message: String?,
    @Json(name = "action_button") val actionButton: ActionButton?,
) : Serializable {

    /**
     * True only for a non-null, non-empty message, so a message of only spaces still counts as
     * present.
     */
    val existMessage: Boolean
        get() = (message ?: "").isNotEmpty()

    data class ActionButton(val text: String, val catalyst: CatalystTrackActionDTO?) : Serializable

    enum class Type {
        @Json(name = "receivable")
        Receivable,
        @Json(name = "not_receivable")
        NotReceivable,
        @Json(name = "received")
        Received,
    }
}
