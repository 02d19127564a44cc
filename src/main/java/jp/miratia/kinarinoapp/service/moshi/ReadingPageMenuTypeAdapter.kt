/*
 * Converts ReadingPageMenuDTO.Type values to and from their JSON string names, with one string per
 * known type. Decoding maps any unrecognised value, including null or non-string JSON, to
 * Undefined. Encoding writes "undefined" for Undefined or a null value, so an unknown name read in
 * does not round-trip to its original text. The adapter keeps no state and needs no Moshi
 * instance.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.core.ReadingPageMenuDTO

class ReadingPageMenuTypeAdapter : JsonAdapter<ReadingPageMenuDTO.Type>() {
    companion object {
        private val FACTORY = object : Factory {
            // Creates a new stateless adapter on each match and ignores annotations.
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<ReadingPageMenuDTO.Type>? {
                return if (type == ReadingPageMenuDTO.Type::class.java) {
                    ReadingPageMenuTypeAdapter()
                } else {
                    null
                }
            }
        }

        val factory: Factory
            get() = FACTORY
    }

    override fun toJson(writer: JsonWriter, value: ReadingPageMenuDTO.Type?) = writeType(writer, value)

    private fun writeType(writer: JsonWriter, type: ReadingPageMenuDTO.Type?) {
        try {
            // A null value is written as the string "undefined", not as JSON null.
            writer.value(
                when (type) {
                    ReadingPageMenuDTO.Type.Recent -> "recent"
                    ReadingPageMenuDTO.Type.Rich -> "rich"
                    ReadingPageMenuDTO.Type.Ranking -> "ranking"
                    ReadingPageMenuDTO.Type.Serializations -> "serializations"
                    ReadingPageMenuDTO.Type.MovieContents -> "movie_contents"
                    ReadingPageMenuDTO.Type.Magazines -> "magazines"
                    ReadingPageMenuDTO.Type.RichPremiumTieUps -> "rich_premium_tie_ups"
                    else -> "undefined"
                }
            )
        } catch (e: Exception) {
            AppLog.nest.error("toJson failed: $e")
            throw e
        }
    }

    override fun fromJson(reader: JsonReader): ReadingPageMenuDTO.Type? {
        return try {
            // readJsonValue consumes the whole value. A nested object or array is therefore
            // skipped over and yields Undefined, instead of leaving the reader in the middle of a
            // value.
            when (reader.readJsonValue()) {
                "recent" -> ReadingPageMenuDTO.Type.Recent
                "rich" -> ReadingPageMenuDTO.Type.Rich
                "ranking" -> ReadingPageMenuDTO.Type.Ranking
                "serializations" -> ReadingPageMenuDTO.Type.Serializations
                "movie_contents" -> ReadingPageMenuDTO.Type.MovieContents
                "magazines" -> ReadingPageMenuDTO.Type.Magazines
                "rich_premium_tie_ups" -> ReadingPageMenuDTO.Type.RichPremiumTieUps
                else -> ReadingPageMenuDTO.Type.Undefined
            }
        } catch (e: Exception) {
            AppLog.nest.error("fromJson failed: $e")
            throw e
        }
    }
}
