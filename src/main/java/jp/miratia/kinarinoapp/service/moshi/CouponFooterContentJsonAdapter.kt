/*
 * Turns one coupon-detail footer object into the subclass named by its "type" field. The JSON is
 * read into a map, and that whole map is re-decoded by Moshi's adapter for the chosen subclass.
 * The companion factory matches only the exact FooterContent class, so those subclass lookups
 * never recurse into this adapter. Writing JSON is not done here.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.coupon.CouponDetailDTO
import java.lang.reflect.Type

class CouponFooterContentJsonAdapter(private val moshi: Moshi): JsonAdapter<CouponDetailDTO.FooterContent>() {
    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                if (type == CouponDetailDTO.FooterContent::class.java) {
                    return CouponFooterContentJsonAdapter(moshi)
                }
                return null
            }
        }
    }

    override fun fromJson(reader: JsonReader): CouponDetailDTO.FooterContent? {
        try {
            // A JSON null, a missing "type" or an unlisted value such as "banner" all yield
            // Undefined rather than an error.
            val jsonValue = reader.readJsonValue() as Map<String, Any>?
            val type = jsonValue?.get("type") as String?
            return when(type) {
                "coupon" -> {
                    // The JSON tag "coupon" selects the class Coupons, and "item" selects Items.
                    // The subclass adapter may itself return null.
                    moshi.adapter(CouponDetailDTO.FooterContent.Coupons::class.java)
                        .fromJsonValue(jsonValue)
                }
                "item" -> {
                    moshi.adapter(CouponDetailDTO.FooterContent.Items::class.java)
                        .fromJsonValue(jsonValue)
                }
                "caution" -> {
                    moshi.adapter(CouponDetailDTO.FooterContent.Caution::class.java)
                        .fromJsonValue(jsonValue)
                }
                else -> CouponDetailDTO.FooterContent.Undefined
            }
        } catch (e: Exception) {
            // Any exception is logged, including a cast failure on non-object JSON. It is then
            // rethrown unchanged.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, content: CouponDetailDTO.FooterContent?) {
        AppLog.warn("toJson method not supported")
    }
}
