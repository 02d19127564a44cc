/*
 * Wraps one group's title and optional push settings, with key lookups that treat a null list as
 * having no match.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json

data class NotificationDTO(
  val title: String,
  @Json(name = "push_notification_settings")
  val pushNotificationSettings: List<PushNotificationSettingDTO>?
) {
  fun getSettingOf(key: PushNotificationKey): PushNotificationSettingDTO? {
    return pushNotificationSettings?.find { it.key == key }
  }

  fun isEditableTemperature(): Boolean {
    // Only image switches count, so a text switch keyed AllowWeatherNotice, or no match at all,
    // yields false.
    return pushNotificationSettings?.filterIsInstance<PushNotificationSettingDTO.Switch.ImageNotificationSettings>()
      ?.find { it.key == PushNotificationKey.AllowWeatherNotice }?.value ?: false
  }
}
