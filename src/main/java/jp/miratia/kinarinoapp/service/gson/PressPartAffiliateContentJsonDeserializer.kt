/*
 * Turns one affiliate content object into a PressDetailDTO.Press.Part.Affiliate.Content subtype
 * chosen by its "type" string. For "image", "link" and "quote" it reads is_external_browser
 * itself, hands the same object to the context for the matching Part class, and wraps both values
 * in the matching Content class. "affiliate_item" goes to the context whole, and a missing or
 * unlisted type gives the Undefined object. Any failure is logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO

internal class PressPartAffiliateContentJsonDeserializer : JsonDeserializer<PressDetailDTO.Press.Part.Affiliate.Content>{
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.Press.Part.Affiliate.Content {
        return try {
            val jsonObject = json.asJsonObject
            // The safe call sends an object with no "type" key to else, giving Undefined instead
            // of throwing. A "type" that is present but is an explicit JSON null still throws, and
            // the catch logs and rethrows it.
            when (jsonObject.get("type")?.asString) {

                "image" -> {
                    // There is no safe call here. If is_external_browser is absent, get returns
                    // null and the read throws, so the whole content fails instead of falling back
                    // to a default value.
                    val isExternalBrowser = jsonObject.get("is_external_browser").asBoolean
                    // The whole object is passed, not a nested one, so the Image fields sit at the
                    // same level as type and is_external_browser, e.g.
                    // {"type":"image","is_external_browser":true,...}.
                    val image =
                        context.deserialize<PressDetailDTO.Press.Part.Image>(
                            json,
                            PressDetailDTO.Press.Part.Image::class.java
                        )
                    PressDetailDTO.Press.Part.Affiliate.Content.Image(
                        isExternalBrowser = isExternalBrowser,
                        image = image
                    )
                }

                "link" -> {
                    val isExternalBrowser = jsonObject.get("is_external_browser").asBoolean
                    val link =
                        context.deserialize<PressDetailDTO.Press.Part.Link>(
                            json,
                            PressDetailDTO.Press.Part.Link::class.java
                        )
                    PressDetailDTO.Press.Part.Affiliate.Content.Link(
                        isExternalBrowser = isExternalBrowser,
                        link = link
                    )
                }

                "quote" -> {
                    val isExternalBrowser = jsonObject.get("is_external_browser").asBoolean
                    val quote =
                        context.deserialize<PressDetailDTO.Press.Part.Quote>(
                            json,
                            PressDetailDTO.Press.Part.Quote::class.java
                        )
                    PressDetailDTO.Press.Part.Affiliate.Content.Quote(
                        isExternalBrowser = isExternalBrowser,
                        quote = quote
                    )
                }

                "affiliate_item" -> {
                    // Unlike the three branches above, is_external_browser is not read here, so
                    // anything AffiliateItem holds comes only from the context's deserialization.
                    context.deserialize<PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem>(
                        json,
                        PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem::class.java
                    )
                }

                else -> PressDetailDTO.Press.Part.Affiliate.Content.Undefined
            }
        } catch (e: Exception) {
            // The error and the json go to Timber.e, then are rethrown so the caller still
            // fails.
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
