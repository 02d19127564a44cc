/*
 * Decodes state-section objects the same way as the detail-section adapter, but with one known
 * kind. A "type" of "items" is converted from the buffered map by the Items adapter. Every other
 * value, a missing "type" or a JSON null becomes Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.item.MallItemStateDTO
import java.lang.reflect.Type

class MallItemStateSectionContentAdapter internal constructor(
    private val moshi: Moshi
) : JsonAdapter<MallItemStateDTO.SectionContent>() {

    companion object {
        private val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi
            ): JsonAdapter<*>? {
                // Only the exact base class matches, so the Items lookup in fromJson is served by
                // another adapter rather than by this one.
                return if (type == MallItemStateDTO.SectionContent::class.java) {
                    MallItemStateSectionContentAdapter(moshi)
                } else {
                    null
                }
            }
        }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }
    }

    override fun toJson(writer: JsonWriter, value: MallItemStateDTO.SectionContent?) =
        writeSectionContent(writer, value)

    override fun fromJson(reader: JsonReader): MallItemStateDTO.SectionContent? =
        try {
            val map = reader.readJsonValue() as Map<String, Any?>?
            when (map?.get("type") as String?) {
                "items" -> moshi.adapter(MallItemStateDTO.SectionContent.Items::class.java).fromJsonValue(map)
                else -> MallItemStateDTO.SectionContent.Undefined
            }
        } catch (e: Exception) {
            // Failures such as a non-object body failing the map cast are logged and rethrown
            // unchanged.
            AppLog.error("fromJson failed: $e")
            throw e
        }

    private fun writeSectionContent(writer: JsonWriter, content: MallItemStateDTO.SectionContent?) {
        AppLog.warn("toJson method not supported")
    }
}
