/*
 * Decodes one section of the TodayDTO feed. The type string chooses a TodayDTO.Object.Content
 * subclass, and the section is decoded from the already-read map with the Moshi adapter for that
 * subclass. Most types decode the whole section map. main_carousel, menu_icons and pickup_main
 * decode only their nested object map and become Undefined when it is missing or not an object.
 * press wraps a PressElementsDTO in TopPress and throws when its object is missing. Unknown types
 * become Undefined, exceptions are logged and rethrown, and writing only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.today.TodayDTO
import java.lang.reflect.Type

/**
 * TodayDTO.Object.Contentの型置き換え
 */
internal class TodayContentAdapter(private val moshi: Moshi): JsonAdapter<TodayDTO.Object.Content>() {
    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<TodayDTO.Object.Content>? {
                // Requests for any other type return null, so Moshi moves on to its next factory.
                // The Moshi given here is the one used for the nested adapter lookups below.
                return if (type != TodayDTO.Object.Content::class.java) null
                else TodayContentAdapter(moshi)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: TodayDTO.Object.Content?) {
        this.writeContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): TodayDTO.Object.Content? {
        return try {
            // Reading the section into a map first lets the type key be checked before an adapter
            // is chosen. It also lets each branch pass either the whole map or only a nested part
            // of it.
            val data = reader.readJsonValue() as Map<*, *>?
            when (data?.get("type") as String?) {
                "main_carousel" -> {
                    (data?.get("object") as? Map<*, *>)
                        ?.let { moshi.adapter(TodayDTO.Object.Content.MainCarousel::class.java).fromJsonValue(it) }
                        ?: TodayDTO.Object.Content.Undefined
                }
                "menu_icons" -> {
                    (data?.get("object") as? Map<*, *>)
                        ?.let { moshi.adapter(TodayDTO.Object.Content.MenuIcons::class.java).fromJsonValue(it) }
                        ?: TodayDTO.Object.Content.Undefined
                }
                "top_contents" -> {
                    // From here the whole section map, type key included, goes to the subclass
                    // adapter. Those classes read their fields from the section's top level, not
                    // from object.
                    moshi.adapter(TodayDTO.Object.Content.TopContents::class.java).fromJsonValue(data)
                }
                "top_items" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopItems::class.java).fromJsonValue(data)
                }
                "item" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopItem::class.java).fromJsonValue(data)
                }
                "outfits" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopOutfits::class.java).fromJsonValue(data)
                }
                "message" -> {
                    moshi.adapter(TodayDTO.Object.Content.Message::class.java).fromJsonValue(data)
                }
                "login" -> {
                    moshi.adapter(TodayDTO.Object.Content.Login::class.java).fromJsonValue(data)
                }
                "youtube_contents" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopYouTubeContents::class.java).fromJsonValue(data)
                }
                "magazine" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopMagazine::class.java).fromJsonValue(data)
                }
                "magazine_group" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopMagazineIndex::class.java).fromJsonValue(data)
                }
                "web_view_banner" -> {
                    moshi.adapter(TodayDTO.Object.Content.WebViewBanner::class.java).fromJsonValue(data)
                }
                "coupon" -> {
                    moshi.adapter(TodayDTO.Object.Content.Coupon::class.java).fromJsonValue(data)
                }
                "search_items" -> {
                    moshi.adapter(TodayDTO.Object.Content.SearchItemsBanner::class.java).fromJsonValue(data)
                }
                "press" -> {
                    // Exceptions下でエラーを伝播
                    val press = moshi.adapter(PressElementsDTO::class.java).fromJsonValue(data?.get("object") as Map<*, *>?)
                        ?: throw NullPointerException("press_without_press")
                    // This line is reached only when object decoded to a PressElementsDTO. A
                    // missing object makes fromJsonValue return null and raises the
                    // NullPointerException above. An object of another JSON kind fails the cast
                    // with ClassCastException instead.
                    TodayDTO.Object.Content.TopPress(press)
                }
                "summary_presses" -> {
                    moshi.adapter(TodayDTO.Object.Content.SummaryPresses::class.java).fromJsonValue(data)
                }
                "pickup_main" -> {
                    (data?.get("object") as? Map<*, *>)
                        ?.let { moshi.adapter(TodayDTO.Object.Content.PickupItems::class.java).fromJsonValue(it) }
                        ?: TodayDTO.Object.Content.Undefined
                }
                "mall_topic" -> {
                    moshi.adapter(TodayDTO.Object.Content.MallTopic::class.java).fromJsonValue(data)
                }
                "mall_topic_banner" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopicBanner::class.java).fromJsonValue(data)
                }
                "new_item" -> {
                    moshi.adapter(TodayDTO.Object.Content.TopNewItem::class.java).fromJsonValue(data)
                }
                "categories" -> {
                    moshi.adapter(TodayDTO.Object.Content.MallItemSectionCategory::class.java).fromJsonValue(data)
                }
                else -> {
                    // A null section also ends here, because a null map gives a null type.
                    TodayDTO.Object.Content.Undefined
                }
            }
        } catch (e: Exception) {
            // The log line carries only the exception's toString, and the exception itself
            // continues to the caller.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun writeContent(writer: JsonWriter, content: TodayDTO.Object.Content?) {
        AppLog.warning("toJson method not supported")
    }
}
