/*
 * Decodes a search result section, using its "type" to pick SectionContent for "contents" or
 * SectionItem for "items". Unknown types, a missing type or a JSON null become Undefined. Decoding
 * a SectionContent can in turn reach the content adapter for its entries. toJson writes nothing
 * and only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.presssearch.PressSearchResultDTO
import app.logging.AppLog

class PressSearchSectionAdapter(
    private val moshi: Moshi,
) : JsonAdapter<PressSearchResultDTO.Section>() {
    override fun toJson(
        writer: JsonWriter,
        value: PressSearchResultDTO.Section?,
    ) {
        writeSection(writer, value)
    }

    override fun fromJson(reader: JsonReader): PressSearchResultDTO.Section? {
        return try {
            // Decode failures in the delegated section adapters surface here too, and they are
            // logged before being rethrown.
            val model = reader.readJsonValue() as Map<String, Any?>?
            when (model?.get("type") as String?) {
                "contents" -> moshi.adapter(PressSearchResultDTO.Section.SectionContent::class.java).fromJsonValue(model)
                "items" -> moshi.adapter(PressSearchResultDTO.Section.SectionItem::class.java).fromJsonValue(model)
                else -> PressSearchResultDTO.Section.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writeSection(
        writer: JsonWriter,
        part: PressSearchResultDTO.Section?,
    ) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory =
            JsonAdapter.Factory { type, _, moshi ->
                when (type) {
                    // The factory claims only the base Section type, so the subtype lookups above
                    // go to other adapters.
                    PressSearchResultDTO.Section::class.java -> PressSearchSectionAdapter(moshi)
                    else -> null
                }
            }
    }
}
