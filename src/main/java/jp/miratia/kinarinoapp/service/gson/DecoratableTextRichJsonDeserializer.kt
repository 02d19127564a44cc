/*
 * Builds a DecoratableTextDTO.Rich in the same steps as the Normal deserializer, with one more
 * required is_bold flag. The type string picks a Type value, an optional catalyst object is
 * decoded through the context, and the plain fields are read by their snake_case wire names.
 * Errors are logged with the JSON and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

import timber.log.Timber

class DecoratableTextRichJsonDeserializer : JsonDeserializer<DecoratableTextDTO.Rich> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DecoratableTextDTO.Rich {

        try {
            val jsonObject = json.asJsonObject

            val typeJson = jsonObject.get("type")
            // The string match is case-sensitive, so "Link" falls to Undefined just like an
            // unknown value.
            val type = when (typeJson.asString) {
                    "text" -> DecoratableTextDTO.Type.Text
                    "link" -> DecoratableTextDTO.Type.Link()
                    else -> DecoratableTextDTO.Type.Undefined
            }

            val catalystJson = jsonObject.get("catalyst")
            // An absent or JSON null catalyst yields null; any non-object value throws from
            // asJsonObject.
            val catalyst = if (jsonObject.has("catalyst") && catalystJson != null && !catalystJson.isJsonNull) {
                context.deserialize<CatalystTrackActionDTO>(catalystJson.asJsonObject, CatalystTrackActionDTO::class.java)
            } else {
                null
            }

            // A missing key makes get return null, and the dereference then throws inside the try.
            val text = jsonObject.get("text").asString
            val url = jsonObject.get("url").asString
            val color = jsonObject.get("color").asString
            // Read by its wire name "is_bold" because this code does not use the field naming
            // policy; it must be present and not JSON null.
            val isBold = jsonObject.get("is_bold").asBoolean

            return DecoratableTextDTO.Rich(
                type = type,
                text = text,
                url = url,
                color = color,
                isBold = isBold,
                catalyst = catalyst
            )
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
