/*
 * Describes one notification entry and where tapping it leads. The nullable Content picks the
 * destination. The derived flags are computed once at construction from content and isUnread.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO

data class NotificationContentDTO(
    @Json(name = "notification_id")
    val notificationId: Int,
    @Json(name = "is_unread")
    val isUnread: Boolean,
    @Json(name = "image_url")
    val imageUrl: String,
    val date: String,
    val title: String,
    val body: String,
    val content: Content?,
    val catalyst: CatalystTrackActionDTO?
) {
    /**
     * Each subtype carries the DTO its destination needs, while None and Cart carry nothing.
     */
    sealed class Content {
        object None : Content()
        object Cart : Content()
        data class Order(val orderDTO: OrderDTO) : Content()
        data class GuestOrder(val orderDTO: OrderDTO) : Content()
        data class ItemSku(val skuDTO: MallSkuDTO) : Content()
        data class Item(val itemDTO: MallItemDTO) : Content()
        data class StoreLetter(val storeLetterDTO: StoreLetterDTO) : Content()
        data class Store(val storeDTO: MallStoreDTO) : Content()
        data class Coupon(val couponDTO: CouponDTO) : Content()
        data class WebView(val urlDTO: UrlDTO) : Content() {
            data class UrlDTO(val url: String)
        }
    }

    /**
     * A null content is not None, so it counts as clickable. The result is false only when content
     * is None and isUnread is false.
     */
    val isClickable: Boolean = content !is Content.None || isUnread
    val isCoupon: Boolean = content is Content.Coupon
    /**
     * Non-coupon content, or a coupon whose endDate is null, yields an empty string.
     */
    val couponEndDate: String = when (content) {
        is Content.Coupon -> content.couponDTO.endDate ?: ""
        else -> ""
    }
}
