/*
 * Turns one search-section object from the settings JSON into a SettingsDTO.SearchSection subtype
 * chosen by its "type" string. The keys "title", "type", "display_tabs" and "contents" are read
 * first, and if any of them is absent the result is SearchSection.Undefined instead of an error.
 * Each element of "contents" is then handed back to the Gson context, which decodes it as the DTO
 * class that matches the type. The decoded list goes into the subtype together with the title, the
 * tabs and the matching SearchSectionType. Anything that throws inside is logged with the raw JSON
 * and rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.kinarinoapp.service.webapi.dto.SettingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO
import timber.log.Timber

class MallSearchSectionJsonDeserializer : JsonDeserializer<SettingsDTO.SearchSection> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SettingsDTO.SearchSection {
        return try {
            val jsonObject = json.asJsonObject
            // The ?. and ?: only cover a missing key, where get returns null and the section
            // becomes Undefined. A key that is present with a JSON null value yields JsonNull,
            // whose asString throws, so that case ends in the catch block instead.
            val sectionTitle = jsonObject.get("title")?.asString ?: return SettingsDTO.SearchSection.Undefined
            val sectionType = jsonObject.get("type")?.asString ?: return SettingsDTO.SearchSection.Undefined
            // An empty array is accepted and gives an empty tab list; only a missing key returns
            // Undefined. Each tab is decoded by the context, so a malformed tab throws rather than
            // being skipped.
            val displayTabs = jsonObject.get("display_tabs")?.asJsonArray?.map {
                context.deserialize<SettingsDTO.DisplayTabs>(it, SettingsDTO.DisplayTabs::class.java)
            } ?: return SettingsDTO.SearchSection.Undefined
            // All four keys are checked before the type is looked at, so even a known type such as
            // "keyword" becomes Undefined when "contents" is missing.
            val contentsJson = jsonObject.get("contents")?.asJsonArray ?: return SettingsDTO.SearchSection.Undefined

            // Matching is exact and case-sensitive, so "Keyword" or "topic-banner" fall to the
            // else branch. Every branch builds its contents in array order, with one decoded DTO
            // per element.
            when (sectionType) {
                "keyword" -> {
                    val contents = contentsJson.map {
                        context.deserialize<PopularQueriesItemDTO>(it, PopularQueriesItemDTO::class.java)
                    }
                    SettingsDTO.SearchSection.Keyword(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.Keyword,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                "gift" -> {
                    val contents = contentsJson.map {
                        context.deserialize<SettingsDTO.SearchSectionGift>(it, SettingsDTO.SearchSectionGift::class.java)
                    }
                    SettingsDTO.SearchSection.Gift(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.Gift,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                "category" -> {
                    val contents = contentsJson.map {
                        context.deserialize<SettingsDTO.SearchSectionCategory>(it, SettingsDTO.SearchSectionCategory::class.java)
                    }
                    SettingsDTO.SearchSection.Category(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.Category,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                "topic" -> {
                    val contents = contentsJson.map {
                        // Topic sections reuse the topic-detail footer DTO for their items, so the
                        // adapter for that DTO decides their shape.
                        context.deserialize<TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO>(it, TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO::class.java)
                    }
                    SettingsDTO.SearchSection.Topic(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.Topic,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                "web_view_banner" -> {
                    val contents = contentsJson.map {
                        context.deserialize<WebViewBannerDTO>(it, WebViewBannerDTO::class.java)
                    }
                    SettingsDTO.SearchSection.WebViewBanner(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.WebViewBanner,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                "search_items_banner" -> {
                    val contents = contentsJson.map {
                        context.deserialize<MallSearchItemsBannerDTO>(it, MallSearchItemsBannerDTO::class.java)
                    }
                    SettingsDTO.SearchSection.SearchItemsBanner(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.SearchItemsBanner,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                "topic_banner" -> {
                    val contents = contentsJson.map {
                        context.deserialize<TopicBannerDTO>(it, TopicBannerDTO::class.java)
                    }
                    SettingsDTO.SearchSection.TopicBanner(
                        title = sectionTitle,
                        type = SettingsDTO.SearchSectionType.TopicBanner,
                        displayTabs = displayTabs,
                        contents = contents
                    )
                }
                else -> {
                    // An unknown type returns Undefined instead of throwing, so the enclosing
                    // parse does not fail on it.
                    SettingsDTO.SearchSection.Undefined
                }
            }
        } catch (e: Exception) {
            // The message holds both the exception and the whole element. Rethrowing lets the
            // failure reach the code that started the Gson parse.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
