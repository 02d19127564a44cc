/*
 * Builds a NotificationDTO from one notification object. The scalar fields are each decoded
 * through the Gson context with the plain Int, Boolean or String class, and "catalyst" is decoded
 * with its DTO class. The "content" payload is decoded into a Content subtype picked by the
 * "content_type" string. Any exception is logged with the raw JSON and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import jp.miratia.kinarinoapp.service.webapi.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.notification.NotificationDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO
import timber.log.Timber

class MypageNotificationJsonDeserializer : JsonDeserializer<NotificationDTO> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NotificationDTO {
        return try {
            // asJsonObject throws when the element is not an object, so arrays or primitives end
            // in the catch.
            val jsonObject = json.asJsonObject
            // The same "content" key holds a different DTO for each content_type. "order" and
            // "guest_order" both decode OrderDTO and differ only in the wrapper, while "cart" and
            // "none" never read "content" at all. A content_type that is not in the list, for
            // example "campaign", leaves content null rather than throwing, so the notification is
            // still built.
            NotificationDTO(
                notificationId = context.deserialize(jsonObject["notification_id"], Int::class.java),
                isUnread = context.deserialize(jsonObject["is_unread"], Boolean::class.java),
                imageUrl = context.deserialize(jsonObject["image_url"], String::class.java),
                date = context.deserialize(jsonObject["date"], String::class.java),
                title = context.deserialize(jsonObject["title"], String::class.java),
                body = context.deserialize(jsonObject["body"], String::class.java),
                content = when (context.deserialize<String>(jsonObject["content_type"], String::class.java)) {
                    "store" -> NotificationDTO.Content.Store(context.deserialize(jsonObject["content"], MallStoreDTO::class.java))
                    "item" -> NotificationDTO.Content.Item(context.deserialize(jsonObject["content"], MallItemDTO::class.java))
                    "item_sku" -> NotificationDTO.Content.ItemSku(context.deserialize(jsonObject["content"], MallSkuDTO::class.java))
                    "coupon" -> NotificationDTO.Content.Coupon(context.deserialize(jsonObject["content"], CouponDTO::class.java))
                    "cart" -> NotificationDTO.Content.Cart
                    "order" -> NotificationDTO.Content.Order(context.deserialize(jsonObject["content"], OrderDTO::class.java))
                    "webview" -> NotificationDTO.Content.WebView(context.deserialize(jsonObject["content"], NotificationDTO.Content.WebView.UrlDTO::class.java))
                    "store_letter" -> NotificationDTO.Content.StoreLetter(context.deserialize(jsonObject["content"], StoreLetterDTO::class.java))
                    "none" -> NotificationDTO.Content.None
                    "guest_order" -> NotificationDTO.Content.GuestOrder(context.deserialize(jsonObject["content"], OrderDTO::class.java))
                    else -> null
                },
                catalyst = context.deserialize(jsonObject.get("catalyst"), CatalystTrackActionDTO::class.java)

            )
        } catch (e: Exception) {
            // Rethrowing after logging lets the failure reach the code that started the Gson
            // parse.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
