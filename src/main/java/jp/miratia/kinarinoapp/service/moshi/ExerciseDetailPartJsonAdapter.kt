/*
 * Decodes an ExerciseDetailDTO.Part from a JSON object. It reads the object into a generic map,
 * picks the content subtype from its "type" string, and hands the "content" value to the Moshi
 * adapter for that subtype. The companion factory must be registered with Moshi so that this
 * adapter is chosen for the Part class. Decoding failures are logged and rethrown to the caller.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.exercise.ExerciseDetailDTO
import java.lang.reflect.Type

class ExerciseDetailPartJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<ExerciseDetailDTO.Part>() {

    companion object {
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Only the exact Part class matches; returning null lets Moshi try its other
                // factories.
                return if (type == ExerciseDetailDTO.Part::class.java) {
                    ExerciseDetailPartJsonAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ExerciseDetailDTO.Part?) = writer.writePart(value)

    override fun fromJson(reader: JsonReader): ExerciseDetailDTO.Part? {
        try {
            // A top-level JSON null gives a null map and therefore Undefined content. A non-object
            // value, or a non-string "type" such as 1, fails the cast with a ClassCastException.
            val m = reader.readJsonValue() as Map<*, *>?
            val type = m?.get("type") as String?
            val content = when (type) {
                "exercise_point" -> {
                    ExerciseDetailDTO.Part.Content.Point(
                            moshi.adapter(ExerciseDetailDTO.ExercisePointDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("exercise_point"))
                    )
                }
                "text" -> ExerciseDetailDTO.Part.Content.Text(
                    moshi.adapter(ExerciseDetailDTO.ExerciseTextDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("text"))
                )
                else -> ExerciseDetailDTO.Part.Content.Undefined
            }
            return ExerciseDetailDTO.Part(
                content = content
            )
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun JsonWriter.writePart(part: ExerciseDetailDTO.Part?) {
        AppLog.warn("toJson method not supported")
    }
}
