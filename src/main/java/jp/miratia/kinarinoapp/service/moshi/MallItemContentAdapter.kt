/*
 * Decodes a mall-item content entry whose "type" chooses between an item and an item SKU. Both are
 * built from the nested "object" value and share the same "catalyst" record. The JSON is first
 * read into a generic map, and each part is then passed through Moshi's adapter for its own class.
 * The companion factory registers this adapter for ContentDTO only.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.item.MallItemDTO
import jp.miratia.dto.pressdetail.PressDetailMallItemsDTO
import jp.miratia.dto.sku.MallSkuDTO

class MallItemContentAdapter(private val moshi: Moshi) : JsonAdapter<PressDetailMallItemsDTO.ContentDTO>() {
    override fun fromJson(reader: JsonReader): PressDetailMallItemsDTO.ContentDTO? {
        try {
            val map = reader.readJsonValue() as Map<String, Any?>?
            val type = map?.get("type") as String?
            val jsonValue = map?.get("object")
            // The catalyst is decoded before the type is checked, so it is read even for entries
            // that end up as Undefined, and a malformed catalyst fails the whole entry.
            val catalyst: CatalystTrackActionDTO? =
                moshi.adapter(CatalystTrackActionDTO::class.java)
                    .fromJsonValue(map?.get("catalyst"))
            val dto: PressDetailMallItemsDTO.ContentDTO =
                if (type == "item") {
                    // If the item adapter yields null for "object", a NullPointerException naming
                    // the type is thrown. An unknown or absent type never reads "object" at all.
                    PressDetailMallItemsDTO.ContentDTO.Item(
                        moshi.adapter(MallItemDTO::class.java).fromJsonValue(jsonValue)
                            ?: throw NullPointerException("item"),
                        catalyst,
                    )
                } else if (type == "item_sku") {
                    PressDetailMallItemsDTO.ContentDTO.ItemSku(
                        moshi.adapter(MallSkuDTO::class.java).fromJsonValue(jsonValue)
                            ?: throw NullPointerException("item_sku"),
                        catalyst,
                    )
                } else {
                    PressDetailMallItemsDTO.ContentDTO.Undefined
                }

            return dto
        } catch (e: Exception) {
            // Logging and then rethrowing keeps the failure visible to the Moshi caller instead of
            // turning it into a null result.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, value: PressDetailMallItemsDTO.ContentDTO?) {
        writeContent(writer, value)
    }

    fun writeContent(
        writer: JsonWriter,
        dto: PressDetailMallItemsDTO.ContentDTO?,
    ) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory: JsonAdapter.Factory =
            object : JsonAdapter.Factory {
                override fun create(
                    type: Type,
                    annotations: MutableSet<out Annotation>,
                    moshi: Moshi,
                ): JsonAdapter<*>? {
                    if (type == PressDetailMallItemsDTO.ContentDTO::class.java) {
                        return MallItemContentAdapter(moshi)
                    }

                    return null
                }
            }
    }
}
