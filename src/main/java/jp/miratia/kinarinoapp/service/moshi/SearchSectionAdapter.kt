/*
 * Decodes and encodes search sections of the settings payload. fromJson buffers the object and
 * requires four fields in order: title, type, display_tabs and contents. It then uses "type" to
 * choose one of seven SearchSection subclasses. Each is built from the title, the matching
 * SearchSectionType constant, the decoded tabs, and a contents list decoded with an element
 * adapter specific to that subclass. writeSearchSection reverses this by serializing each concrete
 * subclass with its own Moshi adapter and copying the result into the writer.
 */
package jp.miratia.kinarinoapp.service.moshi

import app.logging.AppLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.itemsearch.PopularQueriesItemDTO
import jp.miratia.dto.settings.SettingsDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDetailDTO
import java.lang.reflect.Type

class SearchSectionAdapter internal constructor(
    private val moshi: Moshi
) : JsonAdapter<SettingsDTO.SearchSection>() {

    companion object {
        private val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi
            ): JsonAdapter<*>? {
                // Only the exact base class matches. The concrete-subclass adapters used when
                // writing are therefore supplied by other factories and do not loop back here.
                return if (type == SettingsDTO.SearchSection::class.java) {
                    SearchSectionAdapter(moshi)
                } else {
                    null
                }
            }
        }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }
    }

    override fun toJson(writer: JsonWriter, value: SettingsDTO.SearchSection?) =
        writeSearchSection(writer, value)

    // A section without title, type, display tabs or contents is treated as Undefined.
    override fun fromJson(reader: JsonReader): SettingsDTO.SearchSection? {
        try {
            // A JSON null gives a null map, so the title check returns Undefined. A non-object
            // value fails this cast, and the catch logs and rethrows it.
            val map = reader.readJsonValue() as Map<String, Any?>?
            val title = map?.get("title") as String? ?: return SettingsDTO.SearchSection.Undefined
            val type = map?.get("type") as String? ?: return SettingsDTO.SearchSection.Undefined
            // Tabs are decoded before the type is examined, so a malformed tab entry throws even
            // for a section whose type would end as Undefined. mapNotNull drops entries that
            // decode to null. An empty array stays an empty list and is still accepted.
            val tabsList = (map?.get("display_tabs") as ArrayList<Any?>?)
                ?.mapNotNull { moshi.adapter(SettingsDTO.DisplayTabs::class.java).fromJsonValue(it) }
                ?: return SettingsDTO.SearchSection.Undefined
            // Elements are kept raw here and decoded only once the subclass, and so the element
            // type, is known.
            val cList = map?.get("contents") as ArrayList<Any?>?
                ?: return SettingsDTO.SearchSection.Undefined

            // Each result holds a typed constant in place of the raw type string. Example:
            // {"title":"Popular","type":"keyword","display_tabs":[],"contents":[a,b]} yields
            // Keyword("Popular", SearchSectionType.Keyword, [], …), with a and b each decoded by
            // the PopularQueriesItemDTO adapter. A type such as "brand" yields Undefined only
            // after all four fields have been read.
            return when (type) {
                "keyword" -> {
                    SettingsDTO.SearchSection.Keyword(
                        title,
                        SettingsDTO.SearchSectionType.Keyword,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            moshi.adapter(PopularQueriesItemDTO::class.java).fromJsonValue(it)
                        }
                    )
                }
                "category" -> {
                    SettingsDTO.SearchSection.Category(
                        title,
                        SettingsDTO.SearchSectionType.Category,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            moshi.adapter(SettingsDTO.SearchSectionCategory::class.java).fromJsonValue(it)
                        }
                    )
                }
                "gift" -> {
                    SettingsDTO.SearchSection.Gift(
                        title,
                        SettingsDTO.SearchSectionType.Gift,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            moshi.adapter(SettingsDTO.SearchSectionGift::class.java).fromJsonValue(it)
                        }
                    )
                }
                "topic" -> {
                    SettingsDTO.SearchSection.Topic(
                        title,
                        SettingsDTO.SearchSectionType.Topic,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            // Topic contents use the track-action topic model nested under the
                            // topic detail footer content.
                            moshi.adapter(TopicDetailDTO.FooterContent.TopicWithTrackActionDTO::class.java).fromJsonValue(it)
                        }
                    )
                }
                "topic_banner" -> {
                    SettingsDTO.SearchSection.TopicBanner(
                        title,
                        SettingsDTO.SearchSectionType.TopicBanner,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            moshi.adapter(TopicBannerDTO::class.java).fromJsonValue(it)
                        }
                    )
                }
                "search_items_banner" -> {
                    SettingsDTO.SearchSection.SearchItemsBanner(
                        title,
                        SettingsDTO.SearchSectionType.SearchItemsBanner,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            moshi.adapter(MallSearchItemsBannerDTO::class.java).fromJsonValue(it)
                        }
                    )
                }
                "web_view_banner" -> {
                    SettingsDTO.SearchSection.WebViewBanner(
                        title,
                        SettingsDTO.SearchSectionType.WebViewBanner,
                        displayTabs = tabsList,
                        contents = cList.mapNotNull {
                            moshi.adapter(WebViewBannerDTO::class.java).fromJsonValue(it)
                        }
                    )
                }
                else -> SettingsDTO.SearchSection.Undefined
            }
        } catch (e: Exception) {
            AppLog.error("fromJson failed: $e")
            throw e
        }
    }

    private fun writeSearchSection(writer: JsonWriter, section: SettingsDTO.SearchSection?) {
        try {
            section?.let {
                // Each branch names the concrete class, so the lookup goes to that subclass's own
                // adapter. Undefined and any unlisted subtype give null and nothing is written, as
                // happens for a null section.
                val value = when (it) {
                    is SettingsDTO.SearchSection.Keyword -> {
                        moshi.adapter(SettingsDTO.SearchSection.Keyword::class.java).toJsonValue(it)
                    }
                    is SettingsDTO.SearchSection.Category -> {
                        moshi.adapter(SettingsDTO.SearchSection.Category::class.java).toJsonValue(it)
                    }
                    is SettingsDTO.SearchSection.Gift -> {
                        moshi.adapter(SettingsDTO.SearchSection.Gift::class.java).toJsonValue(it)
                    }
                    is SettingsDTO.SearchSection.Topic -> {
                        moshi.adapter(SettingsDTO.SearchSection.Topic::class.java).toJsonValue(it)
                    }
                    is SettingsDTO.SearchSection.TopicBanner -> {
                        moshi.adapter(SettingsDTO.SearchSection.TopicBanner::class.java).toJsonValue(it)
                    }
                    is SettingsDTO.SearchSection.SearchItemsBanner -> {
                        moshi.adapter(SettingsDTO.SearchSection.SearchItemsBanner::class.java).toJsonValue(it)
                    }
                    is SettingsDTO.SearchSection.WebViewBanner -> {
                        moshi.adapter(SettingsDTO.SearchSection.WebViewBanner::class.java).toJsonValue(it)
                    }
                    else -> null
                }
                // The value tree from toJsonValue is streamed into the writer as it is.
                value?.let { writer.jsonValue(it) }
            }
        } catch (e: Exception) {
            AppLog.error("toJson failed: $e")
            throw e
        }
    }
}
