/*
 * Decodes a JSON string into a constant of one enum class, matching either the constant's @Json
 * name or its plain constant name. The factory returns an adapter only when the requested type's
 * raw class equals the enum class it was built with, so each enum decoded this way needs its own
 * factory registered with Moshi.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class EnumNameAdapter(private val enumClass: Class<*>) : JsonAdapter<Enum<*>>() {
    companion object {
        fun create(enumClass: Class<*>): Factory {
            return EnumAdapterFactory(enumClass)
        }

        class EnumAdapterFactory(private val enumClass: Class<*>) :
            Factory {
            override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
                return if (Types.getRawType(type) == enumClass) {
                    EnumNameAdapter(enumClass)
                } else null
            }
        }
    }

    override fun toJson(writer: JsonWriter, enum: Enum<*>?) {
    }

    override fun fromJson(reader: JsonReader): Enum<*>? {
        // Moshi's nextString fails on a token that is not a string, such as a JSON null, so the
        // value must always be present as text.
        val infixName = reader.nextString()
        @Suppress("UNCHECKED_CAST")
        val constants = enumClass.enumConstants as Array<Enum<*>>?
        constants?.forEach {
            // @Json アノテーションで定義された表記名を利用する
            val annotationName = it.javaClass.getField(it.name).getAnnotation(Json::class.java)?.name ?: it.name
            if(infixName == annotationName) {
                return it
            }
        }
        // A string that matches no constant gives null instead of an error; for example, "foo"
        // against constants whose names are A and B reads as null.
        return null
    }
}
