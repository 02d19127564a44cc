/*
 * Decodes DecoratableTextDTO.Rich by reading the JSON object into a map, mapping "type" to a Type
 * value, and converting the "catalyst" value with the Moshi adapter for CatalystTrackActionDTO.
 * The remaining fields are read directly from the map. The factory binds the adapter to the exact
 * Rich class, and failures are logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import java.lang.reflect.Type

class RichTextJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<DecoratableTextDTO.Rich>() {

    companion object {
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return if (type == DecoratableTextDTO.Rich::class.java) {
                    RichTextJsonAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: DecoratableTextDTO.Rich?) = writer.writeRichText(value)

    override fun fromJson(reader: JsonReader): DecoratableTextDTO.Rich? {
        try {
            val m = reader.readJsonValue() as Map<*, *>?
            val type = when (m?.get("type") as String?) {
                "text" -> { DecoratableTextDTO.Type.Text }
                "link" -> { DecoratableTextDTO.Type.Link() }
                else -> { DecoratableTextDTO.Type.Undefined }
            }
            val catalyst = moshi.adapter(CatalystTrackActionDTO::class.java).fromJsonValue(m?.get("catalyst"))
            // text, url and color must be strings and is_bold must be a JSON boolean, even when
            // type is "text". A missing one throws a NullPointerException named after its key,
            // while catalyst is passed on without a null check.
            return DecoratableTextDTO.Rich(
                type = type,
                text = (m?.get("text") as String?) ?: throw(NullPointerException("text")),
                url = (m?.get("url") as String?) ?: throw(NullPointerException("url")),
                color = (m?.get("color") as String?) ?: throw(NullPointerException("color")),
                isBold = (m?.get("is_bold") as Boolean?) ?: throw(NullPointerException("is_bold")),
                catalyst = catalyst
            )
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun JsonWriter.writeRichText(rich: DecoratableTextDTO.Rich?) {
        AppLog.warn("toJson method not supported")
    }
}
