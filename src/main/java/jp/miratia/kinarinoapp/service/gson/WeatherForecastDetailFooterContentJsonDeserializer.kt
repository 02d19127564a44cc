/*
 * Turns one footer-content JSON object into a FooterContent. It reads the "type" string and
 * decodes the "catalyst" object, then decodes "content" into a weather or press payload chosen by
 * that type. Nested decoding goes through the Gson context, so any adapters registered on the same
 * Gson instance also apply to those payloads. An unknown type yields Undefined, and any decoding
 * error is logged with the raw JSON and then rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Press
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Undefined
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.FooterContentObject.Weather
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO
import timber.log.Timber
import java.lang.reflect.Type

class WeatherForecastDetailFooterContentJsonDeserializer : JsonDeserializer<FooterContents.FooterContent> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): FooterContents.FooterContent {

        try {
            val jsonObject = json.asJsonObject
            val type = jsonObject.get("type").asString
            // The catalyst object is read for every type, unknown ones included; if it is missing,
            // the access on the absent element throws and the whole item fails.
            val catalystDto = context.deserialize<CatalystTrackActionDTO>(
                jsonObject.get("catalyst").asJsonObject,
                CatalystTrackActionDTO::class.java
            )

            // An unrecognised type such as "video" gives Undefined without reading "content", and
            // the raw type string is still kept in the returned FooterContent.
            val content = when (type) {
                "weather" -> {
                    val dto = context.deserialize<WeatherDTO>(
                        jsonObject.get("content").asJsonObject,
                        WeatherDTO::class.java
                    )

                    Weather(dto)
                }
                "press" -> {
                    val dto = context.deserialize<PressListItemDTO>(
                        jsonObject.get("content").asJsonObject,
                        PressListItemDTO::class.java
                    )

                    Press(dto)
                }
                else -> Undefined

            }

            return FooterContents.FooterContent(type, catalystDto, content)
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            // Rethrowing the original exception lets it reach whoever invoked Gson, so a malformed
            // item is never replaced by a default value.
            throw e
        }
    }
}
