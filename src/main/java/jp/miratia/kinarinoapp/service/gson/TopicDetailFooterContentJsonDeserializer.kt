/*
 * Reads one footer entry of a topic detail into a FooterContent subtype chosen by its "type"
 * string, and logs and rethrows on any failure.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO

class TopicDetailFooterContentJsonDeserializer : JsonDeserializer<TopicDetailDTO.FooterContent> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext): TopicDetailDTO.FooterContent {
        return try {
            val jsonObject = json.asJsonObject
            val contentType = jsonObject["type"].asString
            when (contentType) {
                "topic" -> {
                    // The content object is deserialized straight into
                    // TopicWithAnalyticsParametersDTO and returned as the footer content, with no
                    // wrapper of the kind the item case uses.
                    context.deserialize(
                        jsonObject["content"].asJsonObject,
                        TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO::class.java
                    )
                }
                "item" -> {
                    TopicDetailDTO.FooterContent.Item(
                        mallItemDTO = context.deserialize(
                            jsonObject["content"].asJsonObject,
                            MallItemDTO::class.java
                        )
                    )
                }
                "section" -> {
                    // A section entry takes its title from the outer object, not from "content",
                    // and a missing title throws.
                    TopicDetailDTO.FooterContent.Section(title = jsonObject["title"].asString)
                }
                else -> {
                    // Unknown types become Undefined, but a missing "type" throws at asString
                    // before this point.
                    TopicDetailDTO.FooterContent.Undefined
                }
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
