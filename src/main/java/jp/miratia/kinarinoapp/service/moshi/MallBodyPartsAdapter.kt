/*
 * Decodes one body part of a mall item detail section by reading it as a map and dispatching on
 * its "type" string. Unlike the adapters that unwrap a "content" field, each branch here decodes
 * the whole map, so the type key sits beside the part's own fields. Unrecognised types are tried
 * as CommonBodyParts before the decoder falls back to Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.CommonBodyParts
import jp.miratia.dto.item.MallItemDetailDTO
import java.lang.reflect.Type

class MallBodyPartsAdapter(private val moshi: Moshi) :
    JsonAdapter<MallItemDetailDTO.SectionContent.Body.BodyParts>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? = when {
                // Only the exact BodyParts class is matched, so requests for the concrete Text,
                // Item and Youtube classes below go to other adapters and do not loop back here.
                type == MallItemDetailDTO.SectionContent.Body.BodyParts::class.java ->
                    MallBodyPartsAdapter(moshi)
                else -> null
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        parts: MallItemDetailDTO.SectionContent.Body.BodyParts?
    ) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): MallItemDetailDTO.SectionContent.Body.BodyParts? {
        return try {
            val value = reader.readJsonValue() as Map<*, *>?

            when (value?.get("type") as String?) {
                "text" ->
                    moshi.adapter(MallItemDetailDTO.SectionContent.Body.BodyParts.Text::class.java)
                        .fromJsonValue(value)
                "item" ->
                    moshi.adapter(MallItemDetailDTO.SectionContent.Body.BodyParts.Item::class.java)
                        .fromJsonValue(value)
                "youtube" ->
                    moshi.adapter(MallItemDetailDTO.SectionContent.Body.BodyParts.Youtube::class.java)
                        .fromJsonValue(value)
                else ->
                    moshi.adapter(CommonBodyParts::class.java)
                        .fromJsonValue(value)
                        ?.let(MallItemDetailDTO.SectionContent.Body.BodyParts::CommonParts)
                        ?: MallItemDetailDTO.SectionContent.Body.BodyParts.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
