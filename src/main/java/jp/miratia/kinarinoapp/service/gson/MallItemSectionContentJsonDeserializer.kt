/*
 * Decodes one section of an item-detail response into the SectionContent subclass named by its
 * "type" string, such as sku_groups, images, body or header_messages. The whole JSON object goes
 * back to Gson's context with the chosen concrete class, so nested fields inside a section, such
 * as body parts, are decoded by whatever adapters Gson holds for those types. A section whose type
 * is not listed comes back as Undefined instead of throwing, so parsing goes on past it.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDetailDTO
import timber.log.Timber

class MallItemSectionContentJsonDeserializer :
    JsonDeserializer<MallItemDetailDTO.SectionContent> {
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): MallItemDetailDTO.SectionContent {
        try {
            // Every section must carry a string "type". Without one this throws a
            // NullPointerException or a Gson exception, which the catch below logs and rethrows.
            val sectionContentType = json.asJsonObject.get("type").asString
            // The key "categories" maps to the singular Category class, and keys and class names
            // follow no single pattern. Check each mapping when adding a case.
            return when (sectionContentType) {
                "sku_groups" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.SkuGroups::class.java
                )
                "images" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.Images::class.java
                )
                "body" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.Body::class.java
                )
                "error_header" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.ErrorHeader::class.java
                )
                "items" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.Items::class.java
                )
                "links" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.Links::class.java
                )
                "specs" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.Specs::class.java
                )
                "store_letters" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.StoreLetters::class.java
                )
                "store_info" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.StoreInfo::class.java
                )
                "store_distributor" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.StoreDistributor::class.java
                )
                "categories" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.Category::class.java
                )
                "header_messages" -> context.deserialize(
                    json,
                    MallItemDetailDTO.SectionContent.HeaderMessages::class.java
                )
                else -> MallItemDetailDTO.SectionContent.Undefined
            }
        }
        catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
