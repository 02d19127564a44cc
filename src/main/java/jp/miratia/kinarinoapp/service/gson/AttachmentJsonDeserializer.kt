/*
 * Turns an attachment JSON object into a Movie or Image value, chosen by its "type" field and
 * built from "url" and "aspect_ratio"; any other type gives null. A non-object input or a missing
 * field throws, and the error is logged with the raw JSON and rethrown so Gson's caller still sees
 * it.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import timber.log.Timber

class AttachmentJsonDeserializer : JsonDeserializer<MovieContentDetailDTO.Process.Attachment> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): MovieContentDetailDTO.Process.Attachment? {
        try {
            val jsonObject = json.asJsonObject

            // All three fields are read before the type is checked, so even an unknown type fails
            // if url or aspect_ratio is absent.
            val type = jsonObject.get("type").asString
            val url = jsonObject.get("url").asString
            val aspectRatio = jsonObject.get("aspect_ratio").asFloat

            return when (type) {
                "movie" -> MovieContentDetailDTO.Process.Attachment.Movie(url, aspectRatio)
                "image" -> MovieContentDetailDTO.Process.Attachment.Image(url, aspectRatio)
                else -> null
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
