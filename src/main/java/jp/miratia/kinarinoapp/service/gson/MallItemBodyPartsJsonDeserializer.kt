/*
 * Turns one JSON object from the item-detail body into a BodyParts value. It reads the object's
 * "type" string and hands the same object to Gson's context as the matching subclass. Gson calls
 * deserialize once per body part, so each part is bound on its own, and a type not listed below
 * becomes Undefined instead of failing the parse.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDetailDTO
import timber.log.Timber

class MallItemBodyPartsJsonDeserializer : JsonDeserializer<MallItemDetailDTO.SectionContent.Body.BodyParts> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MallItemDetailDTO.SectionContent.Body.BodyParts {
        try {
            // A non-object element or a missing "type" key throws here. The catch logs it and
            // rethrows, so the surrounding parse fails.
            val type = json.asJsonObject.get("type").asString
            return when (type) {
                "youtube" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Body.BodyParts.Youtube::class.java)
                "item" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Body.BodyParts.Item::class.java)
                "link" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Body.BodyParts.Link::class.java)
                "text" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Body.BodyParts.Text::class.java)
                "image" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Body.BodyParts.Image::class.java)
                "caption" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Body.BodyParts.Caption::class.java)
                else -> MallItemDetailDTO.SectionContent.Body.BodyParts.Undefined
            }
        }
        catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
