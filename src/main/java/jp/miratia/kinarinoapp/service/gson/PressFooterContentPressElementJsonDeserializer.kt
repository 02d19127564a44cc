/*
 * Turns one element of a presses footer section into a PressElement subtype chosen by its type
 * string: a plain press, a pickup press with image and title, or an infeed ad item. Any other type
 * gives Undefined. Both type and content are read before the branch is chosen, and failures are
 * logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.kinarinoapp.extension.analyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO

class PressFooterContentPressElementJsonDeserializer :
    JsonDeserializer<PressDetailDTO.FooterContent.PressElement> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.FooterContent.PressElement {
        return try {
            val jsonObject = json.asJsonObject
            val type = jsonObject["type"].asString
            // content must be a JSON object for every element, so even an unknown type throws here
            // when content is missing or not an object, instead of reaching Undefined.
            val content = jsonObject["content"].asJsonObject
            // For press the analytics parameters come from the outer element, but for pickup_press
            // they come from the content object. That object must also hold press and image
            // objects and a string title.
            when (type) {
                "press" -> PressDetailDTO.FooterContent.PressElement.Press(
                    context.deserialize(content, PressListItemDTO::class.java),
                    context.analyticsParameters(jsonObject)
                )
                "pickup_press" -> PressDetailDTO.FooterContent.PressElement.PickupPress(
                    dto = context.deserialize(content["press"].asJsonObject, PressListItemDTO::class.java),
                    image = context.deserialize(content["image"].asJsonObject, ImageDTO::class.java),
                    title = content["title"].asString,
                    analyticsParameters = context.analyticsParameters(content)
                )
                "infeed_ad" -> PressDetailDTO.FooterContent.PressElement.ObreLix(
                    context.deserialize(content, ObreLixListItemDTO::class.java)
                )
                else -> PressDetailDTO.FooterContent.PressElement.Undefined
            }
        } catch (e: Exception) {
            // Rethrown after the Timber.e call, so Gson still sees the failure.
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
