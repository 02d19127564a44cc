/*
 * Decodes one element of the Today screen's main carousel from a map. Its "catalyst" value is
 * decoded first. Its "content" value is then decoded by the class chosen from the "type" string,
 * and the catalyst is attached to the result. A branch that decodes to null, or an unknown type,
 * ends as Undefined, while malformed JSON is logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.horoscope.HoroscopeDTO
import jp.miratia.dto.today.TodayDTO
import java.lang.reflect.Type

class TodayMainCarouselElementAdapter(private val moshi: Moshi) :
    JsonAdapter<TodayDTO.Object.MainCarouselElement>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? = when {
                type == TodayDTO.Object.MainCarouselElement::class.java -> TodayMainCarouselElementAdapter(moshi)
                else -> null
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        element: TodayDTO.Object.MainCarouselElement?
    ) {
    }


    override fun fromJson(reader: JsonReader): TodayDTO.Object.MainCarouselElement? {
        return try {
            val value = reader.readJsonValue() as Map<*, *>?
            val content = value?.get("content") as Map<*, *>?
            val catalyst =
                moshi.adapter(CatalystTrackActionDTO::class.java)
                    .fromJsonValue(value?.get("catalyst"))
            // The branches with a mutable catalyst use apply with a safe call: the property is set
            // on a decoded value, and a null result passes through unchanged.
            val element = when (value?.get("type") as String?) {
                "horoscope_setting" -> moshi.adapter(TodayDTO.Object.MainCarouselElement.HoroscopeSetting::class.java)
                    .fromJsonValue(content)
                    .apply { this?.catalyst = catalyst }
                "horoscope" -> {
                    // Horoscope receives the catalyst through its constructor rather than a
                    // property, and only when the content decodes to a non-null value.
                    moshi.adapter(HoroscopeDTO::class.java).fromJsonValue(content)?.let {
                        TodayDTO.Object.MainCarouselElement.Horoscope(it, catalyst)
                    }
                }
                "coupon" -> moshi.adapter(TodayDTO.Object.MainCarouselElement.CouponsLink::class.java)
                    .fromJsonValue(content)
                    .apply { this?.catalyst = catalyst }
                "weather_forecast" -> moshi.adapter(TodayDTO.Object.MainCarouselElement.WeatherForecast::class.java)
                    .fromJsonValue(content)
                    .apply { this?.catalyst = catalyst }
                "exercise" -> moshi.adapter(TodayDTO.Object.MainCarouselElement.ExercisesDTO::class.java)
                    .fromJsonValue(content)
                    .apply { this?.catalyst = catalyst }
                else -> TodayDTO.Object.MainCarouselElement.Undefined
            }
            // Turns a null from any branch into Undefined, for example a "coupon" element whose
            // content decodes to null.
            element ?: TodayDTO.Object.MainCarouselElement.Undefined
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

}
