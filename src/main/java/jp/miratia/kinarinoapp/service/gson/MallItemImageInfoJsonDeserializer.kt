/*
 * Resolves an image's Info entry to Text or Tag by its "type" string and passes field binding for
 * the chosen subclass back to Gson through the context.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDetailDTO
import timber.log.Timber

class MallItemImageInfoJsonDeserializer : JsonDeserializer<MallItemDetailDTO.SectionContent.Images.Image.Info> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): MallItemDetailDTO.SectionContent.Images.Image.Info {
        try {
            // A "type" that is present but JSON null throws at asString, whereas an unknown string
            // reaches Undefined below.
            val infoType = json.asJsonObject.get("type").asString
            return when (infoType) {
                "text" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Images.Image.Info.Text::class.java)
                "tag" -> context.deserialize(json, MallItemDetailDTO.SectionContent.Images.Image.Info.Tag::class.java)
                else -> MallItemDetailDTO.SectionContent.Images.Image.Info.Undefined
            }
        }
        catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
