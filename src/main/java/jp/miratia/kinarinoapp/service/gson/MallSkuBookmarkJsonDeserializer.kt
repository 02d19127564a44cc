/*
 * Builds a MallSkuBookmarkDTO from "is_bookmarked" and the nested "item_sku" object, whose
 * decoding is handed to the Gson context as MallSkuDTO. Any failure is logged with the raw JSON
 * and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.service.webapi.dto.bookmark.MallSkuBookmarkDTO
import timber.log.Timber

class MallSkuBookmarkJsonDeserializer : JsonDeserializer<MallSkuBookmarkDTO> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MallSkuBookmarkDTO {
        return try {
            val jsonObject = json.asJsonObject
            // get is not null-safe here, so a missing "is_bookmarked" makes asBoolean throw, which
            // ends in the catch.
            MallSkuBookmarkDTO(
                isBookmarked = jsonObject.get("is_bookmarked").asBoolean,
                mallSkuDTO = context.deserialize(jsonObject.get("item_sku"), MallSkuDTO::class.java)
            )
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
