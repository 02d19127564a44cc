/*
 * Decodes a single part of a press article, choosing the part subtype from the object's "type"
 * string. The factory binds this adapter to the base part type only. fromJson reads the object
 * into a map once, then either delegates the whole map to Moshi for the matching subtype or, for
 * captions, builds the value by hand. Serialization is unsupported: toJson only logs a warning.
 */
package jp.miratia.kinarinoapp.service.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.pressdetail.PressDetailDTO
import app.logging.AppLog

class PressPartAdapter(
    private val moshi: Moshi,
) : JsonAdapter<PressDetailDTO.Press.Part>() {
    override fun toJson(
        writer: JsonWriter,
        part: PressDetailDTO.Press.Part?,
    ) {
        writePart(writer, part)
    }

    /**
     * A missing or unrecognised "type", or a JSON null, yields Undefined rather than an error. The
     * "press" type maps to PressLink.
     */
    override fun fromJson(reader: JsonReader): PressDetailDTO.Press.Part? {
        return try {
            // Moshi's readJsonValue returns JSON numbers as Double. This is why the caption branch
            // below compares size against 1.0, 2.0 and 3.0.
            val model = reader.readJsonValue() as Map<String, Any?>?
            when (model?.get("type") as String?) {
                "supervisor" -> moshi.adapter(PressDetailDTO.Press.Part.Supervisor::class.java).fromJsonValue(model)
                "tabelog" -> moshi.adapter(PressDetailDTO.Press.Part.Tabelog::class.java).fromJsonValue(model)
                "button" -> moshi.adapter(PressDetailDTO.Press.Part.Button::class.java).fromJsonValue(model)
                "margin" -> moshi.adapter(PressDetailDTO.Press.Part.Margin::class.java).fromJsonValue(model)
                "youtube" -> moshi.adapter(PressDetailDTO.Press.Part.Youtube::class.java).fromJsonValue(model)
                "item" -> moshi.adapter(PressDetailDTO.Press.Part.Item::class.java).fromJsonValue(model)
                "link" -> moshi.adapter(PressDetailDTO.Press.Part.Link::class.java).fromJsonValue(model)
                "text" -> moshi.adapter(PressDetailDTO.Press.Part.Text::class.java).fromJsonValue(model)
                "image" -> moshi.adapter(PressDetailDTO.Press.Part.Image::class.java).fromJsonValue(model)
                "items" -> moshi.adapter(PressDetailDTO.Press.Part.Items::class.java).fromJsonValue(model)
                "movie" -> moshi.adapter(PressDetailDTO.Press.Part.Movie::class.java).fromJsonValue(model)
                "press" -> moshi.adapter(PressDetailDTO.Press.Part.PressLink::class.java).fromJsonValue(model)
                "quote" -> moshi.adapter(PressDetailDTO.Press.Part.Quote::class.java).fromJsonValue(model)
                "tweet" -> moshi.adapter(PressDetailDTO.Press.Part.Tweet::class.java).fromJsonValue(model)
                "caption" -> {
                    // Size codes map as 1 to Large, 2 to Medium and 3 to Small. For example,
                    // "size": 2 arrives as 2.0 and becomes Medium. Any other number, or an absent
                    // size, throws IllegalArgumentException, and a non-numeric size fails the
                    // cast. Size is validated before id and caption, so its error is the one
                    // reported first.
                    val size =
                        when (model?.get("size") as Double?) {
                            1.0 -> PressDetailDTO.Press.Part.Caption.Size.Large
                            2.0 -> PressDetailDTO.Press.Part.Caption.Size.Medium
                            3.0 -> PressDetailDTO.Press.Part.Caption.Size.Small
                            else -> throw IllegalArgumentException("size")
                        }
                    // Both id and caption must be JSON strings. A null or absent value throws, and
                    // a number fails the cast.
                    val id = model?.get("id") as String? ?: throw NullPointerException("id")
                    val caption = model?.get("caption") as String? ?: throw NullPointerException("caption")

                    // The Int adapter converts the Double back to an integer, so 12.0 becomes 12.
                    // A fractional value or an absent count ends in an exception rather than a
                    // default.
                    val cumulativeCharacterCount =
                        moshi.adapter(Int::class.java)
                            .fromJsonValue(model?.get("cumulative_character_count"))
                            ?: throw NullPointerException("cumulative_character_count")

                    // The caption is built by hand rather than delegated to Moshi, because size
                    // has to be mapped from a number to the enum first.
                    PressDetailDTO.Press.Part.Caption(
                        id = id,
                        caption = caption,
                        size = size,
                        cumulativeCharacterCount = cumulativeCharacterCount,
                    )
                }

                "comment" -> moshi.adapter(PressDetailDTO.Press.Part.Comment::class.java).fromJsonValue(model)
                "affiliate" -> moshi.adapter(PressDetailDTO.Press.Part.Affiliate::class.java).fromJsonValue(model)
                "table_of_contents" ->
                    moshi.adapter(PressDetailDTO.Press.Part.TableOfContents::class.java)
                        .fromJsonValue(model)

                else -> PressDetailDTO.Press.Part.Undefined
            }
        } catch (e: Exception) {
            // Errors are logged and rethrown, so one bad part makes decoding of the enclosing
            // document fail.
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writePart(
        writer: JsonWriter,
        part: PressDetailDTO.Press.Part?,
    ) {
        AppLog.warn("toJson method not supported")
    }

    companion object {
        val factory =
            JsonAdapter.Factory { type, _, moshi ->
                when (type) {
                    // Subtype classes do not equal the base class, so the delegating calls above
                    // never re-enter this factory.
                    PressDetailDTO.Press.Part::class.java -> PressPartAdapter(moshi)
                    else -> null
                }
            }
    }
}
