/*
 * Builds a mall page menu entry from an object that holds a "type" string and a "content" object.
 * The type picks the MallPageMenu variant and is stored in it unchanged. Gson deserializes content
 * as PickupContent for "top" and as the shared Content class for "stores", "gifts" and "items".
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.SettingsDTO
import timber.log.Timber

class MallPageMenuJsonDeserializer : JsonDeserializer<SettingsDTO.MallPageMenu> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SettingsDTO.MallPageMenu {
        try {
            val jsonObject: JsonObject = json.asJsonObject
            val type = jsonObject.get("type").asString
            // Content is read before the type is checked, so an entry with an unknown type and no
            // "content" object throws instead of returning Undefined.
            val content = jsonObject.get("content").asJsonObject

            return when (type) {
                "stores" -> SettingsDTO.MallPageMenu.Store(
                    type,
                    context.deserialize(content, SettingsDTO.Content::class.java)
                )
                "top" -> SettingsDTO.MallPageMenu.Top(
                    type,
                    context.deserialize(content, SettingsDTO.PickupContent::class.java)
                )
                "gifts" -> SettingsDTO.MallPageMenu.Gift(
                    type, context.deserialize(content, SettingsDTO.Content::class.java)
                )
                "items" -> SettingsDTO.MallPageMenu.Items(
                    type,
                    context.deserialize(content, SettingsDTO.Content::class.java)
                )
                else -> SettingsDTO.MallPageMenu.Undefined
            }
        }
        catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
