/*
 * Builds a BookmarkReadingsDTO from a page of bookmarked readings, in one of two shapes.
 * deserialize reads is_last_page and the readings array, then builds a flat list when any entry
 * lacks a title, or else a list of titled sections. Flat entries go through parseReading, which
 * maps one object by a singular type name; section entries go through parseReadingList, which maps
 * a whole contents array by a plural type name. Nested objects are handed back to Gson's context,
 * and the analytics extras read once from the top-level object are passed to the magazine, press,
 * YouTube and movie readings.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import jp.miratia.kinarinoapp.extension.analyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.bookmark.BookmarkReadingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonReadingDTO
import timber.log.Timber

class BookmarkReadingsJsonDeserializer : JsonDeserializer<BookmarkReadingsDTO> {
    /**
     * Throws if the element is not an object or has no "type" field, because get then returns null
     * and asString is called on it.
     */
    private fun readType(json: JsonElement): String {
        return json.asJsonObject.get("type").asString
    }

    /**
     * An unrecognised type becomes Undefined without json being read, so one unknown entry does
     * not fail the page.
     */
    private fun parseReading(
        context: JsonDeserializationContext,
        type: String,
        json: JsonElement,
        extras: Map<String, Any>?,
    ): BookmarkReadingsDTO.ReadingDTO {
        return when (type) {
            "magazine" -> {
                val dto = context.deserialize<MagazineListItemDTO>(json, MagazineListItemDTO::class.java)
                BookmarkReadingsDTO.ReadingDTO.Magazine(dto, extras)
            }
            "press" -> {
                val dto = context.deserialize<PressDTO>(json, PressListItemDTO::class.java)
                BookmarkReadingsDTO.ReadingDTO.Press(dto, extras)
            }
            "youtube_content" -> {
                val dto = context.deserialize<YoutubeContentListItemDTO>(json, YoutubeContentListItemDTO::class.java)
                BookmarkReadingsDTO.ReadingDTO.YoutubeContent(dto, extras)
            }
            "movie_content" -> {
                val dto = context.deserialize<MovieContentListItemDTO>(json, MovieContentListItemDTO::class.java)
                BookmarkReadingsDTO.ReadingDTO.MovieContent(dto, extras)
            }
            else -> BookmarkReadingsDTO.ReadingDTO.Undefined
        }
    }

    /**
     * One reading per array element, in the array's order; an empty array gives an empty list.
     * json must be an array in every branch, the fallback included.
     */
    private fun parseReadingList(
        context: JsonDeserializationContext,
        type: String,
        json: JsonElement,
        extras: Map<String, Any>?,
    ): List<BookmarkReadingsDTO.ReadingDTO> {
        val contents = mutableListOf<BookmarkReadingsDTO.ReadingDTO>()
        when (type) {
            "magazines" -> {
                json.asJsonArray.forEach { content ->
                    val dto = context.deserialize<MagazineListItemDTO>(content, MagazineListItemDTO::class.java)
                    contents.add(BookmarkReadingsDTO.ReadingDTO.Magazine(dto, extras))
                }
            }
            "presses" -> {
                json.asJsonArray.forEach { content ->
                    val dto = context.deserialize<PressDTO>(content, PressListItemDTO::class.java)
                    contents.add(BookmarkReadingsDTO.ReadingDTO.Press(dto, extras))
                }
            }
            "youtube_contents" -> {
                json.asJsonArray.forEach { content ->
                    val dto = context.deserialize<YoutubeContentListItemDTO>(content, YoutubeContentListItemDTO::class.java)
                    contents.add(BookmarkReadingsDTO.ReadingDTO.YoutubeContent(dto, extras))
                }
            }
            "movie_contents" -> {
                json.asJsonArray.forEach { content ->
                    val dto = context.deserialize<MovieContentListItemDTO>(content, MovieContentListItemDTO::class.java)
                    contents.add(BookmarkReadingsDTO.ReadingDTO.MovieContent(dto, extras))
                }
            }
            "salon" -> {
                // Salon elements are wrappers with their own "type" and "object" fields, decoded
                // one level deeper. Unlike the other branches they carry no extras, and an unknown
                // inner type still adds one Salon(Undefined) entry.
                json.asJsonArray.forEach { content ->
                    val innerType = content.asJsonObject.get("type").asString
                    val innerJson = content.asJsonObject.get("object")
                    val salonReadingDTO = when (innerType) {
                        "magazine" -> {
                            val dto = context.deserialize<MagazineListItemDTO>(
                                innerJson,
                                MagazineListItemDTO::class.java
                            )
                            BookmarkReadingsDTO.ReadingDTO.Salon(SalonReadingDTO.SalonMagazineListItemDTO(dto))
                        }
                        "press" -> {
                            val dto = context.deserialize<PressListItemDTO>(innerJson, PressListItemDTO::class.java)
                            BookmarkReadingsDTO.ReadingDTO.Salon(SalonReadingDTO.SalonPressListItemDTO(dto))
                        }
                        else -> BookmarkReadingsDTO.ReadingDTO.Salon(SalonReadingDTO.Undefined)
                    }
                    contents.add(salonReadingDTO)
                }
            }
            else -> {
                // Unknown section types still add one Undefined per element, so the count follows
                // the server's array: three elements give three Undefined entries.
                json.asJsonArray.forEach { _ ->
                    contents.add(BookmarkReadingsDTO.ReadingDTO.Undefined)
                }
            }
        }
        return contents
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): BookmarkReadingsDTO {
        return try {
            val jsonObject = json.asJsonObject

            // Both keys are required; if either is missing, the whole page fails.
            val isLastPage = jsonObject.get("is_last_page").asBoolean
            val readings = jsonObject.get("readings").asJsonArray
            // One untitled entry is enough to treat the whole array as flat: two titled entries
            // plus one untitled one are all read as single objects.
            val isSingleList = readings.any { it.asJsonObject.get("title") == null }

            // Read once and shared by every reading below that takes extras.
            val extras = context.analyticsParameters(jsonObject)

            // Exactly one of the two lists in the result is filled, and the other is always empty.
            if (isSingleList) {
                BookmarkReadingsDTO(
                    isLastPage,
                    readings.map { content ->
                        val type = readType(content)
                        parseReading(
                            context,
                            type,
                            content.asJsonObject.get("object"),
                            extras,
                        )
                    },
                    emptyList(),
                )
            } else {
                // Sections keep the order of the readings array; an entry with no type or contents
                // throws.
                BookmarkReadingsDTO(
                    isLastPage,
                    emptyList(),
                    readings.map { content ->
                        BookmarkReadingsDTO.SectionDTO(
                            content.asJsonObject.get("title").asString,
                            parseReadingList(
                                context,
                                readType(content),
                                content.asJsonObject.get("contents"),
                                extras,
                            ),
                        )
                    },
                )
            }
        } catch (e: Exception) {
            // The raw JSON goes to the log before the same exception is rethrown to Gson.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
