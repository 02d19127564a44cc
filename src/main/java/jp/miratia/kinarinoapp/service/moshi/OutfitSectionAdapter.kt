/*
 * Decodes one section of an outfit page polymorphically. The JSON object is read into a map, a
 * GalroLioDTO.Section subclass is chosen from its "type" string, and Moshi's adapter for that
 * subclass converts the same map. Unlisted types yield Undefined rather than an error, while
 * failures inside a subclass adapter are logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.outfit.GalroLioDTO
import java.lang.reflect.Type

class OutfitSectionAdapter(private val moshi: Moshi) : JsonAdapter<GalroLioDTO.Section>() {
    companion object {
        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Only the exact Section class matches, so the subclass adapters requested in
                // fromJson come from other factories and do not recurse into this adapter.
                return if (type == GalroLioDTO.Section::class.java) {
                    OutfitSectionAdapter(moshi)
                } else null
            }
        }
    }
    override fun toJson(writer: JsonWriter, section: GalroLioDTO.Section?) {
        AppLog.warning("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): GalroLioDTO.Section? {
        try {
            @Suppress("UNCHECKED_CAST") val dic = reader.readJsonValue() as Map<String, Any>?
            return when (dic?.get("type") as String?) {
                "description" -> {
                    moshi.adapter(GalroLioDTO.Section.Description::class.java).fromJsonValue(dic)
                }

                "images" -> {
                    moshi.adapter(GalroLioDTO.Section.Images::class.java).fromJsonValue(dic)
                }

                "released_date" -> {
                    // The "released_date" type maps to the Date subclass, whose name differs from
                    // the type string.
                    moshi.adapter(GalroLioDTO.Section.Date::class.java).fromJsonValue(dic)
                }

                "error_header" -> {
                    moshi.adapter(GalroLioDTO.Section.ErrorHeader::class.java).fromJsonValue(dic)
                }

                "items" -> {
                    moshi.adapter(GalroLioDTO.Section.Items::class.java).fromJsonValue(dic)
                }

                "staff" -> {
                    moshi.adapter(GalroLioDTO.Section.Staff::class.java).fromJsonValue(dic)
                }

                "store_info" -> {
                    moshi.adapter(GalroLioDTO.Section.StoreInfo::class.java).fromJsonValue(dic)
                }

                "wearing_items" -> {
                    moshi.adapter(GalroLioDTO.Section.WearingItems::class.java).fromJsonValue(dic)
                }

                else -> {
                    // Undefined is returned as a single value rather than constructed per section.
                    // A JSON null also ends here, because its map is null and the type lookup
                    // gives null.
                    GalroLioDTO.Section.Undefined
                }
            }
        } catch (err: Exception) {
            AppLog.error("fromJson failed: $err")
            throw err
        }
    }
}
