/*
 * Turns one JSON object into a NotificationTextLinkDTO.StyleDTO by mapping the align and theme
 * strings onto enum values and reading needs_indicator as a boolean. Strings it does not recognize
 * become the Undefined members instead of failing. Any exception while reading is logged through
 * Timber together with the offending JSON and then rethrown, so Gson's caller still sees the
 * failure.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import timber.log.Timber

/**
 * @see NotificationTextLinkDTO.StyleDTO
 */
class NotificationTextLinkStyleJsonDeserializer :
    JsonDeserializer<NotificationTextLinkDTO.StyleDTO> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): NotificationTextLinkDTO.StyleDTO {
        try {
            val jsonObject: JsonObject = json.asJsonObject
            return NotificationTextLinkDTO.StyleDTO(
                align = if (jsonObject.has("align") && jsonObject["align"] != null && !jsonObject["align"].isJsonNull) {
                    // Only the exact lowercase strings left and center are recognized. Any other
                    // string, such as right, Left or an empty string, becomes Undefined, as does a
                    // missing or JSON null align.
                    when (jsonObject["align"].asString) {
                        "left" -> NotificationTextLinkDTO.StyleDTO.Align.Left
                        "center" -> NotificationTextLinkDTO.StyleDTO.Align.Center
                        else -> NotificationTextLinkDTO.StyleDTO.Align.Undefined
                    }
                } else {
                    NotificationTextLinkDTO.StyleDTO.Align.Undefined
                },
                theme = when (jsonObject["theme"].asString) {
                    "red" -> NotificationTextLinkDTO.StyleDTO.Theme.Red
                    "gray_darker" -> NotificationTextLinkDTO.StyleDTO.Theme.GrayDarker
                    else -> NotificationTextLinkDTO.StyleDTO.Theme.Undefined
                },
                needsIndicator = jsonObject["needs_indicator"].asBoolean,
            )
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
