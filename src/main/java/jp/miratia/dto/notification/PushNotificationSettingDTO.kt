/*
 * Models push settings as a sealed tree keyed by PushNotificationKey: boolean switches, shown
 * either with an image or with a title and text, and select settings that pick one option key from
 * a list of titled contents.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json
import java.io.Serializable

sealed class PushNotificationSettingDTO(val key: PushNotificationKey) : Serializable {
  sealed class Switch(key: PushNotificationKey, val value: Boolean) :
    PushNotificationSettingDTO(key) {
    /**
     * NotificationDTO.isEditableTemperature reads only this subtype.
     */
    class ImageNotificationSettings(
      key: PushNotificationKey,
      value: Boolean,
      @Json(name = "image_url")
      val imageUrl: String,
    ) : Switch(key, value)

    class TextNotificationSettings(
      key: PushNotificationKey,
      value: Boolean,
      val title: String,
      val text: String,
    ) : Switch(key, value)
  }

  /**
   * Has no boolean value; its state is the chosen selectedKey.
   */
  class SelectNotificationSettings(
    key: PushNotificationKey,
    val title: String,
    @Json(name = "selected_key")
    val selectedKey: PushNotificationContentKey,
    val contents: List<PushNotificationContent>,
  ) : PushNotificationSettingDTO(key)
}
