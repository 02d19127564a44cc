/*
 * Maps a JSON string to a LayoutType for Moshi, matching only the exact lower-case names "tile"
 * and "slider". Any other string, a capitalised name or a JSON null yields null rather than an
 * error.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.mall.MallTopDTO
import java.lang.reflect.Type
import java.util.Locale

class MallLayoutTypeAdapter internal constructor() :
    JsonAdapter<MallTopDTO.SortableContent.Items.LayoutType>() {
    companion object {
        private val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi
            ): JsonAdapter<*>? {
                // No Moshi instance is passed in, because the value is a plain string that needs
                // no nested adapters.
                return if (type == MallTopDTO.SortableContent.Items.LayoutType::class.java) {
                    MallLayoutTypeAdapter()
                } else {
                    null
                }
            }
        }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }
    }

    override fun toJson(writer: JsonWriter, value: MallTopDTO.SortableContent.Items.LayoutType?) =
        writeLayoutType(writer, value)

    // The JSON value is the lower-cased name of the layout type.
    override fun fromJson(reader: JsonReader): MallTopDTO.SortableContent.Items.LayoutType? =
        (reader.readJsonValue() as String?).let {
            // Example: "slider" equals "Slider".lowercase(Locale.ROOT) and gives Slider, while
            // "SLIDER" matches neither branch and gives null. The fixed root locale keeps the
            // lower-casing the same whatever the device language is.
            when {
                it == "Tile".lowercase(Locale.ROOT) -> MallTopDTO.SortableContent.Items.LayoutType.Tile
                it == "Slider".lowercase(Locale.ROOT) -> MallTopDTO.SortableContent.Items.LayoutType.Slider
                else -> null
            }
        }

    private fun writeLayoutType(
        writer: JsonWriter, type: MallTopDTO.SortableContent.Items.LayoutType?
    ) {
        AppLog.warn("toJson method not supported")
    }
}
