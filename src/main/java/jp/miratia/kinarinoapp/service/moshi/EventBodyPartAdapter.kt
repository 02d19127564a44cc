/*
 * Moshi gets this adapter from the factory only when asked for the BodyPart base type itself. The
 * subtypes it hands each object to are requested by their own classes, so they get other adapters
 * and never loop back here. fromJson reads the whole object into a map and then turns that map
 * into the chosen subtype.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.event.EventDetailDTO
import app.logging.AppLog
import java.lang.reflect.Type

/**
 * Chooses an event body part from the JSON "type" field: text or image; any other type becomes
 * Undefined. Writing back to JSON is not supported.
 */
class EventBodyPartAdapter(private val moshi: Moshi) : JsonAdapter<EventDetailDTO.BodyPart>() {

    companion object {
        val factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // The match is on the exact Class, so every other type, subtypes included, gets
                // null and Moshi moves on to its next factory.
                return when (type) {
                    EventDetailDTO.BodyPart::class.java -> EventBodyPartAdapter(moshi)
                    else -> null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: EventDetailDTO.BodyPart?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): EventDetailDTO.BodyPart? {
        return try {
            // A JSON null gives a null map and so Undefined, not null. A JSON array, or a "type"
            // that is not a string, throws ClassCastException.
            val map = reader.readJsonValue() as Map<String, Any>?
            when (map?.get("type") as String?) {
                "text" -> moshi.adapter(EventDetailDTO.BodyPart.BodyText::class.java).fromJsonValue(map)
                "image" -> moshi.adapter(EventDetailDTO.BodyPart.BodyImage::class.java).fromJsonValue(map)
                else -> EventDetailDTO.BodyPart.Undefined
            }
        } catch (e: Exception) {
            // The error is only logged here. Rethrowing it makes the parse of the enclosing
            // document fail too.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
