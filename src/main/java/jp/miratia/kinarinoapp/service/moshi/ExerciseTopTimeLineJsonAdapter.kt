/*
 * Decodes ExerciseTopDTO.TimeLine entries by reading each JSON object into a map, switching on its
 * "type" string, and passing the "content" value to the Moshi adapter for the matching DTO. The
 * caption_bold, reference and caption types share the caption DTO and differ only in the Content
 * wrapper they produce. Unknown or missing types yield Undefined content instead of an error. The
 * companion factory ties the adapter to the TimeLine class, and errors are logged and rethrown.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.exercise.ExerciseTopDTO
import java.lang.reflect.Type

class ExerciseTopTimeLineJsonAdapter(
    private val moshi: Moshi
) : JsonAdapter<ExerciseTopDTO.TimeLine>() {

    companion object {
        val factory: Factory = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                // Only the exact class matches; any other type returns null so the remaining
                // factories can handle it.
                return if (type == ExerciseTopDTO.TimeLine::class.java) {
                    ExerciseTopTimeLineJsonAdapter(moshi)
                } else {
                    null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: ExerciseTopDTO.TimeLine?) = writer.writeTimeLine(value)

    override fun fromJson(reader: JsonReader): ExerciseTopDTO.TimeLine? {
        try {
            // The whole object is consumed before branching, so the reader moves past it. A
            // top-level JSON null leaves m null and gives Undefined content.
            val m = reader.readJsonValue() as Map<*, *>?
            val type = m?.get("type") as String?

            val content = when (type) {
                "solar_term" -> {
                    // When the content adapter returns null, a NullPointerException named after
                    // the type is thrown, then logged and rethrown below.
                    ExerciseTopDTO.TimeLine.Content.SolarTerm(
                            moshi.adapter(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionWithSolarTermDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("solar_term"))
                    )
                }
                "caption_bold" -> {
                    ExerciseTopDTO.TimeLine.Content.CaptionBold(
                            moshi.adapter(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("caption_bold"))
                    )
                }
                "reference" -> {
                    ExerciseTopDTO.TimeLine.Content.Reference(
                            moshi.adapter(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("reference"))
                    )
                }
                "caption" -> {
                    ExerciseTopDTO.TimeLine.Content.Caption(
                            moshi.adapter(ExerciseTopDTO.TimeLine.ExerciseTimelineCaptionDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("caption"))
                    )
                }
                "exercise_with_calendar" -> {
                    ExerciseTopDTO.TimeLine.Content.ExerciseForTimeLine(
                            moshi.adapter(ExerciseTopDTO.TimeLine.ExerciseForTimelineDTO::class.java).fromJsonValue(m?.get("content")) ?: throw(NullPointerException("exercise_with_calendar"))
                    )
                }
                else -> ExerciseTopDTO.TimeLine.Content.Undefined
            }
            return ExerciseTopDTO.TimeLine(
                content = content
            )
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun JsonWriter.writeTimeLine(line: ExerciseTopDTO.TimeLine?) {
        AppLog.warn("toJson method not supported")
    }
}
