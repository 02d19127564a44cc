/*
 * Decodes one element of an article list, which may be an ordinary article, an in-feed ad or a
 * pickup article. The element's "type" string picks the Moshi adapter for the concrete
 * PressElement subtype. The companion factory supplies this adapter only for the exact
 * PressElement class, so the subtype lookups inside fromJson resolve to other adapters. Decoding
 * errors are logged and rethrown. toJson writes nothing and only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.pressdetail.PressDetailDTO

/*
* PressElement (記事, インフィード広告, ピックアップ記事) の JsonAdapter
*
* */
class PressElementAdapter(private val moshi: Moshi) :
    JsonAdapter<PressDetailDTO.FooterContent.PressElement>() {
    companion object {
        /**
         * Returning null for any other type hands the lookup to Moshi's next factory.
         */
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return if (type == PressDetailDTO.FooterContent.PressElement::class.java) {
                    PressElementAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, element: PressDetailDTO.FooterContent.PressElement?) {
        this.writePressElement(writer, element)
    }

    override fun fromJson(reader: JsonReader): PressDetailDTO.FooterContent.PressElement? {
        try {
            // Buffered so "type" can be read before choosing a subtype. Press and ObreLix decode
            // from the element itself, while PickupPress decodes from its nested "content" object.
            // Null input or an unknown type gives Undefined.
            val map = reader.readJsonValue() as Map<String, Any>?
            return when (map?.get("type") as String?) {
                "press" -> moshi.adapter(
                    PressDetailDTO.FooterContent.PressElement.Press::class.java
                ).fromJsonValue(map)

                "infeed_ad" -> moshi.adapter(PressDetailDTO.FooterContent.PressElement.ObreLix::class.java)
                    .fromJsonValue(map)

                "pickup_press" -> moshi.adapter(PressDetailDTO.FooterContent.PressElement.PickupPress::class.java)
                    .fromJsonValue(map?.get("content"))

                else -> PressDetailDTO.FooterContent.PressElement.Undefined
            }
        } catch (e: Exception) {
            // Rethrowing keeps a malformed element from turning into Undefined, which fromJson
            // returns only for a null or unrecognised type.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writePressElement(writer: JsonWriter, element: PressDetailDTO.FooterContent.PressElement?) {
        AppLog.warning("toJson method not supported")
        // nop
    }
}
