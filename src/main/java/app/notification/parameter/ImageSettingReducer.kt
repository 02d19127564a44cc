/*
 * Reads the image URL of one image switch setting from a loaded settings DTO. Every other action,
 * and any load without a matching image setting, returns null.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

class ImageSettingReducer(
    private val key: PushNotificationKey,
) {
    data class Parameter(
        val imageUrl: String?,
    )

    fun reduce(
        action: Action,
        parameter: Parameter,
    ): Parameter? {
        var imageUrl = parameter.imageUrl
        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // The as? cast gives null for any other setting type under this key, which also
                // makes the method return null.
                val switch = action.dto.getSettingOf(key) as? PushNotificationSettingDTO.Switch.ImageNotificationSettings
                    ?: return null
                imageUrl = switch.imageUrl
            }
            else -> {
                return null
            }
        }
        return Parameter(
            imageUrl = imageUrl,
        )
    }
}
