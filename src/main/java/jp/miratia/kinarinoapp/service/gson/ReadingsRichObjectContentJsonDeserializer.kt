/*
 * Reads one content cell of a rich readings row into a ReadingsRichDTO.Object.Content subtype
 * chosen by the "type" string, with the payload taken from the "object" member. Most branches hand
 * the payload to the Gson context. Item search content instead goes through an
 * ItemSearchContentJsonDeserializer that is given the entry's analytics parameters. Unknown types
 * map to Content.Undefined, and any exception is logged with the raw JSON and rethrown.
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
import jp.miratia.kinarinoapp.newarchitecture.readings.behaviors.ItemSearchContentJsonDeserializer
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsRichDTO.Object.Content

class ReadingsRichObjectContentJsonDeserializer : JsonDeserializer<Content> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Content {
        return try {
            val jsonObject = json.asJsonObject
            // A missing "type" makes asString throw before the when, so such an entry fails
            // instead of becoming Undefined.
            val type = jsonObject["type"].asString
            val contentJsonElement = jsonObject["object"]
            when (type) {
                "item_search_content" -> {
                    // Only this branch reads analytics parameters, and they come from the outer
                    // entry, not from the "object" payload.
                    val analyticsParameters =
                        context.analyticsParameters(jsonObject)
                    // A new instance is built for each entry because it carries that entry's
                    // analytics parameters; it is called directly rather than through
                    // context.deserialize.
                    val deserializer = ItemSearchContentJsonDeserializer(analyticsParameters = analyticsParameters)
                    Content.ItemSearchContent(
                        contentJsonElement.run {
                            deserializer.deserialize(
                                contentJsonElement,
                                ReadingsDTO.ReadingDTO.ItemSearchContent::class.java,
                                context
                            )
                        }
                    )
                }
                "magazine" -> {
                    Content.Magazine(
                        dto = context.deserialize(contentJsonElement, MagazineListItemDTO::class.java)
                    )
                }
                "movie_content" -> {
                    Content.MovieContent(
                        dto = context.deserialize(contentJsonElement, MovieContentListItemDTO::class.java)
                    )
                }
                "press" -> {
                    Content.Press(
                        dto = context.deserialize(contentJsonElement, PressListItemDTO::class.java)
                    )
                }
                "infeed_ad" -> {
                    Content.ObreLix(
                        dto = context.deserialize(contentJsonElement, ObreLixListItemDTO::class.java)
                    )
                }
                else -> {
                    Content.Undefined
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
