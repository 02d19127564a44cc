/*
 * ButtonInfo variant with a short label and a flag for showing a notification modal, read from
 * snake_case keys.
 */
package jp.miratia.dto.sku

import com.squareup.moshi.Json

/**
 * A plain class rather than a data class, so instances compare by reference.
 */
class MallSkuButtonInfo(
    @Json(name = "button_label")
    override val buttonLabel: String,

    @Json(name = "short_button_label")
    val shortButtonLabel: String,

    @Json(name = "button_action_type")
    override val buttonActionType: ButtonActionType,

    @Json(name = "needs_display_notification_modal")
    val needsDisplayNotificationModal: Boolean
) : ButtonInfo
