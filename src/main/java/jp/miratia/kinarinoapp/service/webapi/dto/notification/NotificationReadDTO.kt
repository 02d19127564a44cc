/*
 * Carries a notification's read flag, sent under the JSON key is_read.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.notification

import com.squareup.moshi.Json

data class NotificationReadDTO(
    @Json(name = "is_read") val isRead: Boolean
)
