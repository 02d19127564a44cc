/*
 * Gson deserializer that turns a reading's item search JSON object into an ItemSearchContent,
 * attaching the analytics parameters given at construction to every result. A missing title or
 * image_url becomes an empty string, and search_condition is handed back to the Gson context to
 * build a MallSearchItemsConditionDTO.
 */
package jp.miratia.kinarinoapp.newarchitecture.readings.behaviors

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jp.miratia.dto.itemsearch.MallSearchItemsConditionDTO
import jp.miratia.kinarinoapp.extension.jsonStringOrNull
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsDTO
import timber.log.Timber
import java.lang.reflect.Type

class ItemSearchContentJsonDeserializer(
    private val analyticsParameters: Map<String, Any>?,
) : JsonDeserializer<ReadingsDTO.ReadingDTO.ItemSearchContent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): ReadingsDTO.ReadingDTO.ItemSearchContent {
        try {
            // asJsonObject throws if the element is not an object; the catch logs that with the
            // raw JSON and rethrows, so Gson still sees the failure.
            val jsonObject = json.asJsonObject
            return ReadingsDTO.ReadingDTO.ItemSearchContent(
                title = jsonObject.get("title").jsonStringOrNull().orEmpty(),
                imageUrl = jsonObject.get("image_url").jsonStringOrNull().orEmpty(),
                searchCondition = context.deserialize(
                    jsonObject.get("search_condition"),
                    MallSearchItemsConditionDTO::class.java
                ),
                analyticsParameters = analyticsParameters
            )
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
