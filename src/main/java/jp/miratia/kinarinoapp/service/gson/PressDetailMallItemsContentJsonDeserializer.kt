/*
 * Turns one press content element into a ContentDTO according to its "type" string. For "item_sku"
 * or "item", the nested "object" is passed back to the Gson context as MallSkuDTO or MallItemDTO.
 * The result is wrapped together with analytics parameters that are built from the outer object,
 * not from "object". Any other type becomes Undefined.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jp.miratia.dto.sku.MallSkuDTO
import jp.miratia.kinarinoapp.extension.analyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsDTO.ContentDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsDTO.ContentDTO.Item
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsDTO.ContentDTO.ItemSku
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsDTO.ContentDTO.Undefined
import timber.log.Timber
import java.lang.reflect.Type

/**
 * Pressの中のコンテンツを json から変換
 */
class PressDetailMallItemsContentJsonDeserializer :
    JsonDeserializer<ContentDTO> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ContentDTO {
        // A missing "type" key makes get return null, so asString throws here and the failure
        // reaches the catch block.
        try {
            val jsonObject = json.asJsonObject
            val type = jsonObject["type"].asString
            val contentJson = jsonObject["object"]

            return when (type) {
                "item_sku" -> {
                    val skuDTO = context.deserialize<MallSkuDTO>(contentJson, MallSkuDTO::class.java)
                    ItemSku(skuDTO, context.analyticsParameters(jsonObject))
                }
                "item" -> {
                    val skuDTO = context.deserialize<MallItemDTO>(contentJson, MallItemDTO::class.java)
                    Item(skuDTO, context.analyticsParameters(jsonObject))
                }
                else -> {
                    // An unrecognised type does not fail: "object" is not deserialized and the
                    // shared Undefined value is returned instead.
                    Undefined
                }
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            // The error is rethrown after logging, so Gson's caller still sees the failure, and
            // the log keeps the raw JSON.
            throw e
        }
    }
}
