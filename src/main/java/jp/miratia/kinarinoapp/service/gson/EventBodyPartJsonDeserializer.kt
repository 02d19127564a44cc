/*
 * Decodes an event body part in which the top-level "type" picks the concrete subtype and the
 * payload sits under "object". Only that nested element goes to Gson for reflective decoding.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import jp.miratia.dto.event.EventDetailDTO

import timber.log.Timber

class EventBodyPartJsonDeserializer : JsonDeserializer<EventDetailDTO.BodyPart> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EventDetailDTO.BodyPart {

        try {
            val jsonObject = json.asJsonObject

            val typeJson = jsonObject.get("type")
            val typeStr = typeJson.asString
            // Example: {"type":"image","object":{...}} gives a BodyImage built from the inner
            // object alone. Any other type string returns Undefined without reading "object".
            val type = when (typeStr) {
                "text" -> context.deserialize<EventDetailDTO.BodyPart.BodyText>(
                    jsonObject.get("object"),
                    EventDetailDTO.BodyPart.BodyText::class.java
                )
                "image" -> context.deserialize<EventDetailDTO.BodyPart.BodyImage>(
                    jsonObject.get("object"),
                    EventDetailDTO.BodyPart.BodyImage::class.java
                )
                else -> EventDetailDTO.BodyPart.Undefined
            }

            return type
        } catch (e: Exception) {
            // The exception is rethrown after logging, so a malformed part fails the surrounding
            // parse instead of being dropped.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
