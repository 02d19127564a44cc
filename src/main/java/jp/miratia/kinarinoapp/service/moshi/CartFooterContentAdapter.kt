/*
 * Decodes a cart order section footer entry by its type field. "items" goes to the Items DTO
 * through the shared Moshi instance's adapter; anything else, including a missing type, gives
 * Undefined. The value is first read whole into a map so that same map can be handed to the Items
 * adapter. Errors are logged and rethrown, and toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.cart.CartDTO
import app.logging.AppLog
import java.lang.reflect.Type

class CartFooterContentAdapter(private val moshi: Moshi) : JsonAdapter<CartDTO.OrderSectionDTO.FooterContent>() {

    companion object {
        /**
         * This factory matches only the FooterContent class itself, so the Items lookup below
         * never comes back to this adapter.
         */
        val factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return when (type) {
                    CartDTO.OrderSectionDTO.FooterContent::class.java -> CartFooterContentAdapter(moshi)
                    else -> null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CartDTO.OrderSectionDTO.FooterContent?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): CartDTO.OrderSectionDTO.FooterContent? {
        return try {
            // A JSON null makes the map null. The type lookup then yields null, and the result is
            // Undefined rather than null.
            val map = reader.readJsonValue() as Map<String, Any>?
            when (map?.get("type") as String?) {
                "items" -> moshi.adapter(CartDTO.OrderSectionDTO.FooterContent.Items::class.java).fromJsonValue(map)
                else -> CartDTO.OrderSectionDTO.FooterContent.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
