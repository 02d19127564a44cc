/*
 * Option keys that a select setting can hold, mapped from JSON names.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json

enum class PushNotificationContentKey {
  @Json(name = "all")
  All,

  @Json(name = "rain_snow")
  RainSnow,

  @Json(name = "none")
  None,
}
