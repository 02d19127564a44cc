/*
 * Turns a bookmark readings JSON object into a BookmarkReadingsDTO by reading it whole into maps
 * and picking fields by hand. fromJson accepts two shapes of the readings array. In the flat shape
 * each item goes through parseReading; otherwise each entry is a titled section whose contents
 * parseContents decodes by the section's type. Each nested object is decoded with the shared Moshi
 * instance's adapter for its DTO class, and unknown types become Undefined entries rather than
 * errors. Failures are logged and rethrown, and toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.magazine.SalonReadingDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.BookmarkReadingsDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO
import app.logging.AppLog
import java.lang.reflect.Type

class BookmarkReadingsAdapter(private val moshi: Moshi) : JsonAdapter<BookmarkReadingsDTO>() {

    companion object {
        /**
         * Register this factory on a Moshi builder. It matches only the exact BookmarkReadingsDTO
         * class and returns null otherwise, so Moshi goes on to its other factories.
         */
        val factory = object : Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
                return when (type) {
                    BookmarkReadingsDTO::class.java -> BookmarkReadingsAdapter(moshi)
                    else -> null
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: BookmarkReadingsDTO?) {
        AppLog.warn("toJson method not supported")
    }

    override fun fromJson(reader: JsonReader): BookmarkReadingsDTO? {
        try {
            // Reading everything into plain maps and lists means numbers arrive as Double and
            // nested objects as maps. A JSON null gives a null map, which then fails at
            // is_last_page with NullPointerException.
            val map = reader.readJsonValue() as Map<String, Any?>?
            val isLastPage = map?.get("is_last_page") as Boolean? ?: throw NullPointerException("is_last_page")
            // Readings are flat items as soon as one of them has no title, otherwise titled sections
            val isPreMigration =
                    (map?.get("readings") as ArrayList<Map<String, Any?>?>?)?.let {
                        // One missing title is enough. If there are three readings and only the
                        // second lacks a title, all of them are parsed as flat items. A missing or
                        // empty readings array counts as the sections shape.
                        it.any { reading -> reading?.get("title") == null }
                    } ?: false
            // catalyst is optional: it stays null when absent, and is decoded by Moshi's
            // CatalystTrackStateDTO adapter when present.
            val catalyst = map?.get("catalyst")?.let {
                moshi.adapter(CatalystTrackStateDTO::class.java).fromJsonValue(it)
            }

            if (isPreMigration) {
                // Every entry is mapped rather than filtered, so an entry of unknown type stays in
                // the list as Undefined.
                val flattenedReadings = (map?.get("readings") as ArrayList<Map<String, Any?>?>?)?.map {
                    parseReading(it)
                }

                // Flat readings fill the first list and leave the sections list empty; the
                // sections path below does the reverse.
                return BookmarkReadingsDTO(isLastPage, flattenedReadings ?: listOf(), listOf(), catalyst)
            }

            // A section, or a null entry, without a string title throws NullPointerException. An
            // unknown section type yields an empty contents list.
            val readings = (map?.get("readings") as ArrayList<Map<String, Any?>?>?)?.map { section ->
                val title = section?.get("title") as String? ?: throw NullPointerException("title")
                BookmarkReadingsDTO.SectionDTO(
                        title,
                        parseContents(
                                section?.get("type") as String?,
                                section?.get("contents") as ArrayList<Map<String, Any?>?>?
                        )
                )
            }
            return BookmarkReadingsDTO(isLastPage, listOf(), readings ?: listOf(), catalyst)
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    /**
     * Each flat reading holds a singular type string plus an object field with the DTO. For the
     * four known types a null decode throws NullPointerException named after the type; any other
     * or missing type gives Undefined.
     */
    private fun parseReading(map: Map<String, Any?>?): BookmarkReadingsDTO.ReadingDTO {
        return when (map?.get("type") as String?) {
            "youtube_content" -> {
                val dto = moshi.adapter(YoutubeContentListItemDTO::class.java).fromJsonValue(map?.get("object"))
                        ?: throw NullPointerException("youtube_content")
                BookmarkReadingsDTO.ReadingDTO.YoutubeContent(dto, null)
            }
            "press" -> {
                val dto = moshi.adapter(PressListItemDTO::class.java).fromJsonValue(map?.get("object"))
                        ?: throw NullPointerException("press")
                BookmarkReadingsDTO.ReadingDTO.Press(dto, null)
            }
            "magazine" -> {
                val dto = moshi.adapter(MagazineListItemDTO::class.java).fromJsonValue(map?.get("object"))
                        ?: throw NullPointerException("magazine")
                BookmarkReadingsDTO.ReadingDTO.Magazine(dto, null)
            }
            "movie_content" -> {
                val dto = moshi.adapter(MovieContentListItemDTO::class.java).fromJsonValue(map?.get("object"))
                        ?: throw NullPointerException("movie_content")
                // Only movie content passes its DTO's own analyticsParameters as the second
                // argument; the other kinds pass null.
                BookmarkReadingsDTO.ReadingDTO.MovieContent(dto, dto.analyticsParameters)
            }
            else -> BookmarkReadingsDTO.ReadingDTO.Undefined
        }
    }

    /**
     * Section types use plural names, unlike parseReading's singular ones. Each element is the DTO
     * itself, except in salon sections. An unknown type or null contents returns an empty list.
     */
    private fun parseContents(type: String?, contents: ArrayList<Map<String, Any?>?>?): List<BookmarkReadingsDTO.ReadingDTO> {
        return when (type) {
            "youtube_contents" -> contents?.map {
                (moshi.adapter(YoutubeContentListItemDTO::class.java).fromJsonValue(it)
                        ?: throw NullPointerException("youtube_contents")).let { dto ->
                    BookmarkReadingsDTO.ReadingDTO.YoutubeContent(dto, null)
                }
            }
            "presses" -> contents?.map {
                (moshi.adapter(PressListItemDTO::class.java).fromJsonValue(it)
                        ?: throw NullPointerException("presses")).let { dto ->
                    BookmarkReadingsDTO.ReadingDTO.Press(dto, null)
                }
            }
            "salon" -> contents?.map {
                // Salon elements nest type and object like flat readings. Each result is wrapped
                // in Salon, so an unknown element type becomes Salon(SalonReadingDTO.Undefined),
                // not a top-level Undefined.
                when (it?.get("type") as String?) {
                    "press" -> {
                        val dto = moshi.adapter(PressListItemDTO::class.java).fromJsonValue(it?.get("object"))
                                ?: throw NullPointerException("salon_press")
                        BookmarkReadingsDTO.ReadingDTO.Salon(SalonReadingDTO.SalonPressListItemDTO(dto))
                    }
                    "magazine" -> {
                        val dto = moshi.adapter(MagazineListItemDTO::class.java).fromJsonValue(it?.get("object"))
                                ?: throw NullPointerException("salon_magazine")
                        BookmarkReadingsDTO.ReadingDTO.Salon(SalonReadingDTO.SalonMagazineListItemDTO(dto))
                    }
                    else -> BookmarkReadingsDTO.ReadingDTO.Salon(SalonReadingDTO.Undefined)
                }
            }
            "magazines" -> contents?.map {
                (moshi.adapter(MagazineListItemDTO::class.java).fromJsonValue(it)
                        ?: throw NullPointerException("magazines")).let { dto ->
                    BookmarkReadingsDTO.ReadingDTO.Magazine(dto, null)
                }
            }
            "movie_contents" -> contents?.map {
                (moshi.adapter(MovieContentListItemDTO::class.java).fromJsonValue(it)
                        ?: throw NullPointerException("movie_contents")).let { dto ->
                    BookmarkReadingsDTO.ReadingDTO.MovieContent(dto, dto.analyticsParameters)
                }
            }
            else -> listOf()
        } ?: listOf()
    }
}
