/*
 * Decodes a notification text link's style object by hand. The JSON object is read into a map, and
 * its "align" and "theme" strings are mapped to fixed values, with unknown or missing strings
 * becoming Undefined. Only "needs_indicator" is required, and any failure is logged and then
 * rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.NotificationTextLinkDTO
import java.lang.reflect.Type

class NotificationTextLinkStyleAdapter : JsonAdapter<NotificationTextLinkDTO.StyleDTO>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Only the exact StyleDTO class is matched; any other type falls through to other
                // factories.
                return if (type == NotificationTextLinkDTO.StyleDTO::class.java) {
                    NotificationTextLinkStyleAdapter()
                } else null
            }
        }
    }

    override fun toJson(writer: JsonWriter, style: NotificationTextLinkDTO.StyleDTO?) {
        AppLog.warning("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): NotificationTextLinkDTO.StyleDTO? {
        try {
            @Suppress("UNCHECKED_CAST")
            val dic = reader.readJsonValue() as Map<String, Any>?
            val align = when ((dic?.get("align") as String?)) {
                "left" -> NotificationTextLinkDTO.StyleDTO.Align.Left
                "center" -> NotificationTextLinkDTO.StyleDTO.Align.Center
                // A missing key and an unrecognized value both map to Undefined; for example,
                // "right" gives Align.Undefined.
                null -> NotificationTextLinkDTO.StyleDTO.Align.Undefined
                else -> NotificationTextLinkDTO.StyleDTO.Align.Undefined
            }
            val theme = when ((dic?.get("theme") as String?)) {
                "red" -> NotificationTextLinkDTO.StyleDTO.Theme.Red
                "gray_darker" -> NotificationTextLinkDTO.StyleDTO.Theme.GrayDarker
                null -> NotificationTextLinkDTO.StyleDTO.Theme.Undefined
                else -> NotificationTextLinkDTO.StyleDTO.Theme.Undefined
            }
            // A missing or JSON-null needs_indicator throws NullPointerException naming the key,
            // and a non-boolean value such as "true" as a string fails the cast with
            // ClassCastException.
            val needsIndicator = dic?.get("needs_indicator") as Boolean? ?: throw NullPointerException("needs_indicator")
            return NotificationTextLinkDTO.StyleDTO(align, theme, needsIndicator)
        }catch (err: Exception) {
            AppLog.error("fromJson failed: $err")
            throw err
        }
    }
}
