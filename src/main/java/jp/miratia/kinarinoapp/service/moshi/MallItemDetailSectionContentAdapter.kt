/*
 * Decodes item-detail section objects for Moshi. fromJson buffers the whole JSON object as a map
 * and reads its "type" string. That string picks one concrete SectionContent subclass, and the
 * subclass's own Moshi adapter converts the same map; any other "type" becomes Undefined.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.item.MallItemDetailDTO
import java.lang.reflect.Type

class MallItemDetailSectionContentAdapter internal constructor(
    private val moshi: Moshi
) : JsonAdapter<MallItemDetailDTO.SectionContent>() {

    companion object {
        /**
         * One stateless factory is returned by every getFactory call. The Moshi passed to create
         * is kept by the adapter, so the subclass adapters it asks for come from the same
         * configured instance.
         */
        private val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi
            ): JsonAdapter<*>? {
                // This compares by equality, not assignability, and ignores annotations. A request
                // for SkuGroups or any other subclass gets null here, which keeps the lookups
                // inside fromJson from resolving back to this adapter.
                return if (type == MallItemDetailDTO.SectionContent::class.java) {
                    MallItemDetailSectionContentAdapter(moshi)
                } else {
                    null
                }
            }
        }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }
    }

    override fun toJson(writer: JsonWriter, value: MallItemDetailDTO.SectionContent?) =
        writeSectionContent(writer, value)

    // Picks the concrete section type from the "type" field; unknown types become Undefined.
    override fun fromJson(reader: JsonReader): MallItemDetailDTO.SectionContent? =
        try {
            // The value is buffered so it can be read twice: once for "type", and once by the
            // chosen adapter, which receives the full map including the "type" key. A JSON null
            // gives a null map and falls to Undefined. A non-object value or a non-string "type"
            // fails a cast, which the catch handles.
            val map = reader.readJsonValue() as Map<String, Any?>?
            when (map?.get("type") as String?) {
                "sku_groups" -> moshi.adapter(MallItemDetailDTO.SectionContent.SkuGroups::class.java).fromJsonValue(map)
                "images" -> moshi.adapter(MallItemDetailDTO.SectionContent.Images::class.java).fromJsonValue(map)
                "outfits" -> moshi.adapter(MallItemDetailDTO.SectionContent.Outfits::class.java).fromJsonValue(map)
                "body" -> moshi.adapter(MallItemDetailDTO.SectionContent.Body::class.java).fromJsonValue(map)
                "error_header" -> moshi.adapter(MallItemDetailDTO.SectionContent.ErrorHeader::class.java).fromJsonValue(map)
                "items" -> moshi.adapter(MallItemDetailDTO.SectionContent.Items::class.java).fromJsonValue(map)
                "links" -> moshi.adapter(MallItemDetailDTO.SectionContent.Links::class.java).fromJsonValue(map)
                "specs" -> moshi.adapter(MallItemDetailDTO.SectionContent.Specs::class.java).fromJsonValue(map)
                "store_letters" -> moshi.adapter(MallItemDetailDTO.SectionContent.StoreLetters::class.java).fromJsonValue(map)
                "store_info" -> moshi.adapter(MallItemDetailDTO.SectionContent.StoreInfo::class.java).fromJsonValue(map)
                "store_distributor" -> moshi.adapter(MallItemDetailDTO.SectionContent.StoreDistributor::class.java).fromJsonValue(map)
                "categories" -> moshi.adapter(MallItemDetailDTO.SectionContent.Category::class.java).fromJsonValue(map)
                "header_messages" -> moshi.adapter(MallItemDetailDTO.SectionContent.HeaderMessages::class.java).fromJsonValue(map)
                else -> MallItemDetailDTO.SectionContent.Undefined
            }
        } catch (e: Exception) {
            // The exception is logged and then rethrown unchanged, so the caller still sees the
            // original failure.
            AppLog.error("fromJson failed: $e")
            throw e
        }

    private fun writeSectionContent(writer: JsonWriter, content: MallItemDetailDTO.SectionContent?) {
        AppLog.warn("toJson method not supported")
    }
}
