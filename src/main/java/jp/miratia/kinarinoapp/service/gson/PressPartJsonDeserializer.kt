/*
 * Picks the concrete PressDetailDTO.Press.Part subclass for one press part by its "type" string
 * and hands the whole object to the context for that class. Unlisted types and a missing "type"
 * give the Undefined object rather than an error, so an unknown part type does not throw. The
 * "affiliate" branch leads to the Affiliate class, which PressPartAffiliateJsonDeserializer builds
 * and whose content then goes through the affiliate content deserializer.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO

internal class PressPartJsonDeserializer : JsonDeserializer<PressDetailDTO.Press.Part> {
    /**
     * typeOfT is not consulted. The result class comes only from the "type" field of the json.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.Press.Part {
        // Non-object json fails at asJsonObject. That failure, and any failure inside a subclass
        // deserialization, is passed to Timber.e and rethrown.
        return try {
            // The match is exact and case-sensitive, so "Text" or a missing "type" both reach else
            // and give Undefined. Each branch passes json unchanged, so a part's fields sit at the
            // same level as "type", e.g. {"type":"text",...} goes whole to Text. Note that "press"
            // maps to PressLink.
            when (json.asJsonObject.get("type")?.asString) {
                "text" -> context.deserialize<PressDetailDTO.Press.Part.Text>(
                    json,
                    PressDetailDTO.Press.Part.Text::class.java
                )

                "image" -> context.deserialize<PressDetailDTO.Press.Part.Image>(
                    json,
                    PressDetailDTO.Press.Part.Image::class.java
                )

                "item" -> context.deserialize<PressDetailDTO.Press.Part.Item>(
                    json,
                    PressDetailDTO.Press.Part.Item::class.java
                )

                "press" -> context.deserialize<PressDetailDTO.Press.Part.PressLink>(
                    json,
                    PressDetailDTO.Press.Part.PressLink::class.java
                )

                "caption" -> context.deserialize<PressDetailDTO.Press.Part.Caption>(
                    json,
                    PressDetailDTO.Press.Part.Caption::class.java
                )

                "quote" -> context.deserialize<PressDetailDTO.Press.Part.Quote>(
                    json,
                    PressDetailDTO.Press.Part.Quote::class.java
                )

                "tabelog" -> context.deserialize<PressDetailDTO.Press.Part.Tabelog>(
                    json,
                    PressDetailDTO.Press.Part.Tabelog::class.java
                )

                "comment" -> context.deserialize<PressDetailDTO.Press.Part.Comment>(
                    json,
                    PressDetailDTO.Press.Part.Comment::class.java
                )

                "button" -> context.deserialize<PressDetailDTO.Press.Part.Button>(
                    json,
                    PressDetailDTO.Press.Part.Button::class.java
                )

                "movie" -> context.deserialize<PressDetailDTO.Press.Part.Movie>(
                    json,
                    PressDetailDTO.Press.Part.Movie::class.java
                )

                "supervisor" -> context.deserialize<PressDetailDTO.Press.Part.Supervisor>(
                    json,
                    PressDetailDTO.Press.Part.Supervisor::class.java
                )

                "link" -> context.deserialize<PressDetailDTO.Press.Part.Link>(
                    json,
                    PressDetailDTO.Press.Part.Link::class.java
                )

                "tweet" -> context.deserialize<PressDetailDTO.Press.Part.Tweet>(
                    json,
                    PressDetailDTO.Press.Part.Tweet::class.java
                )

                "youtube" -> context.deserialize<PressDetailDTO.Press.Part.Youtube>(
                    json,
                    PressDetailDTO.Press.Part.Youtube::class.java
                )

                "table_of_contents" -> context.deserialize<PressDetailDTO.Press.Part.TableOfContents>(
                    json,
                    PressDetailDTO.Press.Part.TableOfContents::class.java
                )

                "margin" -> context.deserialize<PressDetailDTO.Press.Part.Margin>(
                    json,
                    PressDetailDTO.Press.Part.Margin::class.java
                )

                "affiliate" -> context.deserialize<PressDetailDTO.Press.Part.Affiliate>(
                    json,
                    PressDetailDTO.Press.Part.Affiliate::class.java
                )

                else -> PressDetailDTO.Press.Part.Undefined
            }
        } catch (e: Exception) {
            // $json prints the full element, so the log shows the whole part that failed, with all
            // of its fields.
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            // Rethrowing, instead of returning Undefined, means a malformed part of a listed type
            // still fails the parse. Only an unknown type is tolerated.
            throw e
        }
    }
}
