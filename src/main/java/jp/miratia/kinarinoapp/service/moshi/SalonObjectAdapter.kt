/*
 * Builds SalonDTO.SalonObject values from one JSON object. The object is read into plain maps and
 * lists, section_type picks the section kind, and each entry of contents is decoded with the Moshi
 * adapter for that kind's content class. parseSectionHeader turns the header's type into text,
 * video, image or None content, and raises NullPointerException when a required field is missing.
 * fromJson logs any exception before rethrowing it. Unknown section types yield Undefined, and
 * writing only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.magazine.SalonDTO.SalonObject
import jp.miratia.dto.magazine.SalonDTO.SalonObject.Content
import jp.miratia.dto.magazine.SalonDTO.SalonObject.SalonObjectContent
import jp.miratia.dto.magazine.SalonDTO.SalonObject.SectionType
import jp.miratia.dto.magazine.SalonDTO.SalonObject.Undefined
import jp.miratia.dto.magazine.SalonDTO.SectionHeader
import java.lang.reflect.Type

class SalonObjectAdapter(private val moshi: Moshi) : JsonAdapter<SalonObject>() {
    companion object {
        val factory = object : Factory {
            override fun create(
                type: Type,
                annotations: MutableSet<out Annotation>,
                moshi: Moshi
            ): JsonAdapter<SalonObject>? {
                // Only the exact SalonObject class is served. The Moshi passed in is kept so
                // fromJson can look up adapters for the content classes.
                return if (type != SalonObject::class.java) null
                else SalonObjectAdapter(moshi)
            }
        }
    }

    /**
     * section_headerを種類ごとに解析する
     */
    private fun parseSectionHeader(map: Map<String, Any?>?) : SectionHeader {
        // A null map or a missing type gives a null type, which falls to the else branch and
        // yields a header with None content.
        val type = map?.get("type") as String?
        val content = map?.get("content") as Map<String, Any?>?
        return when(type) {
            "text" -> {
                val text = content?.get("title") as String? ?: throw NullPointerException("title")
                SectionHeader(SectionHeader.SectionHeaderContent.Text(text))
            }
            "video" -> {
                val url = content?.get("video_url") as String? ?: throw NullPointerException("video_url")
                // Moshi reads JSON numbers as Double, so the ratio is cast to Double and then
                // narrowed: 1.5 becomes 1.5f. A string in this field would throw
                // ClassCastException.
                val ratio = (content?.get("video_aspect_ratio") as Double? ?: throw NullPointerException("video_aspect_ratio")).toFloat()
                SectionHeader(SectionHeader.SectionHeaderContent.Video(url, ratio))
            }
            "image" -> {
                val url = content?.get("image_url") as String? ?: throw NullPointerException("image_url")
                val ratio = (content?.get("image_aspect_ratio") as Double? ?: throw NullPointerException("image_aspect_ratio")).toFloat()
                SectionHeader(SectionHeader.SectionHeaderContent.Image(url, ratio))
            }
            else -> SectionHeader(SectionHeader.SectionHeaderContent.None)
        }
    }

    override fun toJson(writer: JsonWriter, value: SalonObject?) {
        this.writeSalonObject(writer, value)
    }

    override fun fromJson(reader: JsonReader): SalonObject? {
        return try {
            // Reading the whole object into a map first lets section_type be found wherever it
            // sits among the keys. A top-level value that is not an object makes this cast throw,
            // and the catch logs that.
            val data = reader.readJsonValue() as Map<String, Any?>?

            // 共通処理
            val type = data?.get("section_type") as String?
            val header = parseSectionHeader(
                data?.get("section_header") as Map<String, Any?>?
            )
            // readJsonValue builds JSON arrays as ArrayList, which is what this cast expects. A
            // missing contents key gives null here and an empty list below.
            val contents = data?.get("contents") as ArrayList<*>?

            when (type) {
                "features" -> {
                    // mapNotNull drops entries that decode to null, such as JSON null elements, so
                    // contents can be shorter than the JSON array.
                    SalonObjectContent(
                        sectionType = SectionType.Features,
                        sectionHeader = header,
                        contents = contents?.mapNotNull { moshi.adapter(Content.SalonFeature::class.java).fromJsonValue(it) } ?: emptyList(),
                    )
                }
                "topics" -> {
                    SalonObjectContent(
                        sectionType = SectionType.Topics,
                        sectionHeader = header,
                        contents = contents?.mapNotNull { moshi.adapter(Content.SalonTopic::class.java).fromJsonValue(it) } ?: emptyList(),
                    )
                }
                "serializations" -> {
                    SalonObjectContent(
                        sectionType = SectionType.Serializations,
                        sectionHeader = header,
                        contents = contents?.mapNotNull { moshi.adapter(Content.SalonSerialization::class.java).fromJsonValue(it) } ?: emptyList(),
                    )
                }
                "back_numbers" -> {
                    SalonObjectContent(
                        sectionType = SectionType.BackNumbers,
                        sectionHeader = header,
                        contents = contents?.mapNotNull { moshi.adapter(Content.SalonBackNumber::class.java).fromJsonValue(it) } ?: emptyList(),
                    )
                }
                else -> Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    fun writeSalonObject(writer: JsonWriter, salonObject: SalonObject?) {
        AppLog.warning("toJson method not supported")
    }
}
