/*
 * Decodes a promotion-modal JSON object into a PromotionModalDTO by reading it into a generic map
 * and switching on its top-level "type", and for "limited_banner" also on the nested content's own
 * "type". Each recognised case hands the "content" map to the Moshi adapter for the matching
 * Content subclass, while a few cases map to fixed objects with no decoding. Unknown or missing
 * types end as Content.Undefined rather than failing, but any exception raised while decoding is
 * logged and rethrown. The companion's factory is what a Moshi builder registers so this adapter
 * is chosen for PromotionModalDTO.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.promotionmodal.PromotionModalDTO

class PromotionModalAdapter(private val moshi: Moshi) : JsonAdapter<PromotionModalDTO>() {
    companion object {
        /**
         * Matches only the exact PromotionModalDTO class and ignores annotations. For any other
         * type it returns null, so Moshi moves on to its next factory. The Moshi it receives is
         * the one later used to decode the nested content.
         */
        private val FACTORY = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<PromotionModalDTO>? {
                return if (type == PromotionModalDTO::class.java) {
                    PromotionModalAdapter(moshi)
                } else {
                    null
                }
            }
        }

        val factory: Factory
            get() = FACTORY
    }

    override fun toJson(writer: JsonWriter, value: PromotionModalDTO?) = writeDto(writer, value)

    private fun writeDto(writer: JsonWriter, dto: PromotionModalDTO?) {
        AppLog.nest.temp("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): PromotionModalDTO? {
        return try {
            // The whole value is read at once as untyped maps, lists and primitives. A JSON null
            // gives a null map, which leads to Undefined below, while a JSON array or string fails
            // this cast with ClassCastException.
            val data = reader.readJsonValue() as Map<String, Any>?
            val type = data?.get("type") as String?
            val content = data?.get("content") as Map<String, Any>?
            val dto = run {
                val result: Any? = if (type != null) {
                    when (type) {
                        "none" -> PromotionModalDTO.Content.None
                        "limited_banner" -> {
                            // Limited banners carry their subtype inside content. For example,
                            // {"type":"limited_banner","content":{"type":"topic_banner"}} decodes
                            // content as TopicBannerPromotionModalDTO. A missing content map or a
                            // missing subtype gives Undefined.
                            when (content?.get("type") as String?) {
                                "web_view_banner" ->
                                    moshi.adapter(PromotionModalDTO.Content.WebViewBannerPromotionModalDTO::class.java).fromJsonValue(content)
                                "search_items_banner" ->
                                    moshi.adapter(PromotionModalDTO.Content.SearchItemsBannerPromotionModalDTO::class.java).fromJsonValue(content)
                                "topic_banner" ->
                                    moshi.adapter(PromotionModalDTO.Content.TopicBannerPromotionModalDTO::class.java).fromJsonValue(content)
                                "award" ->
                                    moshi.adapter(PromotionModalDTO.Content.WebViewBannerPromotionModalDTO::class.java).fromJsonValue(content)

                                else -> PromotionModalDTO.Content.Undefined
                            }
                        }
                        "weather_forecast" ->
                            moshi.adapter(PromotionModalDTO.Content.WeatherForecastPromotionModalDTO::class.java).fromJsonValue(content)
                        "magazine" ->
                            moshi.adapter(PromotionModalDTO.Content.MagazinePromotionModalDTO::class.java).fromJsonValue(content)
                        "miratia_coupon" ->
                            moshi.adapter(PromotionModalDTO.Content.MiratiaCouponPromotionModalDTO::class.java).fromJsonValue(content)
                        "exercise" ->
                            moshi.adapter(PromotionModalDTO.Content.ExercisePromotionModalDTO::class.java).fromJsonValue(content)
                        "coupon" ->
                            moshi.adapter(PromotionModalDTO.Content.CouponPromotionModalDTO::class.java).fromJsonValue(content)
                        "popup_store" ->
                            moshi.adapter(PromotionModalDTO.Content.PopupStorePromotionModalDTO::class.java).fromJsonValue(content)
                        "horoscope" -> PromotionModalDTO.Content.HoroscopePromotionModalDTO
                        "topic" ->
                            moshi.adapter(PromotionModalDTO.Content.TopicPromotionModalDTO::class.java).fromJsonValue(content)
                        "magazine_group" ->
                            moshi.adapter(PromotionModalDTO.Content.MagazineIndexPromotionModalDTO::class.java).fromJsonValue(content)
                        else -> PromotionModalDTO.Content.Undefined
                    }
                } else {
                    PromotionModalDTO.Content.Undefined
                }
                result
            }

            // fromJsonValue may return null, for instance when content is absent. The safe cast
            // turns that, or any result that is not a Content, into Undefined, so the DTO is
            // always built with a non-null content.
            PromotionModalDTO(dto as? PromotionModalDTO.Content ?: PromotionModalDTO.Content.Undefined)
        } catch (e: Exception) {
            AppLog.nest.error("fromJson failed: $e")
            // Rethrowing keeps Moshi's normal failure behaviour; the log line only adds a trace.
            throw e
        }
    }
}
