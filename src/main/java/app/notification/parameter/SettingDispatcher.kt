/*
 * Passes the setting for one key to a callback. On a successful load it uses the freshly loaded
 * setting in place of the given DTO; for any other action it passes the given DTO on unchanged,
 * which may be null.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

class SettingDispatcher(
    private val key: PushNotificationKey,
) {
    fun dispatch(
        action: Action,
        dto: PushNotificationSettingDTO?,
        onConvert: (PushNotificationSettingDTO?) -> Unit,
    ) {
        var nonNullDto = dto
        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // If the loaded DTO has no setting for this key, the method returns without
                // calling onConvert.
                nonNullDto = action
                    .dto
                    .getSettingOf(key)
                    ?: return
            }
        }
        onConvert(nonNullDto)
    }
}
