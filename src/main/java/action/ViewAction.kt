/*
 * Sealed hierarchy of view actions: a navigation event, an item bookmark event, a coupon id, or
 * the stateless Idle object.
 */
package action

import app.navigation4.NavigationEvent
import jp.miratia.kinarinoapp.service.eventbus.bookmark.BookmarkEvent

sealed class ViewAction {
    data class Navigate(val navigation: NavigationEvent) : ViewAction()
    data class ChangeItemBookmarkState(val item: BookmarkEvent.ItemEvent) : ViewAction()
    data class ReceiveMiratiaCoupon(val couponId: Int) : ViewAction()
    object Idle: ViewAction()
}
