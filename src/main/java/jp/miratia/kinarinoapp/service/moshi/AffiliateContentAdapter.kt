/*
 * Decodes one affiliate content entry whose concrete kind is chosen by its "type" field, turning
 * it into one of the affiliate content subtypes. The factory hands this adapter to Moshi only for
 * the base content type. fromJson then reads the whole object into a map and decodes the subtype
 * from that same map. Writing is not implemented: toJson only logs a warning and emits nothing.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.pressdetail.PressDetailDTO
import app.logging.AppLog

class AffiliateContentAdapter(
    private val moshi: Moshi,
) : JsonAdapter<PressDetailDTO.Press.Part.Affiliate.Content>() {
    override fun toJson(
        writer: JsonWriter,
        value: PressDetailDTO.Press.Part.Affiliate.Content?,
    ) {
        writeContent(writer, value)
    }

    /**
     * Known types become their subtype, and an unknown or absent "type" becomes Undefined. A JSON
     * null gives a null map and therefore also Undefined, not null.
     */
    override fun fromJson(reader: JsonReader): PressDetailDTO.Press.Part.Affiliate.Content? {
        return try {
            // Reading the whole value first lets the "type" field be checked before decoding,
            // whatever order the keys come in. A JSON value that is not an object fails this cast.
            val model = reader.readJsonValue() as Map<String, Any?>?
            when (model?.get("type") as String?) {
                "affiliate_item" -> moshi.adapter(PressDetailDTO.Press.Part.Affiliate.Content.AffiliateItem::class.java).fromJsonValue(model)
                "link" -> PressDetailDTO.Press.Part.Affiliate.Content.Link(
                    isExternalBrowser = model?.get("is_external_browser") as Boolean?
                        ?: throw NullPointerException("is_external_browser"),
                    link = moshi.adapter(PressDetailDTO.Press.Part.Link::class.java).fromJsonValue(model)
                        ?: throw NullPointerException("link"),
                )

                "image" -> PressDetailDTO.Press.Part.Affiliate.Content.Image(
                    isExternalBrowser = model?.get("is_external_browser") as Boolean?
                        ?: throw NullPointerException("is_external_browser"),
                    image = moshi.adapter(PressDetailDTO.Press.Part.Image::class.java).fromJsonValue(model)
                        ?: throw NullPointerException("image"),
                )

                "quote" -> PressDetailDTO.Press.Part.Affiliate.Content.Quote(
                    isExternalBrowser = model?.get("is_external_browser") as Boolean?
                        ?: throw NullPointerException("is_external_browser"),
                    quote = moshi.adapter(PressDetailDTO.Press.Part.Quote::class.java).fromJsonValue(model)
                        ?: throw NullPointerException("quote"),
                )

                else -> PressDetailDTO.Press.Part.Affiliate.Content.Undefined
            }
        } catch (e: Exception) {
            // Any failure, such as a missing is_external_browser or a wrongly typed field, is
            // logged and then rethrown to the caller.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writeContent(
        writer: JsonWriter,
        content: PressDetailDTO.Press.Part.Affiliate.Content?,
    ) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory =
            JsonAdapter.Factory { type, _, moshi ->
                when (type) {
                    // Only an exact match on the base type is accepted. Subtype lookups such as
                    // AffiliateItem or Link therefore resolve to other adapters and do not come
                    // back here.
                    PressDetailDTO.Press.Part.Affiliate.Content::class.java -> AffiliateContentAdapter(moshi)
                    else -> null
                }
            }
    }
}
