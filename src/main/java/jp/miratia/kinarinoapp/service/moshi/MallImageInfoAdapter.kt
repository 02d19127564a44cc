/*
 * Decodes an image info entry into MallImageInfoDTO by reading it as a map and choosing Tag or
 * Text from its "type" string. The whole map is decoded with the matching subclass adapter, and
 * any other or null type becomes Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.item.MallImageInfoDTO
import java.lang.reflect.Type

class MallImageInfoAdapter(private val moshi: Moshi) :
    JsonAdapter<MallImageInfoDTO>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? = when {
                // Matches only this exact class, so the Tag and Text requests below are handled
                // elsewhere.
                type == MallImageInfoDTO::class.java -> MallImageInfoAdapter(moshi)
                else -> null
            }
        }
    }

    override fun toJson(writer: JsonWriter, dto: MallImageInfoDTO?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): MallImageInfoDTO? {
        return try {
            // Cast failures, such as a JSON array arriving here, are logged in the catch and
            // rethrown rather than mapped to Undefined.
            val value = reader.readJsonValue() as Map<*, *>?

            when (value?.get("type") as String?) {
                "tag" -> moshi.adapter(MallImageInfoDTO.Tag::class.java).fromJsonValue(value)
                "text" -> moshi.adapter(MallImageInfoDTO.Text::class.java).fromJsonValue(value)
                else -> MallImageInfoDTO.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

}
