/*
 * Decodes one rich readings content entry by reading it into a map and choosing the
 * ReadingsRichDTO.Object.Content subtype from its "type" field. The chosen subtype adapter
 * receives the whole map with the type field included, so each subtype is decoded from the entry's
 * top-level fields rather than from a nested payload. Unknown or missing types give Undefined, and
 * decoding errors are logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.readings.ReadingsRichDTO

class ReadingsRichContentAdapter(private val moshi: Moshi) : JsonAdapter<ReadingsRichDTO.Object.Content>() {
    companion object {
        private val FACTORY = object : Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<ReadingsRichDTO.Object.Content>? {
                // Matches only the exact Content class, so requests for its subclasses fall
                // through to other factories. This is what lets the fromJsonValue calls below
                // reach the subtype adapters instead of returning to this adapter.
                return if (type == ReadingsRichDTO.Object.Content::class.java) {
                    ReadingsRichContentAdapter(moshi)
                } else {
                    null
                }
            }
        }

        val factory: Factory
            get() = FACTORY
    }

    override fun toJson(writer: JsonWriter, value: ReadingsRichDTO.Object.Content?) = writeContent(writer, value)

    fun writeContent(writer: JsonWriter, content: ReadingsRichDTO.Object.Content?) {
        AppLog.nest.temp("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): ReadingsRichDTO.Object.Content? {
        return try {
            // A JSON null yields a null map, so the entry decodes as Undefined rather than as
            // null.
            val data = reader.readJsonValue() as Map<String, Any>?
            val type = data?.get("type") as String?

            when (type) {
                "magazine" -> moshi.adapter(ReadingsRichDTO.Object.Content.Magazine::class.java).fromJsonValue(data)
                "movie_content" -> moshi.adapter(ReadingsRichDTO.Object.Content.MovieContent::class.java).fromJsonValue(data)
                "item_search_content" -> moshi.adapter(ReadingsRichDTO.Object.Content.ItemSearchContent::class.java).fromJsonValue(data)
                "press" -> moshi.adapter(ReadingsRichDTO.Object.Content.Press::class.java).fromJsonValue(data)
                "infeed_ad" -> moshi.adapter(ReadingsRichDTO.Object.Content.ObreLix::class.java).fromJsonValue(data)
                else -> ReadingsRichDTO.Object.Content.Undefined
            }
        } catch (e: Exception) {
            AppLog.nest.error("fromJson failed: $e")
            throw e
        }
    }
}
