/*
 * Carries whether a notification has been read, as sent in JSON.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json

data class NotificationReadDTO(
  @Json(name = "is_read")
  val isRead: Boolean
)
