/*
 * Builds a RecommendItemsDTO from the string ids in the "entity.ids" array, keeping only each id's
 * integer part; any error is logged with the raw JSON and then rethrown.
 */
package jp.miratia.repository.item

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.item.RecommendItemsDTO
import timber.log.Timber

class RecommendItemsDTOJsonDeserializer: JsonDeserializer<RecommendItemsDTO> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RecommendItemsDTO {
        try {
            // The dotted key is matched as one literal name, not as a nested path; if the key is
            // missing, the next line throws.
            val items = json.asJsonObject.get("entity.ids")
            return RecommendItemsDTO(items.asJsonArray.mapNotNull {
                // "miratia_item_42" gives 42; ids that are not integers after the prefix are
                // dropped.
                it.asString.removePrefix("miratia_item_").toIntOrNull()
            })
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
