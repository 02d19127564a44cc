/*
 * Turns one press-detail footer section, a JSON object with title, type and contents, into the
 * FooterContent variant named by its type string. Once this adapter is registered, Gson calls
 * deserialize for each FooterContent value. Each contents element is handed back to the context,
 * so element types with their own adapters, such as FooterContent.PressElement, go through those.
 * Three branches also pair each element with analytics parameters read from that element object. A
 * type string not matched below yields FooterContent.Undefined rather than an error.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.press.InterviewDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.dto.press.PressListItemDTOWithAnalyticsParameters
import jp.miratia.dto.readings.MoreButtonWithPageMenuDTO
import jp.miratia.kinarinoapp.extension.analyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.catalyst.ReadingWithCatalystTrackActionDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemDTOWithAnalyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.press.CategoryDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailDTO.FooterContent
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsContentDTOWithAnalyticsParameters
import jp.miratia.kinarinoapp.service.webapi.dto.press.PressDetailMallItemsDTO

class PressFooterContentJsonDeserializer : JsonDeserializer<PressDetailDTO.FooterContent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PressDetailDTO.FooterContent {
        // Any failure is passed with the raw json to Timber.e and then rethrown, so the caller
        // still gets the exception.
        return try {
            // All three keys are read before the type is checked, so every section must carry a
            // string title, a string type and an array contents. For "writer" the array is
            // required but never used, and a missing or mismatched key throws into the catch
            // below.
            val jsonObject = json.asJsonObject
            val title = jsonObject["title"].asString
            val type = jsonObject["type"].asString
            val contents = jsonObject["contents"].asJsonArray
            // Matching is exact and case-sensitive. Any other string falls to the else branch and
            // yields Undefined, so an unknown section does not abort the parse.
            when (type) {
                "slider_items" -> FooterContent.SliderItems(title, contents.map {
                    // For slider_items the whole element is deserialized as the content DTO, and
                    // the analytics parameters come from that same object.
                    PressDetailMallItemsContentDTOWithAnalyticsParameters(
                        content = context.deserialize(it, PressDetailMallItemsDTO.ContentDTO::class.java),
                        analyticsParameters = context.analyticsParameters(it.asJsonObject)
                    )
                })

                "items" -> FooterContent.Items(title, contents.map {
                    // Items and ranking_presses elements are wrappers instead: only their
                    // "content" member becomes the DTO, while the analytics parameters are read
                    // from the outer element, so each element must be a JSON object.
                    MallItemDTOWithAnalyticsParameters(
                        mallItemDTO = context.deserialize(it.asJsonObject["content"], MallItemDTO::class.java),
                        analyticsParameters = context.analyticsParameters(it.asJsonObject)
                    )
                })
                "readings" -> FooterContent.Readings(
                    title,
                    contents.map { context.deserialize(it, ReadingWithCatalystTrackActionDTO::class.java) }
                )
                "more_button_with_page_menu" -> FooterContent.ReadingsMoreButton(title, contents.map {
                    // Each branch maps contents in order, so the resulting list keeps the server
                    // order with one entry per element, and an empty array gives an empty list.
                    context.deserialize(
                        it,
                        MoreButtonWithPageMenuDTO::class.java
                    )
                })
                "interviews" -> FooterContent.Interviews(
                    title,
                    contents.map { context.deserialize(it, InterviewDTO::class.java) }
                )
                "special_contents" -> FooterContent.SpecialContents(
                    title,
                    contents.map { context.deserialize(it, PressDetailDTO.SpecialContent::class.java) }
                )
                "ad_questionnaires" -> FooterContent.AdQuestionnaires(
                    title,
                    contents.map { context.deserialize(it, FooterContent.AdQuestionnaires.Content::class.java) }
                )
                "ranking_presses" -> FooterContent.RankingPresses(title, contents.map {
                    PressListItemDTOWithAnalyticsParameters(
                        pressListItemDTO = context.deserialize(it.asJsonObject["content"], PressListItemDTO::class.java),
                        analyticsParameters = context.analyticsParameters(it.asJsonObject)
                    )
                })
                "presses" -> FooterContent.Presses(
                    title,
                    contents.map { context.deserialize(it, FooterContent.PressElement::class.java) }
                )
                "editorial_favorites" -> FooterContent.EditorialFavorites(
                    title,
                    contents.map { context.deserialize(it, ReadingWithCatalystTrackActionDTO::class.java) }
                )
                "writer" -> FooterContent.Writer(title)
                "ad_banners" -> FooterContent.AdBanners(title, contents.map {
                    // Elements are deserialized one by one through the context, so the first
                    // element that fails sends the whole section to the catch below.
                    context.deserialize(
                        it,
                        PressDetailDTO.AdBanner::class.java
                    )
                })
                "ad_related_links" -> FooterContent.AdRelatedLinks(title, contents.map {
                    context.deserialize(
                        it,
                        PressDetailDTO.AdRelatedLink::class.java
                    )
                })
                "tags" -> FooterContent.Tags(
                    title,
                    contents.map { context.deserialize(it, FooterContent.Tags.TagsContent::class.java) }
                )
                "categories" -> FooterContent.Categories(
                    title,
                    contents.map { context.deserialize(it, CategoryDTO::class.java) }
                )
                else -> FooterContent.Undefined
            }
        } catch (e: Exception) {
            timber.log.Timber.e("Deserialize failed: $e, json: $json")
            // Throwing the same exception keeps its type, and since no fallback value is returned,
            // one bad section makes the enclosing Gson parse fail.
            throw e
        }
    }
}
