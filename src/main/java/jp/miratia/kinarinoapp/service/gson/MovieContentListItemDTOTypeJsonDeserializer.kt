/*
 * Maps a JSON string to a MovieContentListItemDTO.Type: "recipe" gives Recipe, "howto" gives
 * HowTo, and any other text, including "Recipe" in a different case, gives Undefined. A number is
 * read as its text and so also becomes Undefined. An object or array makes asString throw, which
 * is logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import timber.log.Timber

class MovieContentListItemDTOTypeJsonDeserializer : JsonDeserializer<MovieContentListItemDTO.Type> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MovieContentListItemDTO.Type {
        return try {
            when (json.asString) {
                "recipe" -> MovieContentListItemDTO.Type.Recipe
                "howto" -> MovieContentListItemDTO.Type.HowTo
                else -> MovieContentListItemDTO.Type.Undefined
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
