package app.notification.modal

import jp.miratia.kinarinoapp.view.item.modal.NotificationModalType

/**
 * What the SKU sheet does after a bookmark, cart or restock request: show the notification modal,
 * or close itself (Hidden also refreshes the host page first).
 */
sealed class NotificationModalState {
    data class ShowNotificationModal(val type: NotificationModalType) : NotificationModalState()
    object Hidden : NotificationModalState()
    object Dismissed : NotificationModalState()
}
