/*
 * Decodes one notification from JSON into NotificationContentDTO. Six header fields are required,
 * "content_type" selects which typed payload is parsed from "content", and an optional "catalyst"
 * object is decoded alongside. Payload DTOs are converted with the Moshi instance the factory
 * supplies, so nested types go through the adapters configured there. A listed payload type whose
 * content is null or missing aborts with a NullPointerException named after that type, while an
 * unlisted or missing content_type just leaves content null. Every failure is logged as a warning
 * and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.notification.NotificationContentDTO
import jp.miratia.dto.order.OrderDTO
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.storeletter.StoreLetterDTO
import java.lang.reflect.Type

private typealias Content = NotificationContentDTO

class NotificationContentAdapter(private val moshi: Moshi) : JsonAdapter<Content>() {
    override fun fromJson(reader: JsonReader): Content? {
        try {
            val result: Content
            val map = reader.readJsonValue() as Map<String, Any?>?
            val notificationId = moshi.adapter(Int::class.java).fromJsonValue(map?.get(KEY_NOTIFICATION_ID))
                ?: throw NullPointerException(KEY_NOTIFICATION_ID)
            // Each of these fields must be present with the right JSON kind. A missing key or a
            // JSON null throws a NullPointerException carrying the key name, and a wrong kind,
            // such as a number for is_unread, fails the cast.
            val isUnread = map?.get(KEY_IS_UNREAD) as Boolean? ?: throw NullPointerException(KEY_IS_UNREAD)
            val imageUrl = map?.get(KEY_IMAGE_URL) as String? ?: throw NullPointerException(KEY_IMAGE_URL)
            val date = map?.get(KEY_DATE) as String? ?: throw NullPointerException(KEY_DATE)
            val title = map?.get(KEY_TITLE) as String? ?: throw NullPointerException(KEY_TITLE)
            val body = map?.get(KEY_BODY) as String? ?: throw NullPointerException(KEY_BODY)
            val contentType = map?.get(KEY_CONTENT_TYPE) as String?
            val c = map?.get(KEY_CONTENT)
            val content = when (contentType) {
                KEY_CONTENT_TYPE_COUPON -> {
                    moshi.adapter(CouponDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.Coupon(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_COUPON)
                }
                KEY_CONTENT_TYPE_ITEM -> {
                    moshi.adapter(MallItemDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.Item(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_ITEM)
                }
                KEY_CONTENT_TYPE_ITEM_SKU -> {
                    moshi.adapter(MallSkuDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.ItemSku(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_ITEM_SKU)
                }
                // Cart and none carry no payload, so content is not read and may be absent.
                KEY_CONTENT_TYPE_CART -> NotificationContentDTO.Content.Cart
                KEY_CONTENT_TYPE_NONE -> NotificationContentDTO.Content.None
                // order and guest_order share OrderDTO but wrap it in different Content subtypes,
                // so callers can tell them apart.
                KEY_CONTENT_TYPE_ORDER -> {
                    moshi.adapter(OrderDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.Order(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_ORDER)
                }
                KEY_CONTENT_TYPE_STORE -> {
                    moshi.adapter(MallStoreDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.Store(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_STORE)
                }
                KEY_CONTENT_TYPE_STORE_LETTER -> {
                    moshi.adapter(StoreLetterDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.StoreLetter(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_STORE_LETTER)
                }
                KEY_CONTENT_TYPE_WEBVIEW -> {
                    moshi.adapter(NotificationContentDTO.Content.WebView.UrlDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.WebView(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_WEBVIEW)
                }
                KEY_CONTENT_TYPE_GUEST_ORDER -> {
                    moshi.adapter(OrderDTO::class.java).fromJsonValue(c)?.let {
                        NotificationContentDTO.Content.GuestOrder(it)
                    } ?: throw NullPointerException(KEY_CONTENT_TYPE_GUEST_ORDER)
                }
                else -> null
            }
            // Unlike the fields above, catalyst is optional: no exception is thrown here when it
            // is missing.
            val catalyst = moshi.adapter(CatalystTrackActionDTO::class.java)
                .fromJsonValue(map?.get(KEY_CATALYST))
            result = Content(
                notificationId, isUnread, imageUrl, date, title, body, content, catalyst
            )
            return result
        } catch (e: Exception) {
            // Logging and then rethrowing keeps the original exception, so a NullPointerException
            // naming a key such as "title" reaches the caller unchanged.
            AppLog.warning("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, dto: Content?) {
        AppLog.error("toJson method not supported")
    }

    companion object {
        private const val KEY_NOTIFICATION_ID = "notification_id"
        private const val KEY_IS_UNREAD = "is_unread"
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_CONTENT_TYPE = "content_type"
        private const val KEY_CATALYST = "catalyst"
        private const val KEY_CONTENT = "content"
        private const val KEY_DATE = "date"

        private const val KEY_CONTENT_TYPE_COUPON = "coupon"
        private const val KEY_CONTENT_TYPE_CART = "cart"
        private const val KEY_CONTENT_TYPE_ITEM = "item"
        private const val KEY_CONTENT_TYPE_NONE = "none"
        private const val KEY_CONTENT_TYPE_ORDER = "order"
        private const val KEY_CONTENT_TYPE_STORE = "store"
        private const val KEY_CONTENT_TYPE_STORE_LETTER = "store_letter"
        private const val KEY_CONTENT_TYPE_WEBVIEW = "webview"
        private const val KEY_CONTENT_TYPE_ITEM_SKU = "item_sku"
        private const val KEY_CONTENT_TYPE_GUEST_ORDER = "guest_order"

        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Matches only the exact NotificationContentDTO class and passes the requesting
                // Moshi along for nested payload adapters; any other type gets null so Moshi keeps
                // searching.
                if (type == Content::class.java) {
                    return NotificationContentAdapter(moshi)
                }
                return null
            }
        }
    }
}
