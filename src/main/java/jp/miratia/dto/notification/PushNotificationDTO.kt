/*
 * Combines notification groups: a key lookup returns the match from the first group holding that
 * key, and temperature editing is allowed if any group allows it.
 */
package jp.miratia.dto.notification

data class PushNotificationDTO(val notifications: List<NotificationDTO>) {
  fun getSettingOf(key: PushNotificationKey): PushNotificationSettingDTO? {
    return notifications.find { it.getSettingOf(key) != null }?.getSettingOf(key)
  }

  fun isEditableTemperature(): Boolean {
    return notifications.any { it.isEditableTemperature() }
  }
}
