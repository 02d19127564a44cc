/*
 * Models one response for a "today" feed: an ordered list of framed blocks, each pairing a layout
 * tag with one payload, plus user attributes, tracking state and an optional latest magazine
 * release value. Field names follow Moshi @Json annotations that map snake_case keys onto Kotlin
 * properties. As an InfiniteScrollingDTO it reports content whenever the list is non-empty and
 * always reports itself as the last page. Nested DTOs describe the payload shapes, and
 * getWeatherForecastDTO pulls the first weather forecast out of the blocks in list order.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.today

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.cinema.CinemaListItemDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.exercise.Calendar
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.horoscope.HoroscopeDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.readings.MoreButton
import jp.miratia.dto.today.UserAttributesDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.weatherforecast.WeatherForecastSettingDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.SettingsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.GenreDTO
import jp.miratia.kinarinoapp.service.webapi.dto.items.MallItemElementsDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineElementsDTO

/**
 * Only latestMagazineReleasedDate may be absent or null here; objects, userAttributes and catalyst
 * are declared non-null, so the response must carry them.
 */
class TodayDTO(
    val objects: List<Object>,

    @Json(name = "user_attributes")
    val userAttributes: UserAttributesDTO,
    val catalyst: CatalystTrackStateDTO,

    @Json(name = "latest_magazine_released_date")
    val latestMagazineReleasedDate: Int?,
) : InfiniteScrollingDTO {

    /**
     * Counts Undefined blocks too, so a list holding only one Undefined element still yields true.
     */
    override val hasContents: Boolean
        get() {
            return objects.isNotEmpty()
        }

    /**
     * A constant, so this response never signals that another page follows.
     */
    override val isLastPage: Boolean get() = true

    /**
     * One feed block: frameType picks the layout and element holds the payload. The title, label,
     * image and tracking action may each be null independently of the frame type.
     */
    data class Object(
        @Json(name = "frame_type")
        val frameType: FrameType,
        @Json(name = "frame_title")
        val frameTitle: String?,
        @Json(name = "label_title")
        val labelTitle: String?,
        @Json(name = "frame_image")
        val frameImage: ImageDTO?,
        val catalyst: CatalystTrackActionDTO?,
        val element: Content
    ) {
        enum class FrameType {
            @Json(name = "banner")
            Banner,
            @Json(name = "today")
            Today,
            @Json(name = "horoscope")
            Horoscope,
            @Json(name = "horoscope_setting")
            HoroscopeSetting,
            @Json(name = "pickup_main")
            PickupMain,
            @Json(name = "weather_forecast_setting")
            WeatherForecastSetting,
            @Json(name = "weather_forecast")
            WeatherForecast,
            @Json(name = "exercise")
            Exercise,
            @Json(name = "full_width_large")
            FullWidthLarge,
            @Json(name = "full_width_small")
            FullWidthSmall,
            @Json(name = "half_width_large")
            HalfWidthLarge,
            @Json(name = "full_width_image")
            FullWidthImage,
            @Json(name = "full_width_xlarge")
            FullWidthXLarge,
            @Json(name = "popular_items")
            PopularItems,
            @Json(name = "item_browsing_histories")
            ItemBrowsingHistories,
            @Json(name = "new_contents")
            NewContents,
            @Json(name = "slide_summary_presses")
            SlideSummaryPresses,
            @Json(name = "editorial_favorites")
            EditorialFavorites,
            @Json(name = "slide_youtube_contents")
            SlideYoutubeContents,
            @Json(name = "new_item")
            NewItem,
            @Json(name = "instagram_items")
            InstagramItems,
            @Json(name = "cinema")
            Cinema,
            @Json(name = "categories")
            Categories,
            @Json(name = "message")
            Message
        }

        /**
         * Nothing in these declarations ties a subclass to a FrameType. Every data subclass reads
         * its payload from the same JSON key "object", and Undefined carries no data.
         */
        sealed class Content {
            data class SearchItemsBanner(
                @Json(name = "object")
                val dto: MallSearchItemsBannerDTO,
            ) : Content()

            data class TopicBanner(
                @Json(name = "object")
                val dto: TopicBannerDTO,
            ) : Content()

            data class WebViewBanner(
                @Json(name = "object")
                val dto: WebViewBannerDTO,
            ) : Content()

            data class Today(
                @Json(name = "object")
                val dto: TodayContentDTO,
            ) : Content()

            /**
             * Horoscope is the only case whose payload is nullable, so an entry can exist without
             * horoscope data and callers must handle null.
             */
            data class Horoscope(
                @Json(name = "object")
                val dto: HoroscopeDTO?,
            ) : Content()

            /**
             * The setting payload may itself contain a forecast, which getWeatherForecastDTO reads
             * through its weatherForecast field.
             */
            data class WeatherForecastSetting(
                @Json(name = "object")
                val dto: WeatherForecastSettingDTO,
            ) : Content()

            data class WeatherForecast(
                @Json(name = "object")
                val dto: WeatherForecastDTO,
            ) : Content()

            data class Exercise(
                @Json(name = "object")
                val dto: ExercisesDTO,
            ) : Content()

            data class TopPress(
                @Json(name = "object")
                val dto: PressElementsDTO,
            ) : Content()

            data class TopItem(
                @Json(name = "object")
                val dto: MallItemElementsDTO,
            ) : Content()

            data class TopMagazine(
                @Json(name = "object")
                val dto: MagazineElementsDTO,
            ) : Content()

            data class MallTopic(
                @Json(name = "object")
                val dto: TopicDTO,
            ) : Content()

            data class TopContents(
                @Json(name = "object")
                val dto: TopContentsDTO,
            ) : Content()

            data class TopItems(
                @Json(name = "object")
                val dto: TopItemsDTO,
            ) : Content()

            data class SummaryPresses(
                @Json(name = "object")
                val dto: SummaryPressesDTO,
            ) : Content()

            data class TopYouTubeContents(
                @Json(name = "object")
                val dto: TopYouTubeContentsDTO,
            ) : Content()

            data class TopNewItem(
                @Json(name = "object")
                val dto: TopNewItemDTO,
            ) : Content()

            data class Cinema(
                @Json(name = "object")
                val dto: CinemaListItemDTO,
            ) : Content()

            data class MallItemSectionCategory(
                @Json(name = "object")
                val dto: MallItemSectionCategoryDTO,
            ) : Content()

            data class Message(
                @Json(name = "object")
                val dto: MessageDTO,
            ) : Content()

            /**
             * A field-less singleton; equality checks against it need no payload comparison.
             */
            object Undefined : Content()
        }

        /**
         * Date parts and color are kept as strings exactly as received; nothing here parses them
         * into numbers or date types.
         */
        data class TodayContentDTO(
            val month: String,
            val day: String,
            @Json(name = "day_of_week")
            val dayOfWeek: String,
            val color: String,
        )

        /**
         * The calendar and image are required, while both mentions and the tutorial page list may
         * be null.
         */
        data class ExercisesDTO(
            val calendar: Calendar,
            val image: ImageDTO,
            @Json(name = "sub_mention")
            val subMention: String?,
            @Json(name = "special_mention")
            val specialMention: String?,
            @Json(name = "tutorial_pages")
            val tutorialPages: List<ExerciseTutorialDTO>?,
        ) {
            /**
             * Turns a missing mention into an empty string, so a null specialMention returns ""
             * rather than null.
             */
            fun getSpecialMentionString(): String {
                return specialMention ?: ""
            }

            /**
             * Same null-to-empty rule for subMention: null gives "", and any other value is
             * returned unchanged.
             */
            fun getSubMentionString(): String {
                return subMention ?: ""
            }
        }

        /**
         * moreButton is optional, so the item list can be shown without a follow-up link.
         */
        data class TopItemsDTO(
            val items: List<MallItemElementsDTO>,
            @Json(name = "more_button")
            val moreButton: MoreButton?,
        )

        data class TopYouTubeContentsDTO(
            val contents: List<YoutubeContentElementsDTO>,
        )

        /**
         * Inside this class the name Content refers to the nested sealed class, not
         * Object.Content. That means contents holds only Press, Magazine, Youtube or Undefined
         * entries.
         */
        data class TopContentsDTO(
            val contents: List<Content>,
            @Json(name = "more_button")
            val moreButton: MoreButton?,
        ) {
            /**
             * Serializable, so each case's payload type must also be serializable for Java
             * serialization of these values to succeed.
             */
            sealed class Content : Serializable {
                data class Press(val content: PressElementsDTO) : Content()
                data class Magazine(val content: MagazineElementsDTO) : Content()
                data class Youtube(val content: YoutubeContentElementsDTO) : Content()

                object Undefined : Content()
            }
        }

        /**
         * Every TopicPress needs its press, image and catalyst all non-null, unlike the optional
         * catalyst on Object.
         */
        data class SummaryPressesDTO(
            val title: String,
            @Json(name = "topic_presses")
            val topicPresses: List<TopicPress>
        ) {
            data class TopicPress(
                val press: PressElementsDTO,
                val image: ImageDTO,
                val catalyst: CatalystTrackActionDTO,
            )
        }

        data class TopNewItemDTO(
            val text: String
        )

        /**
         * Here too the nested Content shadows Object.Content, so contents is a list of caption and
         * category groups. type is kept as a raw string.
         */
        data class MallItemSectionCategoryDTO(
            val title: String,
            val type: String,
            val contents: List<Content>
        ) {
            /**
             * category1s and pickupGenres are non-null lists, though either may be empty.
             */
            data class Content(
                @Json(name = "caption_title")
                val captionTitle: String,
                val category1s: List<SettingsDTO.Category1>,
                @Json(name = "pickup_genres")
                val pickupGenres: List<GenreDTO>
            ) : Serializable
        }

        data class MessageDTO(
            val message: String
        )
    }

    /**
     * Maps each block to a forecast, taking the forecast embedded in a setting payload or the
     * payload of a WeatherForecast block, and dropping every other block and every null.
     * mapNotNull walks the whole list before firstOrNull picks the earliest result. For example,
     * with [Banner, setting with no forecast, WeatherForecast A], the list reduces to [A] and A is
     * returned. If no block yields a forecast, the result is null.
     */
    fun getWeatherForecastDTO(): WeatherForecastDTO? {
        return objects
            .mapNotNull { obj ->
                when (val content = obj.element) {
                    is Object.Content.WeatherForecastSetting -> content.dto.weatherForecast
                    is Object.Content.WeatherForecast -> content.dto
                    else -> null
                }
            }
            .firstOrNull()
    }
}
