/*
 * Decodes a link JSON object into a LinkObject variant. It reads the "type" string and decodes the
 * "object" payload as a press or magazine list item through the Gson context. Any other type
 * yields Undefined, and "object" is then never read. Errors are logged with the raw JSON and
 * rethrown rather than replaced by a default.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Magazine
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Press
import jp.miratia.kinarinoapp.service.webapi.dto.weatherforecast.WeatherForecastDetailDTO.FooterContents.FooterContent.WeatherDTO.Link.LinkObject.Undefined
import timber.log.Timber
import java.lang.reflect.Type

class WeatherForecastDetailFooterContentLinkJsonDeserializer :
    JsonDeserializer<LinkObject> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LinkObject {

        try {
            val jsonObject = json.asJsonObject
            // A missing "type" key makes this line throw, and the catch below handles it; unlike
            // the footer content deserializer, the type string is not kept in the result.
            val type = jsonObject.get("type").asString

            // Matching is exact and case-sensitive, so "Press" falls through to Undefined.
            val linkObject = when (type) {
                "press" -> {
                    val dto = context.deserialize<PressListItemDTO>(
                        jsonObject.get("object").asJsonObject,
                        PressListItemDTO::class.java
                    )

                    Press(dto)
                }
                "magazine" -> {
                    val dto = context.deserialize<MagazineListItemDTO>(
                        jsonObject.get("object").asJsonObject,
                        MagazineListItemDTO::class.java
                    )

                    Magazine(dto)
                }
                else -> Undefined
            }

            return linkObject
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
