/*
 * Converts a JSON row type string into a ReadingsRichDTO.Object.RowType through a Moshi factory
 * that hands out this adapter only for that exact class. Reading maps four known strings and sends
 * anything else to Undefined. Writing is routed to writeRowType, which only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.readings.ReadingsRichDTO
import java.lang.reflect.Type

/**
 * ReadingsRichDTO.Object.RowTypeを扱うためのアダプター
 */
internal class RowTypeAdapter : JsonAdapter<ReadingsRichDTO.Object.RowType>() {
    companion object {
        /**
         * Moshi asks each registered factory in turn. Returning null for any other type lets the
         * next factory handle it, and the annotations are not consulted.
         */
        internal val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<ReadingsRichDTO.Object.RowType>? {
                return if (type != ReadingsRichDTO.Object.RowType::class.java) null
                else RowTypeAdapter()
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ReadingsRichDTO.Object.RowType?) {
        this.writeRowType(writer, value)
    }

    override fun fromJson(reader: JsonReader): ReadingsRichDTO.Object.RowType? {
        return try {
            // readJsonValue consumes the whole value, so JSON null, or a number (read as a
            // Double), lands in Undefined instead of failing.
            return when (reader.readJsonValue()) {
                "large" -> ReadingsRichDTO.Object.RowType.Large
                "medium" -> ReadingsRichDTO.Object.RowType.Medium
                "small" -> ReadingsRichDTO.Object.RowType.Small
                "infeed_ad" -> ReadingsRichDTO.Object.RowType.ObreLix
                else -> ReadingsRichDTO.Object.RowType.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun writeRowType(writer: JsonWriter, type: ReadingsRichDTO.Object.RowType?) {
        AppLog.warning("toJson method not supported")
    }
}
