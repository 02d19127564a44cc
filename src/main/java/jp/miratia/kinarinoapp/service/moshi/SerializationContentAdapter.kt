/*
 * Decodes one entry of SerializationInfiniteScrollingDTO content. Its type field is read first,
 * and then the whole map goes to the Moshi adapter of the matching Content subclass. Unknown or
 * missing types become Undefined. Any exception is logged and rethrown, and writing only logs a
 * warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.serialization.SerializationInfiniteScrollingDTO
import java.lang.reflect.Type

/**
 * SerializationInfiniteScrollingDTO.Contentの型置き換え
 */
internal class SerializationContentAdapter(private val moshi: Moshi) : JsonAdapter<SerializationInfiniteScrollingDTO.Content>() {
    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<SerializationInfiniteScrollingDTO.Content>? {
                return if (type != SerializationInfiniteScrollingDTO.Content::class.java) null
                else SerializationContentAdapter(moshi)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SerializationInfiniteScrollingDTO.Content?) {
        this.writeContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): SerializationInfiniteScrollingDTO.Content? {
        return try {
            // The map still holds the type key when it is passed on, so each subclass adapter sees
            // the same fields. A null value, or one without a type, falls to Undefined.
            val map = reader.readJsonValue() as Map<*, *>?
            when (map?.get("type") as String?) {
                "youtube_content" -> {
                    moshi.adapter(SerializationInfiniteScrollingDTO.Content.YoutubeContent::class.java).fromJsonValue(map)
                }
                "magazine" -> {
                    moshi.adapter(SerializationInfiniteScrollingDTO.Content.Magazine::class.java).fromJsonValue(map)
                }
                "press" -> {
                    moshi.adapter(SerializationInfiniteScrollingDTO.Content.Press::class.java).fromJsonValue(map)
                }
                else -> SerializationInfiniteScrollingDTO.Content.Undefined
            }
        } catch (e: Exception) {
            // Rethrowing passes the failure on to whoever is parsing the enclosing value, after a
            // log entry holding the exception's text.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun writeContent(writer: JsonWriter, content: SerializationInfiniteScrollingDTO.Content?) {
        AppLog.warning("toJson method not supported")
    }
}
