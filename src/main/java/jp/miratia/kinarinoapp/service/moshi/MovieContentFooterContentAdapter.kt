/*
 * Builds a footer section from JSON out of a required "title" and a "type" that picks
 * MovieContents, Links, or Undefined for any other or missing type. Each item of the "contents"
 * array is converted with the Moshi instance the factory was given, so nested DTOs go through the
 * adapters configured on it. Failures are logged as warnings and rethrown to the caller.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.LinkWithImageListItemDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentWithCatalystTrackActionDTO
import java.lang.reflect.Type

private typealias FooterContent = MovieContentDetailDTO.FooterContent

class MovieContentFooterContentAdapter(private val moshi: Moshi) : JsonAdapter<FooterContent>() {
    override fun fromJson(reader: JsonReader): FooterContent? {
        try {
            var result: FooterContent? = null
            val map = reader.readJsonValue() as Map<String, Any?>?
            val title = map?.get(KEY_TITLE) as String? ?: throw NullPointerException(
                KEY_TITLE
            )
            val type = map?.get(KEY_TYPE) as String?
            val contents = map?.get(KEY_CONTENTS) as ArrayList<*>?
            if ("movie_contents" == type) {
                result = MovieContentDetailDTO.FooterContent.MovieContents(
                    title, contents?.map {
                        // A null element, such as a JSON null inside the array, makes the adapter
                        // return null and aborts the whole footer with the key name as the
                        // message.
                        moshi.adapter(MovieContentWithCatalystTrackActionDTO::class.java).fromJsonValue(it)
                            ?: throw NullPointerException(KEY_MOVIE_CONTENTS)
                    } ?: listOf()
                )
            } else if ("links" == type) {
                result = MovieContentDetailDTO.FooterContent.Links(
                    title, contents?.map {
                        moshi.adapter(LinkWithImageListItemDTO::class.java).fromJsonValue(it)
                            ?: throw NullPointerException(KEY_LINKS)
                    } ?: listOf()
                )
            } else {
                // Unknown types fall back to Undefined instead of failing, but the title is still
                // required.
                result = MovieContentDetailDTO.FooterContent.Undefined
            }
            return result
        } catch (e: Exception) {
            AppLog.warning("fromJson failed: $e")
            throw e
        }
    }

    override fun toJson(writer: JsonWriter, value: FooterContent?) {
        AppLog.error("toJson method not supported")
    }


    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_TYPE = "type"
        private const val KEY_CONTENTS = "contents"

        private const val KEY_MOVIE_CONTENTS = "movie_contents"
        private const val KEY_LINKS = "links"

        val factory = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
                if (type == FooterContent::class.java) {
                    return MovieContentFooterContentAdapter(moshi)
                }
                return null
            }
        }
    }
}
