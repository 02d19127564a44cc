/*
 * Decodes a movie-detail footer block into a FooterContent subtype chosen by its "type" string.
 * "movie_contents" pairs each element's "content" and "catalyst" objects, "links" decodes each
 * element whole as a link-with-image item, and any other type yields Undefined. Element decoding
 * goes through the Gson context, so the adapters registered for those DTOs apply. Failures are
 * logged with the raw JSON and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.core.LinkWithImageListItemDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.moviecontent.MovieContentDetailDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.moviecontent.MovieContentWithCatalystTrackActionDTO
import timber.log.Timber

class MovieContentFooterContentJsonDeserializer : JsonDeserializer<MovieContentDetailDTO.FooterContent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MovieContentDetailDTO.FooterContent {
        return try {
            val jsonObject = json.asJsonObject
            // Unlike the search-section deserializer, these three reads have no fallback. A
            // missing key returns null and the call after it throws, so the whole footer fails
            // instead of becoming Undefined.
            val title = jsonObject.get("title").asString
            val type = jsonObject.get("type").asString
            val contentsJsonArray = jsonObject.get("contents").asJsonArray

            when (type) {
                "movie_contents" -> {
                    // Each element must be an object. Its two halves are decoded separately and
                    // then joined, so the list keeps one pair per element in array order.
                    val contents = contentsJsonArray.map {
                        val content = context.deserialize<MovieContentListItemDTO>(it.asJsonObject["content"], MovieContentListItemDTO::class.java)
                        val catalyst = context.deserialize<CatalystTrackActionDTO>(it.asJsonObject["catalyst"], CatalystTrackActionDTO::class.java)
                        MovieContentWithCatalystTrackActionDTO(
                            content = content,
                            catalyst = catalyst
                        )
                    }
                    MovieContentDetailDTO.FooterContent.MovieContents(
                        title = title,
                        contents = contents
                    )
                }
                "links" -> {
                    val contents = contentsJsonArray.map {
                        context.deserialize<LinkWithImageListItemDTO>(it, LinkWithImageListItemDTO::class.java)
                    }
                    MovieContentDetailDTO.FooterContent.Links(
                        title = title,
                        contents = contents
                    )
                }
                else -> {
                    // An unknown type such as "articles" still needs a "contents" array, because
                    // that array was already read above.
                    MovieContentDetailDTO.FooterContent.Undefined
                }
            }
        } catch (e: Exception) {
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
