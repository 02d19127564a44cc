/*
 * Request body that carries push notification settings as a loosely typed map, whose values may be
 * null.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json
import java.io.Serializable

data class EditNotificationSettingRequestDTO(
    @Json(name = "app_user_push_notification_setting")
    val appUserPushNotificationSetting: Map<String, Any?>
) : Serializable
