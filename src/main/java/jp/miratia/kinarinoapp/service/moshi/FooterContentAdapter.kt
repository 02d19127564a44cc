/*
 * Decodes the footer contents of an article page from JSON. Each object is first read into a map,
 * and its "type" string picks the concrete FooterContent subtype. The companion factory offers
 * this adapter only for the exact FooterContent class. Because of that, the subtype lookups inside
 * fromJson go to other adapters and do not come back here. The "slider_items" and "items" types
 * are built by hand from their list entries, and every other known type is decoded whole by Moshi.
 * Encoding writes nothing to the writer; toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.item.MallItemDTOWithCatalystTracAction
import jp.miratia.dto.pressdetail.PressDetailDTO
import jp.miratia.dto.pressdetail.PressDetailMallItemsContentDTOWithCatalystTrackAction
import jp.miratia.dto.pressdetail.PressDetailMallItemsDTO

/**
 * 記事ページに遷移した際に表示されるコンテンツごとの内容を表す FooterContent の JsonAdapter
 */
class FooterContentAdapter(private val moshi: Moshi) :
    JsonAdapter<PressDetailDTO.FooterContent>() {
    companion object {
        /**
         * Returning null for any other type lets Moshi move on to its next factory. The check is
         * by exact class, so subclasses such as FooterContent.Tags never receive this adapter.
         */
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return if (type == PressDetailDTO.FooterContent::class.java) {
                    FooterContentAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: PressDetailDTO.FooterContent?) {
        this.writeFooterContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): PressDetailDTO.FooterContent? {
        try {
            // The whole object is buffered so "type" can be inspected before any field is decoded.
            // A JSON null gives a null map, which falls to the else branch and yields Undefined. A
            // non-object value, such as an array, fails the cast and is logged and rethrown below.
            val map = reader.readJsonValue() as Map<String, Any>?
            return when (map?.get("type") as String?) {
                "tags" -> moshi.adapter(PressDetailDTO.FooterContent.Tags::class.java).fromJsonValue(map)
                "readings" -> moshi.adapter(PressDetailDTO.FooterContent.Readings::class.java).fromJsonValue(map)
                "serializations_more_button" -> moshi.adapter(PressDetailDTO.FooterContent.SerializationMoreButton::class.java)
                    .fromJsonValue(map)

                "more_button_with_page_menu" -> moshi.adapter(PressDetailDTO.FooterContent.ReadingsMoreButton::class.java)
                    .fromJsonValue(map)

                "interviews" -> moshi.adapter(PressDetailDTO.FooterContent.Interviews::class.java).fromJsonValue(map)
                "writer" -> moshi.adapter(PressDetailDTO.FooterContent.Writer::class.java).fromJsonValue(map)
                "slider_items" -> {
                    // A missing title aborts the whole entry with an exception named after the
                    // key.
                    val title = (map?.get("title") as String?) ?: throw NullPointerException("title")
                    // Each entry is decoded twice from the same map: the entry itself as a
                    // ContentDTO, and its "catalyst" child as tracking data. When "contents" is
                    // absent, the list stays null and is passed to SliderItems as null, unlike the
                    // "items" branch.
                    val contentsArray = map?.get("contents") as ArrayList<Any>?
                    val contents = contentsArray?.map { item ->
                        val content = moshi.adapter(PressDetailMallItemsDTO.ContentDTO::class.java)
                            .fromJsonValue(item) ?: throw NullPointerException("slider_items")
                        val catalyst = moshi.adapter(CatalystTrackActionDTO::class.java)
                            .fromJsonValue(
                                ((item) as Map<String, Any>?)?.get("catalyst")
                            )
                        PressDetailMallItemsContentDTOWithCatalystTrackAction(content, catalyst)
                    }
                    PressDetailDTO.FooterContent.SliderItems(title, contents)
                }
                "items" -> {
                    // Here each entry wraps the product under a nested "content" key, so the
                    // MallItemDTO is read from that child rather than from the entry itself.
                    val title = (map?.get("title") as String?) ?: throw NullPointerException("title")
                    val contentsArray = map?.get("contents") as ArrayList<Any>?
                    val content = contentsArray?.map { item ->
                        val content = moshi.adapter(MallItemDTO::class.java)
                            .fromJsonValue(
                                ((item) as Map<String, Any>?)?.get("content")
                            ) ?: throw NullPointerException(
                                "items"
                            )
                        val catalyst = moshi.adapter(CatalystTrackActionDTO::class.java)
                            .fromJsonValue(
                                ((item) as Map<String, Any>?)?.get("catalyst")
                            )
                        MallItemDTOWithCatalystTracAction(content, catalyst)
                    }

                    // A missing "contents" array becomes an empty list. For example,
                    // {"type":"items","title":"x"} yields Items("x", []).
                    PressDetailDTO.FooterContent.Items(title, content ?: emptyList())
                }
                "ad_questionnaires" -> moshi.adapter(PressDetailDTO.FooterContent.AdQuestionnaires::class.java).fromJsonValue(map)
                "ad_banners" -> moshi.adapter(PressDetailDTO.FooterContent.AdBanners::class.java).fromJsonValue(map)
                "ad_related_links" -> moshi.adapter(PressDetailDTO.FooterContent.AdRelatedLinks::class.java).fromJsonValue(map)
                "special_contents" -> moshi.adapter(PressDetailDTO.FooterContent.SpecialContents::class.java).fromJsonValue(map)
                "categories" -> moshi.adapter(PressDetailDTO.FooterContent.Categories::class.java).fromJsonValue(map)
                "presses" -> moshi.adapter(PressDetailDTO.FooterContent.Presses::class.java).fromJsonValue(map)
                else -> PressDetailDTO.FooterContent.Undefined
            }
        } catch (e: Exception) {
            // Rethrowing makes one malformed footer entry fail the enclosing parse instead of
            // being skipped.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    /**
     * Writes nothing to the writer, so encoding a FooterContent yields no JSON output, only a log
     * warning.
     */
    private fun writeFooterContent(writer: JsonWriter, content: PressDetailDTO.FooterContent?) {
        AppLog.warning("toJson method not supported")
        // nop
    }
}
