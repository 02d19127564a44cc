/*
 * Picks the FooterContent subclass from the "type" field and has Gson's context decode the same
 * object into it: coupon, item and caution give Coupons, Items and Caution, and anything else
 * gives Undefined. Only type is read here, and failures are logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.coupon.CouponDetailDTO
import timber.log.Timber

class CouponDetailFooterContentJsonDeserializer : JsonDeserializer<CouponDetailDTO.FooterContent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CouponDetailDTO.FooterContent {
        try {
            val type = json.asJsonObject.get("type").asString

            return when (type) {
                "coupon" -> context.deserialize(json, CouponDetailDTO.FooterContent.Coupons::class.java)
                "item" -> context.deserialize(json, CouponDetailDTO.FooterContent.Items::class.java)
                "caution" -> context.deserialize(json, CouponDetailDTO.FooterContent.Caution::class.java)
                else -> CouponDetailDTO.FooterContent.Undefined
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
