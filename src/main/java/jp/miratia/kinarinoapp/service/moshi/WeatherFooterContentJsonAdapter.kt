/*
 * Decodes one weather-forecast footer entry into a FooterContent holding the raw type string, a
 * required catalyst and a typed content object. "catalyst" and "content" are read from the same
 * JSON map. "catalyst" goes through Moshi's CatalystTrackActionDTO adapter. "content" goes through
 * the adapter selected by "type": the weather DTO, a press list item, or no parsing at all for
 * other types. The factory matches only the exact FooterContent class. Every failure is logged and
 * rethrown, and toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject
import java.lang.reflect.Type

class WeatherFooterContentJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<WeatherForecastDetailDTO.FooterContents.FooterContent>() {

    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                if (type == WeatherForecastDetailDTO.FooterContents.FooterContent::class.java) {
                    return WeatherFooterContentJsonAdapter(moshi)
                }
                return null
            }
        }
    }

    override fun fromJson(reader: JsonReader): WeatherForecastDetailDTO.FooterContents.FooterContent {
        try {
            // Unlike the optional type in sibling adapters, "type" is mandatory here. A JSON null
            // or a missing "type" throws NullPointerException("type").
            val jsonValue = reader.readJsonValue() as Map<String, Any>?
            val type = jsonValue?.get("type") as String?
                ?: throw NullPointerException("type")
            // The catalyst is decoded before the type switch. A missing or null catalyst therefore
            // fails the whole entry even when the type is unknown.
            val catalyst = moshi.adapter(CatalystTrackActionDTO::class.java)
                .fromJsonValue(jsonValue?.get("catalyst"))
                ?: throw NullPointerException("catalyst")
            // The raw "content" value is kept untyped until the switch knows which adapter to
            // apply.
            val content = jsonValue?.get("content")

            // "weather" and "press" both require a non-null decoded content.
            val obj = when(type) {
                "weather" -> {
                    val weather = moshi
                        .adapter(WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO::class.java)
                        .fromJsonValue(content)
                        ?: throw NullPointerException("weather")
                    FooterContentObject.Weather(weather = weather)
                }

                "press" -> {
                    val press = moshi
                        .adapter(PressListItemDTO::class.java)
                        .fromJsonValue(content)
                        ?: throw NullPointerException("weather")
                    FooterContentObject.Press(press = press)
                }

                else -> {
                    // Any other type, e.g. "ad", leaves "content" unread and yields Undefined. The
                    // unknown type string is still stored below.
                    FooterContentObject.Undefined

                }
            }

            // The original type string is stored next to the parsed object, so callers can still
            // tell which tag an Undefined came from.
            return WeatherForecastDetailDTO.FooterContents.FooterContent(
                type = type,
                catalyst = catalyst,
                content = obj
            )
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw(e)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        content: WeatherForecastDetailDTO.FooterContents.FooterContent?
    ) {
        AppLog.warn("toJson method not supported")
    }

}
