/*
 * Builds a PromotionModalDTO whose single content value is chosen by the top-level "type". Most
 * types send the nested "content" object to the context for their own Content class.
 * "limited_banner" first reads content.type to pick one of three banner classes, "horoscope" and
 * "none" give fixed objects without reading content, and any other value gives Undefined. Any
 * failure is logged and rethrown, including a missing "type" or a missing content on a branch that
 * reads it.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.PromotionModalDTO

internal class PromotionModalJsonDeserializer : JsonDeserializer<PromotionModalDTO> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): PromotionModalDTO {
        return try {
            val jsonObject = json.asJsonObject
            // This value is required. There is no safe call, so a missing "type" throws and the
            // modal fails rather than becoming Undefined.
            val modalType = jsonObject.get("type").asString
            // "content" is only read by the branches that need it
            val contentJson = { jsonObject.get("content").asJsonObject }

            val content = when (modalType) {
                "limited_banner" -> {
                    // This is a nested dispatch. For example,
                    // {"type":"limited_banner","content":{"type":"topic_banner",...}} reads
                    // "topic_banner" here and then passes the content object, its type included,
                    // to TopicBannerPromotionModalDTO.
                    val limitedBannerType =
                        jsonObject.get("content").asJsonObject.get("type").asString
                    // An unlisted banner type yields Undefined for the whole content, the same
                    // value that an unknown top-level type gives.
                    when (limitedBannerType) {
                        "topic_banner" -> context.deserialize<PromotionModalDTO.Content.TopicBannerPromotionModalDTO>(
                            contentJson(),
                            PromotionModalDTO.Content.TopicBannerPromotionModalDTO::class.java
                        )
                        "search_items_banner" -> context.deserialize<PromotionModalDTO.Content.SearchItemsBannerPromotionModalDTO>(
                            contentJson(),
                            PromotionModalDTO.Content.SearchItemsBannerPromotionModalDTO::class.java
                        )
                        "web_view_banner" -> context.deserialize<PromotionModalDTO.Content.WebViewBannerPromotionModalDTO>(
                            contentJson(),
                            PromotionModalDTO.Content.WebViewBannerPromotionModalDTO::class.java
                        )
                        else -> PromotionModalDTO.Content.Undefined
                    }
                }
                "horoscope" -> PromotionModalDTO.Content.HoroscopePromotionModalDTO

                "topic" -> context.deserialize<PromotionModalDTO.Content.TopicPromotionModalDTO>(
                    contentJson(),
                    PromotionModalDTO.Content.TopicPromotionModalDTO::class.java
                )

                "coupon" -> context.deserialize<PromotionModalDTO.Content.CouponPromotionModalDTO>(
                    contentJson(),
                    PromotionModalDTO.Content.CouponPromotionModalDTO::class.java
                )

                "magazine" -> context.deserialize<PromotionModalDTO.Content.MagazinePromotionModalDTO>(
                    contentJson(),
                    PromotionModalDTO.Content.MagazinePromotionModalDTO::class.java
                )

                "popup_store" -> context.deserialize<PromotionModalDTO.Content.PopupStorePromotionModalDTO>(
                    contentJson(),
                    PromotionModalDTO.Content.PopupStorePromotionModalDTO::class.java
                )

                "weather_forecast" -> context.deserialize<PromotionModalDTO.Content.WeatherForecastPromotionModalDTO>(
                    contentJson(),
                    PromotionModalDTO.Content.WeatherForecastPromotionModalDTO::class.java
                )

                "exercise" -> context.deserialize<PromotionModalDTO.Content.ExercisePromotionModalDTO>(
                    contentJson(),
                    PromotionModalDTO.Content.ExercisePromotionModalDTO::class.java
                )

                "none" -> PromotionModalDTO.Content.None

                else -> PromotionModalDTO.Content.Undefined
            }

            // The content is wrapped after the when. So every branch that does not throw,
            // Undefined and None included, yields a PromotionModalDTO.
            PromotionModalDTO(
                content = content
            )
        } catch (e: Exception) {
            // The log prints the outer json, so a failed banner shows both the top-level type and
            // its content.
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }

}
