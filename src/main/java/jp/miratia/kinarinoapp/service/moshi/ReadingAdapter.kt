/*
 * Decodes one reading list entry into a ReadingsDTO.ReadingDTO subtype. fromJson reads the entry
 * into a map once and asks readItem to decode the payload stored under "object". If that throws
 * for any reason, it retries with the payload under "content", and only this second failure is
 * logged and propagated. readItem picks the subtype from the entry's top-level "type", decodes the
 * payload with the matching list-item adapter, and attaches the optional catalyst tracking action
 * and section from the same map.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.moviecontent.MovieContentListItemDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.readings.ObreLixListItemDTO
import jp.miratia.dto.readings.ReadingsDTO
import jp.miratia.dto.youtubecontent.YoutubeContentListItemDTO

class ReadingAdapter(private val moshi: Moshi) : JsonAdapter<ReadingsDTO.ReadingDTO>() {
    companion object {
        private val FACTORY = object : Factory {
            override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<ReadingsDTO.ReadingDTO>? {
                return if (type == ReadingsDTO.ReadingDTO::class.java) {
                    ReadingAdapter(moshi)
                } else {
                    null
                }
            }
        }

        val factory: Factory
            get() = FACTORY
    }

    override fun toJson(writer: JsonWriter, value: ReadingsDTO.ReadingDTO?) = writeDto(writer, value)

    private fun writeDto(writer: JsonWriter, dto: ReadingsDTO.ReadingDTO?) {
        AppLog.nest.temp("toJson method not supported")
    }

    /**
     * Throws NullPointerException naming the key when the map is absent, when nothing is stored
     * under key, or when a known type's payload decodes to null. These throws are what trigger the
     * fallback in fromJson.
     */
    private fun readItem(data: Map<String, Any>?, key: String): ReadingsDTO.ReadingDTO {
        if (data != null) {
            val content = data[key]

            if (content != null) {
                val type = data["type"] as String?
                val trackActionAny = data["catalyst"]
                // catalyst is optional, so an absent value stays null. A present but malformed
                // value throws, which fails the whole item.
                val trackAction =
                    trackActionAny?.let { moshi.adapter(CatalystTrackActionDTO::class.java).fromJsonValue(it) }

                // Decoded for every type, though only Press and ObreLix use it, so a malformed
                // "section" fails the item whatever its type.
                val section = moshi.adapter(ReadingsDTO.ReadingDTO.Section::class.java).fromJsonValue(data["section"])

                // An unknown type returns Undefined only after the payload under key was found. An
                // entry with neither payload key therefore still throws rather than becoming
                // Undefined.
                when (type) {
                    "magazine" -> {
                        val dto = moshi.adapter(MagazineListItemDTO::class.java).fromJsonValue(content)
                        return ReadingsDTO.ReadingDTO.Magazine(magazine = dto ?: throw NullPointerException("magazine"), catalyst = trackAction)
                    }
                    "press" -> {
                        val dto = moshi.adapter(PressListItemDTO::class.java).fromJsonValue(content)
                            ?: throw NullPointerException("press")
                        // A missing elapsed_time_text or released_date becomes an empty string
                        // instead of failing the item.
                        val elapsedTimeText = data["elapsed_time_text"] as String?
                        val releasedDate = data["released_date"] as String?
                        return ReadingsDTO.ReadingDTO.Press(
                            press = dto,
                            catalyst = trackAction,
                            elapsedTimeText = elapsedTimeText ?: "",
                            section = section,
                            releasedDate = releasedDate ?: ""
                        )
                    }
                    "youtube_content" -> {
                        val dto = moshi.adapter(YoutubeContentListItemDTO::class.java).fromJsonValue(content)
                        return ReadingsDTO.ReadingDTO.YoutubeContent(youtubeContent = dto ?: throw NullPointerException("youtube_content"), catalyst = trackAction)
                    }
                    "infeed_ad" -> {
                        val dto = moshi.adapter(ObreLixListItemDTO::class.java).fromJsonValue(content)
                        return ReadingsDTO.ReadingDTO.ObreLix(obreLix = dto ?: throw NullPointerException("infeed_ad"), section = section)
                    }
                    "movie_content" -> {
                        val dto = moshi.adapter(MovieContentListItemDTO::class.java).fromJsonValue(content)
                        return ReadingsDTO.ReadingDTO.MovieContent(movieContent = dto ?: throw NullPointerException("movie_content"), catalyst = trackAction)
                    }
                    else -> return ReadingsDTO.ReadingDTO.Undefined
                }
            } else {
                throw NullPointerException("$key")
            }
        } else {
            throw NullPointerException("$key")
        }
    }

    override fun fromJson(reader: JsonReader): ReadingsDTO.ReadingDTO? {
        // Declared outside the try so the fallback below can reuse the map. If reading itself
        // fails, data stays null and the fallback throws NullPointerException("content"), which is
        // what gets logged.
        var data: Map<String, Any>? = null
        try {
            data = reader.readJsonValue() as Map<String, Any>?

            try {
                // This first attempt swallows any exception, including one from a nested adapter,
                // so the content key still gets a chance. For example,
                // {"type":"press","content":{}} has no object key, so this call throws
                // NullPointerException("object") and the entry is then decoded from content.
                return readItem(data, "object")
            } catch (e: Exception) {
                // do nothing
            }
        } catch (e: Exception) {
            // do nothing
        }

        return try {
            // Works from the already-read map, because the reader has consumed the value and
            // cannot be read a second time.
            readItem(data, "content")
        } catch (e: Exception) {
            AppLog.nest.error("fromJson failed: $e")
            throw e
        }
    }
}
