/*
 * Decodes one weather-forecast item from a JSON object of the form {"type":...,"item":{...}}. The
 * "type" string picks a store-promotion or client-promotion subclass, or a NormalItem that wraps a
 * MallItemElementsDTO. Only the nested "item" value is handed to the chosen adapter, not the outer
 * map. The companion factory serves only the exact WeatherForecastItem class. toJson only logs a
 * warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.dto.weatherforecast.WeatherForecastItem
import java.lang.reflect.Type

class WeatherForecastItemJsonAdapter(private val moshi: Moshi): JsonAdapter<WeatherForecastItem>() {
    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                if (type == WeatherForecastItem::class.java) {
                    return WeatherForecastItemJsonAdapter(moshi)
                }
                return null
            }
        }
    }


    override fun fromJson(reader: JsonReader): WeatherForecastItem? {
        // This adapter has no try/catch, so cast and missing-field exceptions go straight to the
        // caller without being logged.
        val jsonValue = reader.readJsonValue() as Map<String, Any>?
        val type = jsonValue?.get("type") as? String
            ?: throw NullPointerException("type")

        // jsonValue can only be non-null here, since a null map already threw on "type".
        val item = jsonValue["item"]
        val obj: WeatherForecastItem? = when(type) {
            "promotion_store" -> {
                moshi.adapter(WeatherForecastItem.PromotionItem.StorePromotionItem::class.java)
                    .fromJsonValue(item)
            }
            "promotion_client" -> {
                moshi.adapter(WeatherForecastItem.PromotionItem.ClientPromotionItem::class.java)
                    .fromJsonValue(item)
            }
            "normal" -> {
                // "normal" requires a decoded item. A null or missing "item" throws
                // NullPointerException("item").
                val nItem = moshi.adapter(MallItemElementsDTO::class.java)
                    .fromJsonValue(item)
                    ?: throw NullPointerException("item")
                WeatherForecastItem.NormalItem(nItem)

            }
            else -> {
                // An unrecognised type such as "banner" returns null rather than an Undefined
                // value.
                null
            }
        }

        return obj
    }

    override fun toJson(writer: JsonWriter, value: WeatherForecastItem?) {
        AppLog.warn("toJson method not supported")
    }
}
