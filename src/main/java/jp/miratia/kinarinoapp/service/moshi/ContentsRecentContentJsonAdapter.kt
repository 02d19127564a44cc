/*
 * Decodes one recent-content entry whose JSON object carries a "type" string choosing its concrete
 * subclass. fromJson reads the whole object into a map, picks a subclass from "type" and
 * re-decodes that same map with the adapter Moshi supplies for the subclass. The companion factory
 * offers this adapter only for the exact base class, so those subclass lookups reach other
 * adapters rather than coming back here. Unknown or absent types become Undefined, and toJson only
 * logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.contents.ContentsRecentDTO
import java.lang.reflect.Type

class ContentsRecentContentJsonAdapter(private val moshi: Moshi): JsonAdapter<ContentsRecentDTO.Content>() {

    companion object {
        /**
         * The match is by exact class equality, and annotations are ignored. Returning null lets
         * Moshi try its next factory.
         */
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                if (type == ContentsRecentDTO.Content::class.java) {
                    return ContentsRecentContentJsonAdapter(moshi)
                }
                return null
            }
        }
    }

    override fun fromJson(reader: JsonReader): ContentsRecentDTO.Content? {
        try {
            // A JSON null gives a null map, so "type" is null and the result is Undefined. A JSON
            // array fails this cast, and the catch below logs and rethrows that failure.
            val jsonValue = reader.readJsonValue() as Map<String, Any>?
            val type = jsonValue?.get("type") as String?
            return when(type) {
                "youtube_content" -> {
                    // The full map is decoded, "type" key included. For example
                    // {"type":"magazine",...} becomes a Magazine built from every field of that
                    // object.
                    moshi.adapter(ContentsRecentDTO.Content.YoutubeContent::class.java)
                        .fromJsonValue(jsonValue)
                }
                "magazine" -> {
                    moshi.adapter(ContentsRecentDTO.Content.Magazine::class.java)
                        .fromJsonValue(jsonValue)
                }
                "press" -> {
                    moshi.adapter(ContentsRecentDTO.Content.Press::class.java)
                        .fromJsonValue(jsonValue)
                }
                "store_letter" -> {
                    moshi.adapter(ContentsRecentDTO.Content.StoreLetter::class.java)
                        .fromJsonValue(jsonValue)
                }
                else -> ContentsRecentDTO.Content.Undefined
            }
        } catch (e: Exception) {
            // The error is logged and then rethrown, so Moshi's caller still sees the failure.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, content: ContentsRecentDTO.Content?) {
        AppLog.warn("toJson method not supported")
    }

}
