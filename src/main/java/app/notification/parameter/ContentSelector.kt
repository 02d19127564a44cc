/*
 * Keeps the state of one single-choice notification setting, picked by key, and turns each setting
 * action into a new Parameter, or null when the action is ignored. A load fills the title, the
 * options and the current choice from the server DTO. A successful select moves both the shown
 * choice and the server-confirmed choice. A failed select puts the shown choice back to the
 * server-confirmed one.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.dto.notification.PushNotificationContent
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

class ContentSelector(
    private val key: PushNotificationKey,
) {
    data class Parameter(
        val title: String?,
        val selectedContent: PushNotificationContent?,
        val selectedContentInServer: PushNotificationContent?,
        val contents: List<PushNotificationContent>?,
    )

    fun select(
        action: Action,
        parameter: Parameter,
    ): Parameter? {
        var title = parameter.title
        var selectedContent = parameter.selectedContent
        var selectedContentInServer = parameter.selectedContentInServer
        var contents = parameter.contents

        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // The as? cast gives null when the key has no setting or the setting is not a
                // select kind, so the load is ignored.
                val selectNotificationSettings = action
                    .dto
                    .getSettingOf(key) as? PushNotificationSettingDTO.SelectNotificationSettings
                    ?: return null
                title = selectNotificationSettings.title
                // If no option's key equals selectedKey, selectedContent becomes null.
                selectedContent = selectNotificationSettings
                    .contents
                    .firstOrNull { it.key == selectNotificationSettings.selectedKey }
                // A choice just loaded is the one the server holds, so both fields start equal.
                selectedContentInServer = selectedContent
                contents = selectNotificationSettings.contents
            }
            is SettingNotificationAction.SelectSuccess -> {
                // Select results for other keys are ignored, so each selector reacts only to its
                // own setting.
                if (action.key != key) {
                    return null
                }
                // Looks the option up in the contents already loaded. Before any LoadingSuccess,
                // contents is null, so the selection becomes null.
                selectedContent = parameter.contents?.firstOrNull { it.key == action.selectedKey }
                selectedContentInServer = selectedContent
            }
            is SettingNotificationAction.SelectError -> {
                if (action.key != key) {
                    return null
                }
                // Fall back to the selection last confirmed by the server
                selectedContent = parameter.selectedContentInServer
            }
            else -> {
                return null
            }
        }
        return Parameter(
            title = title,
            selectedContent = selectedContent,
            selectedContentInServer = selectedContentInServer,
            contents = contents,
        )
    }
}
