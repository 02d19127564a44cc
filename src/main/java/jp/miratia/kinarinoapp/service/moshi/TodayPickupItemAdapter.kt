/*
 * Decodes a Today pickup item whose shape is chosen at two levels. The outer "type" picks Normal
 * or Event, and the inner element's "type" picks which DTO parses element.contents. Image and
 * catalyst are read from the element before the outer type is checked, so a missing element or
 * image fails even for an unknown outer type. Each missing piece throws IllegalStateException,
 * which is logged and rethrown to the caller.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MallSearchItemsConditionDTO
import jp.miratia.dto.core.PickupContentsDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.dto.magazine.MagazineElementsDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.today.TodayDTO
import jp.miratia.dto.topic.TopicDTO
import java.lang.reflect.Type

class TodayPickupItemAdapter(private val moshi: Moshi) : JsonAdapter<TodayDTO.Object.PickupItem>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
                return if (type == TodayDTO.Object.PickupItem::class.java) {
                    TodayPickupItemAdapter(moshi)
                } else null
            }
        }
    }

    override fun toJson(writer: JsonWriter, item: TodayDTO.Object.PickupItem?) {
        AppLog.warning("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): TodayDTO.Object.PickupItem? {
        try {

            @Suppress("UNCHECKED_CAST") val dic = reader.readJsonValue() as Map<String, Any>?
            @Suppress("UNCHECKED_CAST") val element = dic?.get("element") as? Map<String, Any>
            // A JSON null, or an object without an object-valued "element", stops here; the safe
            // cast also turns a non-object element into null.
            if (element == null) throw IllegalStateException("no element")
            val image =
                moshi.adapter(ImageDTO::class.java).fromJsonValue(element["image"]) ?: throw IllegalStateException("no image")
            // Unlike image, catalyst has no null check, so a null result is passed into the item
            // as is.
            val catalyst = moshi.adapter(CatalystTrackActionDTO::class.java).fromJsonValue(element["catalyst"])
            return when (dic?.get("type") as String?) {
                "normal" -> {
                    // For example, element type "press" parses contents with PressElementsDTO. An
                    // unknown element type throws before the elvis check, and a null parse result
                    // throws "no normal".
                    val normal = when (element["type"] as String?) {
                        "magazine" -> moshi.adapter(MagazineElementsDTO::class.java).fromJsonValue(element["contents"])
                        "mall_topic" -> moshi.adapter(TopicDTO::class.java).fromJsonValue(element["contents"])
                        "item" -> moshi.adapter(MallItemElementsDTO::class.java).fromJsonValue(element["contents"])
                        "press" -> moshi.adapter(PressElementsDTO::class.java).fromJsonValue(element["contents"])
                        else -> throw IllegalStateException("no normal type")
                    } ?: throw IllegalStateException("no normal")
                    // The cast needs each of the four content DTOs to be a
                    // PickupContentsDTO.Normal; otherwise a ClassCastException is thrown, then
                    // logged and rethrown below.
                    TodayDTO.Object.PickupItem.Normal(image, normal as PickupContentsDTO.Normal, catalyst)
                }

                "event" -> {
                    // Event contents follow the same scheme, with the "id", "url" and
                    // "search_items" types and a cast to PickupContentsDTO.Event.
                    val event = when (element["type"] as String?) {
                        "id" -> moshi.adapter(TodayDTO.Object.PickupItem.Id::class.java).fromJsonValue(element["contents"])
                        "url" -> moshi.adapter(TodayDTO.Object.PickupItem.Url::class.java).fromJsonValue(element["contents"])
                        "search_items" -> moshi.adapter(MallSearchItemsConditionDTO::class.java)
                            .fromJsonValue(element["contents"])

                        else -> throw IllegalStateException("no event type")
                    } ?: throw IllegalStateException("no event")
                    TodayDTO.Object.PickupItem.Event(image, event as PickupContentsDTO.Event, catalyst)
                }

                else -> throw IllegalStateException("no type")
            }
        } catch (err: Exception) {
            // Rethrowing after logging makes a bad pickup item fail the enclosing parse instead of
            // being dropped silently.
            AppLog.error("fromJson failed: $err")
            throw err
        }
    }
}
