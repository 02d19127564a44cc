/*
 * Reads the title and body text of one text setting from a loaded DTO. Only a LoadingSuccess with
 * a matching text setting produces a Parameter; everything else returns null. The title is always
 * replaced by the server value, while the text keeps the previous value when the server's text is
 * blank.
 */
package app.notification.parameter

import app.navigation6.Action
import jp.miratia.component.settingnotification.SettingNotificationAction
import jp.miratia.dto.notification.PushNotificationKey
import jp.miratia.dto.notification.PushNotificationSettingDTO

class TextSettingReducer(
    private val key: PushNotificationKey,
) {
    data class Parameter(
        val title: String?,
        val text: String?,
    )

    fun reduce(
        action: Action,
        parameter: Parameter,
    ): Parameter? {
        val prevTitle = parameter.title
        val prevText = parameter.text
        /**
         * Both are set in the only branch that does not return, so they are defined before the
         * return.
         */
        var title: String?
        var text: String?
        when (action) {
            is SettingNotificationAction.LoadingSuccess -> {
                // A missing setting, or a setting of another type, makes the as? cast null and the
                // load is ignored.
                val switch = action.dto.getSettingOf(key) as? PushNotificationSettingDTO.Switch.TextNotificationSettings
                    ?: return null
                title = switch.title
                // Keep the previous text when the server sends a blank one
                text = if (switch.text.isNotBlank()) {
                    // Example: a server text of spaces with previous "Rain" keeps "Rain"; a server
                    // text of "Sun" replaces it.
                    switch.text
                } else {
                    prevText
                }
            }
            else -> {
                return null
            }
        }
        return Parameter(
            title = title,
            text = text,
        )
    }
}
