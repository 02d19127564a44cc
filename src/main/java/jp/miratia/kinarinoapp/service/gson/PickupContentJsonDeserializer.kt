/*
 * Reads one entry of a sortable content list and builds the matching MallTopDTO.SortableContent
 * subtype, chosen by the entry's type string. Every entry must carry title, progress_title, type
 * and a contents array; if any of them is missing, the entry becomes Undefined rather than an
 * error. Each element of contents is handed back to Gson's context with the element class fixed by
 * the branch, so any adapter registered for that class takes part. The optional button or popup
 * objects next to contents go through the same context. Exceptions are logged with the JSON and
 * rethrown.
 */
package jp.miratia.kinarinoapp.service.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

import jp.miratia.dto.core.WebViewBannerWithAnalyticsParametersDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerWithAnalyticsParametersDTO
import jp.miratia.dto.readings.MoreButton
import jp.miratia.dto.storeletter.StoreLetterWithAnalyticsParametersDTO
import jp.miratia.dto.topic.TopicBannerWithAnalyticsParametersDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemWithAnalyticsParametersDTO
import jp.miratia.kinarinoapp.service.webapi.dto.malltop.MallTopDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.PopupStores
import jp.miratia.kinarinoapp.service.webapi.dto.topic.TopicDetailDTO
import timber.log.Timber

