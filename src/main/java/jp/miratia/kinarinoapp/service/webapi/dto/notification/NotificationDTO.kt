/*
 * Describes one notification parsed from JSON, with snake_case keys mapped through Moshi's @Json
 * names. The optional content picks its target from the closed set of Content cases, and the flags
 * at the bottom are derived once, at construction, from content and isUnread.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.notification

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.service.webapi.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO

data class NotificationDTO(
    @Json(name = "notification_id") val notificationId: Int,
    @Json(name = "is_unread") val isUnread: Boolean,
    @Json(name = "image_url") val imageUrl: String,
    val date: String,
    val title: String,
    val body: String,
    val content: Content?,
    val catalyst: CatalystTrackActionDTO?
) {

    sealed class Content {
        data class Item(
            val itemDTO: MallItemDTO
        ) : Content()

        data class ItemSku(
            val skuDTO: MallSkuDTO
        ) : Content()

        data class Store(
            val storeDTO: MallStoreDTO
        ) : Content()

        data class StoreLetter(
            val storeLetterDTO: StoreLetterDTO
        ) : Content()

        data class Order(
            val orderDTO: OrderDTO
        ) : Content()

        data class GuestOrder(
            val orderDTO: OrderDTO
        ) : Content()

        object Cart : Content()

        data class Coupon(
            val couponDTO: CouponDTO
        ) : Content()

        data class WebView(
            val urlDTO: UrlDTO
        ) : Content() {

            data class UrlDTO(
                val url: String
            )
        }

        object None : Content()
    }

    /**
     * A notification with Content.None is clickable only while unread (isUnread=false gives false,
     * true gives true); any other case, including null content, gives true.
     */
    val isClickable: Boolean = content !is Content.None || isUnread
    val isCoupon: Boolean = content is Content.Coupon
    /**
     * Empty string when content isn't a Coupon, null included, or when no end date is present.
     */
    val couponEndDate: String = (content as? Content.Coupon)?.couponDTO?.endDate ?: ""
}
