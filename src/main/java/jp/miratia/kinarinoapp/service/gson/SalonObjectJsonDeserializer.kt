/*
 * Builds one salon section from JSON. The section header is parsed by hand into text, image, video
 * or no content. The contents array becomes a list whose element type depends on "section_type".
 * Each array element is handed to the Gson context, so the item DTOs use the adapters registered
 * on that Gson instance. Both steps run inside deserialize's try block, so a failure in the header
 * or in any item is logged with the whole section's JSON and rethrown, and no section is returned.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO.SalonObject
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO.SalonObject.SalonObjectContent
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO.SalonObject.SectionType
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO.SalonObject.Undefined
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO.SectionHeader
import jp.miratia.kinarinoapp.service.webapi.dto.salon.SalonDTO.SectionHeader.SectionHeaderContent

class SalonObjectJsonDeserializer : JsonDeserializer<SalonObject> {
    /**
     * "type" must be a string and "content" an object even for unknown types, since both are read
     * before the when. A header of type "audio" with an object content yields
     * SectionHeaderContent.None, but one without "content" throws.
     */
    private fun parseSectionHeader(jsonObject: JsonObject): SectionHeader {
        val type = jsonObject["type"].asString
        val contentJsonObject = jsonObject["content"].asJsonObject
        return when (type) {
            "text" -> {
                SectionHeader(
                    SectionHeaderContent.Text(
                        title = contentJsonObject["title"].asString
                    )
                )
            }
            "image" -> {
                // asFloat accepts a JSON number or a numeric string such as "1.5"; any other value
                // throws.
                SectionHeader(
                    SectionHeaderContent.Image(
                        imageUrl = contentJsonObject["image_url"].asString,
                        imageAspectRatio = contentJsonObject["image_aspect_ratio"].asFloat
                    )
                )
            }
            "video" -> {
                SectionHeader(
                    SectionHeaderContent.Video(
                        videoUrl = contentJsonObject["video_url"].asString,
                        videoAspectRatio = contentJsonObject["video_aspect_ratio"].asFloat
                    )
                )
            }
            else -> {
                // Any other header type still yields a SectionHeader, wrapping None.
                SectionHeader(SectionHeaderContent.None)
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SalonObject {
        return try {
            val jsonObject = json.asJsonObject
            // section_type, section_header and contents are all read before branching, so a
            // section of an unknown type still needs all three to reach Undefined; otherwise a
            // lookup or cast throws.
            val sectionType = jsonObject["section_type"].asString
            val sectionHeaderJsonObject = jsonObject["section_header"].asJsonObject
            val sectionHeader = parseSectionHeader(sectionHeaderJsonObject)
            val contentsJsonArray = jsonObject["contents"].asJsonArray
            when (sectionType) {
                "serializations" -> {
                    SalonObjectContent(
                        sectionType = SectionType.Serializations,
                        sectionHeader = sectionHeader,
                        contents = contentsJsonArray.map { contentsJsonElement ->
                            context.deserialize(
                                contentsJsonElement,
                                SalonDTO.SalonObject.Content.SalonSerialization::class.java
                            )
                        }
                    )
                }
                "topics" -> {
                    // Example: a "topics" section with three entries in contents gives a
                    // SalonObjectContent holding three SalonTopic values in array order, and an
                    // empty array gives an empty list.
                    SalonObjectContent(
                        sectionType = SectionType.Topics,
                        sectionHeader = sectionHeader,
                        contents = contentsJsonArray.map { contentsJsonElement ->
                            context.deserialize(
                                contentsJsonElement,
                                SalonDTO.SalonObject.Content.SalonTopic::class.java
                            )
                        }
                    )
                }
                "back_numbers" -> {
                    SalonObjectContent(
                        sectionType = SectionType.BackNumbers,
                        sectionHeader = sectionHeader,
                        contents = contentsJsonArray.map { contentsJsonElement ->
                            context.deserialize(
                                contentsJsonElement,
                                SalonDTO.SalonObject.Content.SalonBackNumber::class.java
                            )
                        }
                    )
                }
                "features" -> {
                    SalonObjectContent(
                        sectionType = SectionType.Features,
                        sectionHeader = sectionHeader,
                        contents = contentsJsonArray.map { contentsJsonElement ->
                            context.deserialize(
                                contentsJsonElement,
                                SalonDTO.SalonObject.Content.SalonFeature::class.java
                            )
                        }
                    )
                }
                else -> {
                    // Undefined carries no header or contents, so the parsed header is dropped for
                    // unknown section types.
                    Undefined
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
