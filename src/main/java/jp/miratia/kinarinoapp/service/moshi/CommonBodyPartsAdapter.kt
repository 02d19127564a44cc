/*
 * Decodes a common body part by its type. Link and image go through Moshi's adapters for their
 * subclasses, and a caption is built by hand from its size code and text. Any other or missing
 * type returns null. Errors are logged and rethrown, and toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.CommonBodyParts
import app.logging.AppLog
import java.lang.reflect.Type

class CommonBodyPartsAdapter(private val moshi: Moshi) : JsonAdapter<CommonBodyParts>() {

    companion object {
        /**
         * This factory matches only CommonBodyParts itself, so the Link and Image lookups below do
         * not loop back into this adapter.
         */
        val factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return when (type) {
                    CommonBodyParts::class.java -> CommonBodyPartsAdapter(moshi)
                    else -> null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CommonBodyParts?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): CommonBodyParts? {
        return try {
            val map = reader.readJsonValue() as Map<String, Any>?
            when (map?.get("type") as String?) {
                "link" -> moshi.adapter(CommonBodyParts.Link::class.java).fromJsonValue(map)
                "image" -> moshi.adapter(CommonBodyParts.Image::class.java).fromJsonValue(map)
                "caption" -> {
                    CommonBodyParts.Caption(
                            when (map?.get("size") as Double?) {
                                1.0 -> CommonBodyParts.Caption.Size.Normal
                                2.0 -> CommonBodyParts.Caption.Size.Small
                                else -> throw IllegalArgumentException("size")
                            },
                            map?.get("caption") as String? ?: throw NullPointerException("caption")
                    )
                }
                else -> null
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }
}
