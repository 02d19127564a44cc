/*
 * Turns one reading entry of the feed JSON into a ReadingsDTO.ReadingDTO subtype chosen by its
 * "type" string. deserialize first has parseReading read the payload from the "object" member. If
 * anything in that attempt throws, it runs again against "content". Only when both attempts fail
 * is the error logged with the raw JSON and rethrown. parseReading hands each payload and the
 * optional section back to the Gson context, so the item DTOs use whatever adapters that Gson
 * instance has registered.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.kinarinoapp.extension.analyticsParameters
import jp.miratia.kinarinoapp.extension.asStringOrNull
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsDTO

class ReadingJsonDeserializer : JsonDeserializer<ReadingsDTO.ReadingDTO> {
    /**
     * memberName picks the key that holds the payload; a missing key yields null from the lookup,
     * and that null is passed to context.deserialize unchanged.
     */
    private fun parseReading(json: JsonElement, context: JsonDeserializationContext, memberName: String): ReadingsDTO.ReadingDTO {
        return try {
            val jsonObject = json.asJsonObject
            val type = jsonObject["type"].asString
            val contentJsonObject = jsonObject[memberName]
            val analyticsParameters =
                context.analyticsParameters(jsonObject)
            // Kept as a lambda so the section is read only in the press and infeed_ad branches;
            // magazine and movie content ignore any "section" member.
            val section: () -> ReadingsDTO.ReadingDTO.Section? = {
                if (jsonObject.has("section")) {
                    val sectionJsonObject = jsonObject["section"].asJsonObject
                    context.deserialize(sectionJsonObject, ReadingsDTO.ReadingDTO.Section::class.java)
                } else {
                    null
                }
            }
            when (type) {
                "magazine" -> {
                    ReadingsDTO.ReadingDTO.Magazine(
                        magazine = context.deserialize(contentJsonObject, MagazineListItemDTO::class.java),
                        analyticsParameters = analyticsParameters
                    )
                }
                "movie_content" -> {
                    ReadingsDTO.ReadingDTO.MovieContent(
                        movieContent = context.deserialize(contentJsonObject, MovieContentListItemDTO::class.java),
                        analyticsParameters = analyticsParameters
                    )
                }
                "press" -> {
                    // elapsed_time_text falls back to an empty string when asStringOrNull yields
                    // null.
                    ReadingsDTO.ReadingDTO.Press(
                        press = context.deserialize(contentJsonObject, PressListItemDTO::class.java),
                        analyticsParameters = analyticsParameters,
                        elapsedTimeText = jsonObject["elapsed_time_text"].asStringOrNull ?: "",
                        section = section()
                    )
                }
                "infeed_ad" -> {
                    ReadingsDTO.ReadingDTO.ObreLix(
                        obreLix = context.deserialize(contentJsonObject, ObreLixListItemDTO::class.java),
                        section = section()
                    )
                }
                else -> {
                    // Unrecognised type strings become Undefined rather than throwing.
                    ReadingsDTO.ReadingDTO.Undefined
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ReadingsDTO.ReadingDTO {
        // The payload sits under "object", falling back to "content"
        return try {
            parseReading(json, context, memberName = "object")
        } catch (e: Exception) {
            // Example: an entry with no "type" makes asString throw in both attempts, so it
            // reaches the log and the caller sees the second attempt's exception.
            try {
                parseReading(json, context, memberName = "content")
            } catch (e: Exception) {
                timber.log.Timber.e("Deserialize failed: $e, json: $json")
                throw e
            }
        }
    }
}
