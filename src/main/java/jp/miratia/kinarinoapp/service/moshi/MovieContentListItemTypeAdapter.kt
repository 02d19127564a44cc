/*
 * Maps a JSON value to the list item Type: the strings "howto" and "recipe" select HowTo and
 * Recipe, and anything else becomes Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import java.lang.reflect.Type

private typealias MovieContentListItemType = MovieContentListItemDTO.Type

class MovieContentListItemTypeAdapter : JsonAdapter<MovieContentListItemType>() {
    override fun fromJson(reader: JsonReader): MovieContentListItemType? {
        try {
            // Reading the whole value, not just a string, also consumes objects, arrays, numbers
            // and null, so any such value maps to Undefined instead of throwing a type mismatch.
            val value = reader.readJsonValue()
            return if ("howto" == value) {
                MovieContentListItemDTO.Type.HowTo
            } else if ("recipe" == value) {
                MovieContentListItemDTO.Type.Recipe
            } else {
                MovieContentListItemDTO.Type.Undefined
            }
        } catch (e: Exception) {
            AppLog.warning("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, type: MovieContentListItemType?) {
        AppLog.error("toJson method not supported")
    }

    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Only the exact Type class matches; returning null lets Moshi try its other
                // factories.
                if (type == MovieContentListItemType::class.java) {
                    return MovieContentListItemTypeAdapter()
                }
                return null
            }
        }
    }
}
