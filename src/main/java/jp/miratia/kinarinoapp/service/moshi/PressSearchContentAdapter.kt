/*
 * Decodes one search-result content entry by its "type" field into Press, Magazine or
 * YoutubeContent. Any other value, a missing type or a JSON null becomes Undefined. The object is
 * read once into a map, and Moshi then decodes the chosen subtype from that map. Writing is
 * unsupported and only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.presssearch.PressSearchResultDTO
import app.logging.AppLog

class PressSearchContentAdapter(
    private val moshi: Moshi,
) : JsonAdapter<PressSearchResultDTO.Section.SectionContent.Content>() {
    override fun toJson(
        writer: JsonWriter,
        value: PressSearchResultDTO.Section.SectionContent.Content?,
    ) {
        writeContent(writer, value)
    }

    override fun fromJson(reader: JsonReader): PressSearchResultDTO.Section.SectionContent.Content? {
        return try {
            // If the value is not a JSON object, this cast throws. The exception is logged and
            // rethrown below.
            val model = reader.readJsonValue() as Map<String, Any?>?
            when (model?.get("type") as String?) {
                "press" ->  moshi.adapter(PressSearchResultDTO.Section.SectionContent.Content.Press::class.java).fromJsonValue(model)
                "magazine" ->  moshi.adapter(PressSearchResultDTO.Section.SectionContent.Content.Magazine::class.java).fromJsonValue(model)
                "youtube_content" ->  moshi.adapter(PressSearchResultDTO.Section.SectionContent.Content.YoutubeContent::class.java).fromJsonValue(model)
                else ->  PressSearchResultDTO.Section.SectionContent.Content.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writeContent(
        writer: JsonWriter,
        content: PressSearchResultDTO.Section.SectionContent.Content?,
    ) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory =
            JsonAdapter.Factory { type, _, moshi ->
                when (type) {
                    // This matches only the base content type, so decoding a subtype never comes
                    // back to this adapter.
                    PressSearchResultDTO.Section.SectionContent.Content::class.java -> PressSearchContentAdapter(moshi)
                    else -> null
                }
            }
    }
}
