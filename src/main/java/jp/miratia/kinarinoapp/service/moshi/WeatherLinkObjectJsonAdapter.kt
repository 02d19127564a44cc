/*
 * Decodes the object behind a weather-footer link. The JSON object has a "type" string and an
 * "object" payload, and "type" decides whether the payload is read as a press list item or a
 * magazine list item. The decoded payload is wrapped in the matching LinkObject subclass, and any
 * other type gives Undefined. The companion factory matches only the exact LinkObject class, so
 * the nested press and magazine lookups never return here. Failures are logged and rethrown, and
 * toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDetailDTO
import java.lang.reflect.Type

class WeatherLinkObjectJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject>() {

    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                if (type == WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject::class.java) {
                    return WeatherLinkObjectJsonAdapter(moshi)
                }
                return null
            }
        }
    }

    override fun fromJson(
        reader: JsonReader
    ): WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject {
        try {
            // A JSON null gives a null map and a null type, so the result is Undefined without
            // reading "object".
            val jsonValue = reader.readJsonValue() as Map<String, Any>?
            val type = jsonValue?.get("type") as String?
            val obj = jsonValue?.get("object")
            // For "press" and "magazine" the payload must decode to a non-null value. A missing
            // "object" throws NullPointerException named after that type. Any other type, e.g.
            // "video", is accepted as Undefined whatever its payload.
            val linkObject = when(type) {
                "press" -> {
                    moshi.adapter(PressListItemDTO::class.java)
                        .fromJsonValue(obj)?.let {
                        // The DTO is wrapped only when decoding produced a value. The elvis throw
                        // afterwards covers the null case.
                        WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Press(it)
                    } ?: throw NullPointerException("press")
                }
                "magazine" -> {
                    moshi.adapter(MagazineListItemDTO::class.java)
                        .fromJsonValue(obj)?.let {
                            WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Magazine(it)
                        } ?: throw NullPointerException("magazine")
                }
                else -> WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Undefined
            }
            return linkObject
        } catch (e: Exception) {
            // The exception is logged and rethrown unchanged, so the caller can still catch it by
            // type.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(
        writer: JsonWriter,
        linkObject: WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject?
    ) {
        AppLog.warn( "toJson method not supported")
    }
}
