/*
 * Picks the HighLightText subclass for a header-message text fragment from its "type" field and
 * lets Gson bind that subclass's fields. Only "highlight" and "normal" are recognized; any other
 * value yields Undefined.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDetailDTO
import timber.log.Timber

class MallItemHeaderMessagesHighLightTextJsonDeserializer : JsonDeserializer<MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText {
        try {
            val highLightTextType = json.asJsonObject.get("type").asString
            // Matching is exact and case-sensitive, so a value such as "Highlight" falls through
            // to Undefined rather than raising an error.
            return when (highLightTextType) {
                "highlight" -> context.deserialize(json, MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText.HighLight::class.java)
                "normal" -> context.deserialize(json, MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText.Normal::class.java)
                else -> MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText.Undefined
            }
        }
        catch (e: Exception) {
            // The raw element is logged so the failing fragment can be seen, and the same
            // exception is then rethrown.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
