/*
 * One option of a select setting: a display title and its option key.
 */
package jp.miratia.dto.notification

data class PushNotificationContent(val title: String, val key: PushNotificationContentKey)
