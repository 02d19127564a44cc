/*
 * Builds a PressDetailDTO.Press.Part.Affiliate from type, cumulative_character_count and a nested
 * content object. The content object is handed to the context as Affiliate.Content, the type that
 * PressPartAffiliateContentJsonDeserializer is written for.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO

internal class PressPartAffiliateJsonDeserializer : JsonDeserializer<PressDetailDTO.Press.Part.Affiliate> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.Press.Part.Affiliate {
        return try {
            val jsonObject = json.asJsonObject
            // type and cumulative_character_count are required. A missing key makes get return
            // null and the read throw, and the catch logs and rethrows that failure.
            PressDetailDTO.Press.Part.Affiliate(
                type = jsonObject.get("type").asString,
                cumulativeCharacterCount = jsonObject.get("cumulative_character_count").asInt,
                content = context.deserialize(jsonObject.get("content"), PressDetailDTO.Press.Part.Affiliate.Content::class.java)
            )
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
