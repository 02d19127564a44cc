/*
 * Turns one attachment JSON object into a Movie or Image value chosen by its "type" field, and
 * requires a "url" string and a numeric "aspect_ratio". The companion factory gives this adapter
 * to Moshi only for the exact Attachment type and returns null otherwise, so Moshi falls through
 * to its other factories.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import java.lang.reflect.Type

private typealias Attachment = MovieContentDetailDTO.Process.Attachment

class AttachmentAdapter : JsonAdapter<Attachment>() {
    override fun fromJson(reader: JsonReader): Attachment? {
        try {
            var result: Attachment? = null
            // A JSON null gives a null map, so the url lookup below throws before any subtype is
            // built.
            val map = reader.readJsonValue() as Map<String, Any?>?
            val type = map?.get(KEY_TYPE) as String?
            val url = map?.get(KEY_URL) as String? ?: throw NullPointerException(KEY_URL)
            // readJsonValue yields numbers as Double, so an aspect_ratio of 1 arrives as 1.0 and
            // becomes 1.0f; a missing value throws.
            val aspectRatio = (map?.get(KEY_ASPECT_RATIO)
                                               as Double? ?: throw NullPointerException(KEY_ASPECT_RATIO)).toFloat()
            // Any other or missing type returns null, even though url and aspect_ratio were still
            // required.
            if ("movie" == type) {
                result = MovieContentDetailDTO.Process.Attachment.Movie(url, aspectRatio)
            } else if ("image" == type) {
                result = MovieContentDetailDTO.Process.Attachment.Image(url, aspectRatio)
            }
            return result
        } catch (e: Exception) {
            AppLog.warning("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, attachment: Attachment?) {
        AppLog.error("toJson method not supported")
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_URL = "url"
        private const val KEY_ASPECT_RATIO = "aspect_ratio"

        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (type == Attachment::class.java) {
                    return AttachmentAdapter()
                }
                return null
            }
        }
    }
}
