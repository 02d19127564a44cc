/*
 * Flattens every loaded page of notifications into one list and turns each entry into a
 * notification row carrying a Navigation target chosen by its content type. The changes list holds
 * notification ids that must show as already read, overriding the server's unread flag. This lets
 * a row flip to read without its page being reloaded. Rows are keyed by notification id, so their
 * identity stays stable as pages are appended.
 */
package jp.miratia.kinarinoapp.view.mypage.epoxy

import app.common2.WeakReferenceUtil
import jp.miratia.component.core.util.loadingview.LoadingView
import jp.miratia.dto.notification.NotificationContentDTO
import jp.miratia.dto.notification.NotificationsDTO
import jp.miratia.kinarinoapp.MypageNotificationsItemBindingModel
import jp.miratia.kinarinoapp.view.mypage.MypageMenuListener
import jp.miratia.kinarinoapp.view.util.infinitescrolling.epoxy.InfiniteScrollingEpoxyController
import java.lang.ref.WeakReference
import app.navigation8.Navigation

class MypageNotificationsEpoxyController(
    private val wDelegate: WeakReference<MypageMenuListener>,
    wBottomLoadingViewDelegate: WeakReference<LoadingView.OnRetryListener>
) : InfiniteScrollingEpoxyController<Any?, Any?>(wBottomLoadingViewDelegate) {

    override fun buildContentModels(elements: List<Any?>, changes: List<Any?>) {
        // Nothing is built once the weakly held menu listener is gone.
        val delegate: MypageMenuListener = WeakReferenceUtil.get(wDelegate)
            ?: return
        val notificationContentList: MutableList<NotificationContentDTO> = ArrayList()
        // Each element is treated as a NotificationsDTO page, so page order and then order within
        // a page decide row order.
        val dtoList: List<NotificationsDTO> = elements as List<NotificationsDTO>
        for (notificationsDTO: NotificationsDTO in dtoList) {
            notificationContentList.addAll(notificationsDTO.notifications)
        }
        for (dto: NotificationContentDTO in notificationContentList) {
            // For example, an unread notification whose id appears in changes is built as read,
            // and that same flag goes into both its Navigation and its row.
            val isUnread: Boolean = if (changes.contains(dto.notificationId)) false else dto.isUnread
            // Each content subtype maps to the Navigation of the matching name, carrying the id,
            // read flag and catalyst. Only Item also gets a fixed source label, Cart carries no
            // payload, and None builds Nothing without a catalyst. A null content or any other
            // subtype reaches continue, so that notification gets no row.
            val navigation: Navigation = when (val content: NotificationContentDTO.Content? = dto.content) {
                is NotificationContentDTO.Content.Item -> {
                    Navigation.ToItem(dto.notificationId, content.itemDTO, isUnread, "マイページ_お知らせ", dto.catalyst)
                }
                is NotificationContentDTO.Content.ItemSku -> {
                    Navigation.ToSku(dto.notificationId, content.skuDTO, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.Store -> {
                    Navigation.ToStore(dto.notificationId, content.storeDTO, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.StoreLetter -> {
                    Navigation.ToStoreLetter(dto.notificationId, content.storeLetterDTO, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.Order -> {
                    Navigation.ToOrder(dto.notificationId, content.orderDTO, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.GuestOrder -> {
                    Navigation.ToGuestOrder(dto.notificationId, content.orderDTO, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.Cart -> {
                    Navigation.ToCart(dto.notificationId, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.Coupon -> {
                    Navigation.ToCoupon(dto.notificationId, content.couponDTO, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.WebView -> {
                    Navigation.ToWebView(dto.notificationId, content.urlDTO.url, isUnread, dto.catalyst)
                }
                is NotificationContentDTO.Content.None -> {
                    Navigation.Nothing(dto.notificationId, isUnread)
                }
                else -> continue
            }
            // The id comes from notificationId rather than position, so a notification keeps its
            // id when rows before it are added or removed.
            MypageNotificationsItemBindingModel()
                .setNotification(dto)
                .setNavigation(navigation)
                .setIsUnread(isUnread)
                .setDelegate(delegate)
                .id("MypageNotificationsItem${dto.notificationId}")
                .addTo(this)
        }
    }
}
