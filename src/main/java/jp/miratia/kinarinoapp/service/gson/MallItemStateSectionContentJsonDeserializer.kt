/*
 * Decodes a section of an item-state response. Only "items" is recognized and bound as
 * SectionContent.Items through Gson's context; every other type becomes Undefined, including ones
 * the item-detail deserializer handles.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemStateDTO
import timber.log.Timber

class MallItemStateSectionContentJsonDeserializer :
    JsonDeserializer<MallItemStateDTO.SectionContent> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): MallItemStateDTO.SectionContent {
        try {
            val sectionContentType = json.asJsonObject.get("type").asString
            return when (sectionContentType) {
                "items" -> context.deserialize(
                    json,
                    MallItemStateDTO.SectionContent.Items::class.java
                )
                else -> MallItemStateDTO.SectionContent.Undefined
            }
        }
        catch (e: Exception) {
            // Failures such as a non-object section or a missing "type" are logged with the raw
            // JSON and rethrown, which stops the surrounding parse.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