class PickupContentJsonDeserializer : JsonDeserializer<MallTopDTO.SortableContent> {
    /**
     * Incomplete entries and unknown types both return Undefined. Input that breaks a read throws
     * instead, for example contents being an object rather than an array, where asJsonArray throws
     * IllegalStateException.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MallTopDTO.SortableContent {
        try {
            val jsonObject = json.asJsonObject
            // get returns null only for an absent key, which the elvis turns into Undefined. A key
            // that is present with a JSON null value reaches asString, which throws, and that goes
            // to the catch below.
            val title = jsonObject.get("title")?.asString ?: return MallTopDTO.SortableContent.Undefined()
            val progressTitle = jsonObject.get("progress_title")?.asString ?: return MallTopDTO.SortableContent.Undefined()
            val type = jsonObject.get("type")?.asString ?: return MallTopDTO.SortableContent.Undefined()
            // All four checks run before the type is looked at. For example,
            // {"type":"items","title":"A","contents":[]} with no progress_title is Undefined even
            // though items is a known type.
            val contents = jsonObject.get("contents")?.asJsonArray ?: return MallTopDTO.SortableContent.Undefined()
            // Each string below selects one subtype. The match is exact and case-sensitive, and
            // any unlisted string falls to Undefined at the end.
            return when (type) {
                "popup_stores" -> {
                    // Contents elements are deserialized one by one as MallStoreDTO and keep their
                    // array order; an empty array gives an empty list.
                    MallTopDTO.SortableContent.PopupStores(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<MallStoreDTO>(
                                it,
                                MallStoreDTO::class.java
                            )
                        }
                    )
                }
                "categories" -> {
                    // Category is the only subtype that also receives the type string itself.
                    MallTopDTO.SortableContent.Category(
                        title = title,
                        progressTitle = progressTitle,
                        type = type,
                        contents = contents.map {
                            context.deserialize<MallTopDTO.SortableContent.Category.Content>(
                                it,
                                MallTopDTO.SortableContent.Category.Content::class.java
                            )
                        }
                    )
                }
                "topic_banner" -> {
                    MallTopDTO.SortableContent.TopicBanner(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<TopicBannerWithAnalyticsParametersDTO>(
                                it,
                                TopicBannerWithAnalyticsParametersDTO::class.java
                            )
                        }
                    )
                }
                "search_items_banner" -> {
                    MallTopDTO.SortableContent.SearchItemsBanner(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<MallSearchItemsBannerWithAnalyticsParametersDTO>(
                                it,
                                MallSearchItemsBannerWithAnalyticsParametersDTO::class.java
                            )
                        }
                    )
                }
                "pickup_item" -> {
                    MallTopDTO.SortableContent.PickupItem(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<MallItemWithAnalyticsParametersDTO>(
                                it,
                                MallItemWithAnalyticsParametersDTO::class.java
                            )
                        }
                    )
                }
                "pickup_gift" -> {
                    // pickup_gift reads items_count_per_row with asInt and no fallback, so that
                    // key must be present and numeric. more_items_button is optional: a missing
                    // key passes null to the context, and Gson's fromJson returns null for a null
                    // tree.
                    MallTopDTO.SortableContent.Gift(
                        title = title,
                        progressTitle = progressTitle,
                        itemsCountPerRow = jsonObject.get("items_count_per_row").asInt,
                        contents = contents.map {
                            context.deserialize<MallItemWithAnalyticsParametersDTO>(
                                it,
                                MallItemWithAnalyticsParametersDTO::class.java
                            )
                        },
                        moreItemsButton = context.deserialize(
                            jsonObject.get("more_items_button")?.asJsonObject,
                            MallTopDTO.MoreItemsButton::class.java
                        )
                    )
                }
                "store_letters" -> {
                    // more_letters_button follows the same optional pattern, so an absent key
                    // gives a null button.
                    MallTopDTO.SortableContent.StoreLetters(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<StoreLetterWithAnalyticsParametersDTO>(
                                it,
                                StoreLetterWithAnalyticsParametersDTO::class.java
                            )
                        },
                        moreLettersButton = context.deserialize(
                            jsonObject.get("more_letters_button")?.asJsonObject,
                            MallTopDTO.SortableContent.StoreLetters.MoreLettersButton::class.java
                        ),
                    )
                }
                "topic" -> {
                    // Topic elements use the nested TopicDetailDTO type, and more_button is read
                    // as the same MoreButton class that stores uses.
                    MallTopDTO.SortableContent.Topic(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO>(
                                it,
                                TopicDetailDTO.FooterContent.TopicWithAnalyticsParametersDTO::class.java
                            )
                        },
                        moreButton = context.deserialize(
                            jsonObject.get("more_button")?.asJsonObject,
                            MoreButton::class.java
                        ),
                    )
                }
                "items" -> {
                    // Same field layout as pickup_gift, including the required
                    // items_count_per_row; only the resulting subtype differs.
                    MallTopDTO.SortableContent.Items(
                        title = title,
                        progressTitle = progressTitle,
                        itemsCountPerRow = jsonObject.get("items_count_per_row").asInt,
                        contents = contents.map {
                            context.deserialize<MallItemWithAnalyticsParametersDTO>(
                                it,
                                MallItemWithAnalyticsParametersDTO::class.java
                            )
                        },
                        moreItemsButton = context.deserialize(
                            jsonObject.get("more_items_button")?.asJsonObject,
                            MallTopDTO.MoreItemsButton::class.java
                        )
                    )
                }
                "web_view_banner" -> {
                    MallTopDTO.SortableContent.WebViewBanner(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<WebViewBannerWithAnalyticsParametersDTO>(
                                it,
                                WebViewBannerWithAnalyticsParametersDTO::class.java
                            )
                        }
                    )
                }
                "stores" -> {
                    // Besides the contents list, stores reads a nested popup_stores object as
                    // PopupStores. This is a field inside a stores entry, separate from the
                    // popup_stores type handled at the top of the when.
                    MallTopDTO.SortableContent.Stores(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<MallStoreDTO>(
                                it,
                                MallStoreDTO::class.java
                            )
                        },
                        popupStores = context.deserialize(
                            jsonObject.get("popup_stores")?.asJsonObject,
                            PopupStores::class.java
                        ),
                        moreButton = context.deserialize(
                            jsonObject.get("more_button")?.asJsonObject,
                            MoreButton::class.java
                        ),
                    )
                }
                "text_link" -> {
                    // Each link element goes through the context as NotificationTextLinkDTO, so
                    // adapters registered with this Gson instance for that class, or for the
                    // classes it contains, are used here.
                    MallTopDTO.SortableContent.TextLink(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<NotificationTextLinkDTO>(
                                it,
                                NotificationTextLinkDTO::class.java
                            )
                        }
                    )
                }
                "brands" -> {
                    // Brands uses its own nested Brand class for the elements.
                    MallTopDTO.SortableContent.Brands(
                        title = title,
                        progressTitle = progressTitle,
                        contents = contents.map {
                            context.deserialize<MallTopDTO.SortableContent.Brands.Brand>(
                                it,
                                MallTopDTO.SortableContent.Brands.Brand::class.java
                            )
                        }
                    )
                }
                else -> MallTopDTO.SortableContent.Undefined()
            }
        } catch (e: Exception) {
            // Rethrowing after logging keeps the original exception type and message for the
            // caller; the only addition is the log line.
            Timber.e("Deserialize failed: $e, json: $json")
            throw e
        }
    }
}
