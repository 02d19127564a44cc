/*
 * Decodes a highlight text fragment of a mall item's header message by reading it as a map and
 * picking the concrete subclass from its "type" string. The "normal" and "highlight" branches
 * decode the entire map, including the type key, using adapters from the Moshi passed to the
 * companion factory. Any other value yields Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.item.MallItemDetailDTO
import java.lang.reflect.Type

class MallHighLightTextAdapter(private val moshi: Moshi) : JsonAdapter<MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? = when {
                // The exact class comparison keeps requests for Normal and HighLight away from
                // this adapter, so those types are decoded by their own adapters.
                type == MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText::class.java -> MallHighLightTextAdapter(moshi)
                else -> null
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        dto: MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText?
    ) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText? {
        return try {
            // A non-object value throws ClassCastException here, and a non-string type throws on
            // the next line; both are logged and rethrown. A JSON null gives a null map and
            // therefore Undefined.
            val value = reader.readJsonValue() as Map<*, *>?
            when (value?.get("type") as String?) {
                "normal" -> moshi.adapter(MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText.Normal::class.java).fromJsonValue(value)
                "highlight" -> moshi.adapter(MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText.HighLight::class.java).fromJsonValue(
                    value
                )
                else -> MallItemDetailDTO.SectionContent.HeaderMessages.Content.HighLightText.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

}
