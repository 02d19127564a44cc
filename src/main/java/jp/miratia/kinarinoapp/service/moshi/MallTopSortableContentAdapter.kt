/*
 * Decodes one mall-top content block polymorphically. The whole JSON object is read into a map,
 * its "type" string picks a concrete SortableContent subclass, and Moshi's adapter for that
 * subclass converts the same map. Types that are not listed become a new Undefined instance
 * instead of failing, while errors thrown inside a chosen subclass adapter are logged and
 * rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.mall.MallTopDTO
import java.lang.reflect.Type

class MallTopSortableContentAdapter(private val moshi: Moshi): JsonAdapter<MallTopDTO.SortableContent>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Exact class equality means only SortableContent itself matches, so the subclass
                // adapters requested in fromJson come from other factories and never loop back
                // into this adapter.
                return if (type == MallTopDTO.SortableContent::class.java) {
                    MallTopSortableContentAdapter(moshi)
                } else null
            }
        }
    }

    override fun toJson(writer: JsonWriter, content: MallTopDTO.SortableContent?) {
        AppLog.warning("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): MallTopDTO.SortableContent? {
        try {
            // readJsonValue consumes the whole object in one step. A JSON null gives a null map,
            // which reaches the else branch and becomes Undefined.
            @Suppress("UNCHECKED_CAST") val dic = reader.readJsonValue() as Map<String, Any>?
            return when (dic?.get("type") as String?) {
                "brands" -> moshi.adapter(MallTopDTO.SortableContent.Brands::class.java).fromJsonValue(dic)
                "coupon" -> moshi.adapter(MallTopDTO.SortableContent.Coupons::class.java).fromJsonValue(dic)
                "text_link" -> moshi.adapter(MallTopDTO.SortableContent.TextLink::class.java).fromJsonValue(dic)
                "stores" -> moshi.adapter(MallTopDTO.SortableContent.Stores::class.java).fromJsonValue(dic)
                "presses" -> moshi.adapter(MallTopDTO.SortableContent.Promotion::class.java).fromJsonValue(dic)
                "web_view_banner" -> moshi.adapter(MallTopDTO.SortableContent.WebViewBanner::class.java).fromJsonValue(dic)
                "items" -> moshi.adapter(MallTopDTO.SortableContent.Items::class.java).fromJsonValue(dic)
                "topic" -> moshi.adapter(MallTopDTO.SortableContent.Topic::class.java).fromJsonValue(dic)
                "store_letters" -> moshi.adapter(MallTopDTO.SortableContent.StoreLetters::class.java).fromJsonValue(dic)
                "pickup_gift" -> moshi.adapter(MallTopDTO.SortableContent.Gift::class.java).fromJsonValue(dic)
                "pickup_item" -> moshi.adapter(MallTopDTO.SortableContent.PickupItem::class.java).fromJsonValue(dic)
                "search_items_banner" -> moshi.adapter(MallTopDTO.SortableContent.SearchItemsBanner::class.java).fromJsonValue(dic)
                "pickup_web_view" -> moshi.adapter(MallTopDTO.SortableContent.PickupWebView::class.java).fromJsonValue(dic)
                "topic_banner" -> moshi.adapter(MallTopDTO.SortableContent.TopicBanner::class.java).fromJsonValue(dic)
                "categories" -> moshi.adapter(MallTopDTO.SortableContent.Category::class.java).fromJsonValue(dic)
                "popup_stores" -> moshi.adapter(MallTopDTO.SortableContent.PopupStores::class.java).fromJsonValue(dic)
                else -> MallTopDTO.SortableContent.Undefined()
            }
        } catch (err: Exception) {
            // Logging before rethrowing records the cause, and the rethrow still makes the
            // enclosing parse fail.
            AppLog.error("fromJson failed: $err")
            throw err
        }
    }
}
