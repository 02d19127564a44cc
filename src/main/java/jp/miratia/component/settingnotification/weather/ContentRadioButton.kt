/*
 * A radio button that shows a notification content's title and keeps that content, so a checked
 * button can be mapped back to it.
 */
package jp.miratia.component.settingnotification.weather

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton
import jp.miratia.dto.notification.PushNotificationContent

class ContentRadioButton(context: Context?, dto: PushNotificationContent): AppCompatRadioButton(context) {
    var dto: PushNotificationContent? = dto

    init {
        text = dto.title
    }
}
