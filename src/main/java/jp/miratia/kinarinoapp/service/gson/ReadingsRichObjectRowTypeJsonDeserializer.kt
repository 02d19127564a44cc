/*
 * Maps the row size string of a rich readings row onto RowType, and unknown strings give
 * Undefined.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.readings.ReadingsRichDTO.Object.RowType

class ReadingsRichObjectRowTypeJsonDeserializer : JsonDeserializer<RowType> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RowType {
        return try {
            // The "infeed_ad" string maps to ObreLix; a value that asString cannot read throws and
            // is logged before being rethrown.
            when (json.asString) {
                "medium" -> RowType.Medium
                "large" -> RowType.Large
                "small" -> RowType.Small
                "infeed_ad" -> RowType.ObreLix
                else -> RowType.Undefined
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
