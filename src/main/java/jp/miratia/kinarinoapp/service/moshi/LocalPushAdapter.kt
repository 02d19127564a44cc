/*
 * Decodes a push payload into LocalPushDTO by reading it as a generic map, taking its "type"
 * string and using it to choose how the sibling "content" value is decoded. The companion factory
 * gives Moshi this adapter for the LocalPushDTO class, and the adapter uses that same Moshi to
 * decode the nested content.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.pushnotification.LocalPushDTO
import java.lang.reflect.Type

class LocalPushAdapter(private val moshi: Moshi) : JsonAdapter<LocalPushDTO>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? = when {
                // Matches only this exact class and ignores annotations; returning null lets Moshi
                // try its other factories.
                type == LocalPushDTO::class.java -> LocalPushAdapter(moshi)
                else -> null
            }
        }
    }

    override fun toJson(writer: JsonWriter, dto: LocalPushDTO?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): LocalPushDTO {
        return try {
            // A non-object payload fails this cast with ClassCastException, which is logged and
            // rethrown. A JSON null leaves value null, so type is null and content becomes None.
            val value = reader.readJsonValue() as Map<*, *>?
            val content = value?.get("content")
            val type = value?.get("type") as String?
            LocalPushDTO(
                type = type,
                content = when (type) {
                    "press_detail",
                    "item_detail",
                    "movie_content_detail",
                    "magazine_detail",
                    "topic_detail" ->
                        moshi.adapter(LocalPushDTO.Content.Reading::class.java).fromJsonValue(content)

                    else -> LocalPushDTO.Content.None
                }
            )
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
