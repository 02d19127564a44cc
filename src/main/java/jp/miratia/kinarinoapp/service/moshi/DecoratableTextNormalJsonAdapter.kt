/*
 * Builds a plain decorated-text value from a JSON object by hand rather than through a generated
 * adapter. The "type" string is mapped to Text, Link or Undefined. The nested "catalyst" value is
 * delegated to Moshi's adapter for CatalystTrackActionDTO. The "text", "url" and "color" strings
 * are required. The companion factory registers the adapter for the exact Normal class only, and
 * toJson just logs a warning.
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

class DecoratableTextNormalJsonAdapter(private val moshi: Moshi) :
    JsonAdapter<DecoratableTextDTO.Normal>() {

    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                if (type == DecoratableTextDTO.Normal::class.java) {
                    return DecoratableTextNormalJsonAdapter(moshi)
                }
                return null
            }
        }
    }

    override fun fromJson(reader: JsonReader): DecoratableTextDTO.Normal {
        try {
            // A JSON null gives a null map. Type then becomes Undefined, and building the result
            // fails on the missing "text".
            val jsonValue = reader.readJsonValue() as Map<String, Any>?
            val type = when (jsonValue?.get("type") as String?) {
                "text" -> DecoratableTextDTO.Type.Text
                "link" -> DecoratableTextDTO.Type.Link()
                else -> DecoratableTextDTO.Type.Undefined
            }

            // A missing "catalyst" key is passed on to the catalyst adapter as null, not rejected
            // here.
            val catalyst = jsonValue?.get("catalyst")
            val catalystTrackActionDTO = moshi.adapter(CatalystTrackActionDTO::class.java)
                .fromJsonValue(catalyst)

            // For example {"type":"link","text":"a","url":"b","color":"c"} gives a Link-typed
            // Normal. Leaving out "url" throws NullPointerException("url"). A non-string value
            // throws ClassCastException instead.
            return DecoratableTextDTO.Normal(
                type = type,
                text = jsonValue?.get("text") as String? ?: throw NullPointerException("text"),
                url = jsonValue?.get("url") as String? ?: throw NullPointerException("url"),
                color = jsonValue?.get("color") as String? ?: throw NullPointerException("color"),
                catalyst = catalystTrackActionDTO
            )

        } catch (e: Exception) {
            // Logs before rethrowing, so the failing field's message reaches the log.
            AppLog.error("fromJson failed: $e")
            throw(e)
        }
    }

    override fun toJson(writer: JsonWriter, normal: DecoratableTextDTO.Normal?) {
        AppLog.warn("toJson method not supported")
    }

}
