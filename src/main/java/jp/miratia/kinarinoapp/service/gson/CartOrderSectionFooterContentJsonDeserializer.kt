/*
 * Decodes a cart order section's footer from its title, type and contents array. Only the "items"
 * type is understood: each element becomes a MallItemDTO through Gson's context and is wrapped
 * with the title. Any other type gives Undefined and skips its contents.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.cart.CartDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import timber.log.Timber

class CartOrderSectionFooterContentJsonDeserializer :
    JsonDeserializer<CartDTO.OrderSectionDTO.FooterContent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CartDTO.OrderSectionDTO.FooterContent {
        try {
            val jsonObject = json.asJsonObject

            // All three fields are read first, so a missing one throws even when the type is
            // unknown; the error is logged and rethrown.
            val title = jsonObject.get("title").asString
            val type = jsonObject.get("type").asString
            val contents = jsonObject.get("contents").asJsonArray

            return when (type) {
                "items" -> {
                    val items = contents.map { content ->
                        context.deserialize<MallItemDTO>(content, MallItemDTO::class.java)
                    }
                    CartDTO.OrderSectionDTO.FooterContent.Items(title, items)
                }
                else -> CartDTO.OrderSectionDTO.FooterContent.Undefined
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
