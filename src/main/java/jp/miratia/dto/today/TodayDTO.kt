/*
 * Models the JSON payload of a single "today" feed screen, read through Moshi `@Json` names.
 * `TodayDTO` holds a list of framed blocks plus user attributes and a tracking state. Each block
 * pairs optional frame metadata (type, titles, image, tracking) with one `Content` element from a
 * sealed hierarchy. Several payloads nest further sealed hierarchies of their own, such as
 * carousel elements, pickup items and mixed top contents. `weatherForecastDTO` walks the block
 * list to pull the weather forecast out of the first main carousel.
 */
package jp.miratia.dto.today

import com.squareup.moshi.Json
import java.io.Serializable

import jp.miratia.dto.category.Category1
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.MoreButton
import jp.miratia.dto.core.OutfitsMoreButton
import jp.miratia.dto.core.PickupContentsDTO
import jp.miratia.dto.core.SerializationMoreButtonDTO
import jp.miratia.dto.core.UserAttributesDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.core.outfit.OutfitDTO
import jp.miratia.dto.coupon.CouponDTOWithCatalyst
import jp.miratia.dto.exercise.Calendar
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.horoscope.HoroscopeDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.item.GenreDTO
import jp.miratia.dto.item.MallItemElementsDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.magazine.MagazineElementsDTO
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.press.PressElementsDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.youtubecontent.YoutubeContentElementsDTO

/**
 * Root of the feed response and the `InfiniteScrollingDTO` that a list consumer sees. The paging
 * answers come entirely from the constructor fields below.
 */
class TodayDTO(
    val objects: List<Object>,
    @Json(name = "user_attributes") val userAttributes: UserAttributesDTO,
    val catalyst: CatalystTrackStateDTO,
): InfiniteScrollingDTO {

    /**
     * Fixed to `true`, so every `TodayDTO` presents itself as the final page. None of its fields
     * carries a cursor for a following page.
     */
    override val isLastPage: Boolean
        get() = true

    /**
     * Counts blocks and not their payloads, so a list made only of `Undefined` elements still
     * reports contents. Only an empty `objects` list gives `false`.
     */
    override val hasContents: Boolean
        get() = objects.isNotEmpty()

    // Weather forecast of the first main carousel, if that carousel holds one.
    val weatherForecastDTO: WeatherForecastDTO?
        get() = objects
            .asSequence()
            .map { it.element }
            .filterIsInstance<Object.Content.MainCarousel>()
            .firstOrNull()
            ?.contents
            ?.asSequence()
            ?.filterIsInstance<Object.MainCarouselElement.WeatherForecast>()
            ?.firstOrNull()
            ?.weatherForecast

    /**
     * One framed block of the feed. Every frame field is nullable, so a block may omit any of
     * them, while `element` must always be present.
     */
    data class Object(
        @Json(name = "frame_type") val frameType: FrameType?,
        @Json(name = "frame_title") val frameTitle: String?,
        @Json(name = "label_title") val labelTitle: String?,
        @Json(name = "provider_alias") val providerAlias: String?,
        @Json(name = "frame_image") val frameImage: ImageDTO?,
        val catalyst: CatalystTrackActionDTO?,
        val element: Content,
    ) {

        /**
         * Layout kind of a block, mapped from snake_case JSON strings such as
         * `"full_width_large"`. `frameType` is nullable, so a block can carry no layout kind at
         * all.
         */
        enum class FrameType {
            @Json(name = "banner") Banner,
            @Json(name = "pickup_main") PickupMain,
            @Json(name = "carousel") Carousel,
            @Json(name = "full_width_large") FullWidthLarge,
            @Json(name = "full_width_small") FullWidthSmall,
            @Json(name = "half_width_large") HalfWidthLarge,
            @Json(name = "full_width_image") FullWidthImage,
            @Json(name = "full_width_xlarge") FullWidthXLarge,
            @Json(name = "popular_items") PopularItems,
            @Json(name = "item_browsing_histories") ItemBrowsingHistories,
            @Json(name = "new_contents") NewContents,
            @Json(name = "slide_summary_presses") SlideSummaryPresses,
            @Json(name = "editorial_favorites") EditorialFavorites,
            @Json(name = "slide_youtube_contents") SlideYoutubeContents,
            @Json(name = "new_item") NewItem,
            @Json(name = "instagram_items") InstagramItems,
            @Json(name = "categories") Categories,
            @Json(name = "message") Message,
            @Json(name = "outfits") Outfits,
            @Json(name = "coupon") Coupon,
            @Json(name = "menu_icons") MenuIcons,
            @Json(name = "login") Login,
        }

        /**
         * Payload of a block, one subclass per kind of feed section. Most wrappers read their
         * payload from a JSON key named `"object"` into a field named `dto`.
         */
        sealed class Content {
            /**
             * Reads its list directly from `"contents"`. `weatherForecastDTO` consults only the
             * first `MainCarousel` in the feed, so a later carousel's forecast is never returned.
             */
            data class MainCarousel(
                val contents: List<MainCarouselElement>
            ): Content()

            data class SearchItemsBanner(
                @Json(name = "object") val dto: MallSearchItemsBannerDTO
            ): Content()

            data class Coupon(
                @Json(name = "object") val dto: MiratiaCouponDTO
            ): Content()

            data class WebViewBanner(
                @Json(name = "object") val dto: WebViewBannerDTO
            ): Content()

            /**
             * Payload-free singleton that stands for a block whose content kind has no subclass of
             * its own.
             */
            object Undefined: Content()

            data class TopItem(
                @Json(name = "object") val dto: MallItemElementsDTO
            ): Content()

            data class TopMagazineIndex(
                @Json(name = "object") val dto: MagazineIndexDTO
            ): Content()

            data class TopContents(
                @Json(name = "object") val dto: TopContentsDTO
            ): Content()

            data class TopPress(
                @Json(name = "object") val dto: PressElementsDTO
            ): Content()

            data class TopMagazine(
                @Json(name = "object") val dto: MagazineElementsDTO
            ): Content()

            data class TopOutfits(
                @Json(name = "object") val dto: TopOutfitsDTO
            ): Content()

            data class MallTopic(
                @Json(name = "object") val dto: TopicDTO
            ): Content()

            data class TopYouTubeContents(
                @Json(name = "object") val dto: TopYouTubeContentsDTO
            ): Content()

            data class TopNewItem(
                @Json(name = "object") val dto: TopNewItemDTO
            ): Content()

            data class TopicBanner(
                @Json(name = "object") val dto: TopicBannerDTO
            ): Content()

            data class TopItems(
                @Json(name = "object") val dto: TopItemsDTO
            ): Content()

            data class SummaryPresses(
                @Json(name = "object") val dto: SummaryPressesDTO
            ): Content()

            data class MallItemSectionCategory(
                @Json(name = "object") val dto: MallItemSectionCategoryDTO
            ): Content()

            data class Message(
                @Json(name = "object") val dto: MessageDTO
            ): Content()

            /**
             * Reads `"icons"` directly and not under `"object"`, as do `MainCarousel` and
             * `PickupItems`.
             */
            data class MenuIcons(
                val icons: List<MenuIcon>
            ): Content()

            /**
             * Reads the `"object"` key like the other wrappers, but stores it in a field named
             * `contents` instead of `dto`.
             */
            data class Login(
                @Json(name = "object") val contents: LoginContents
            ): Content()

            data class PickupItems(
                val items: List<PickupItem>
            ): Content()
        }

        /**
         * Coupon section payload: a heading title plus one coupon that carries its own tracking
         * data.
         */
        data class MiratiaCouponDTO(
            val title: String,
            val coupon: CouponDTOWithCatalyst
        )

        /**
         * Mixed section in which magazine, press and YouTube entries share one list, with an
         * optional "more" button.
         */
        data class TopContentsDTO(
            val contents: List<Content>,
            @Json(name = "more_button") val moreButton: SerializationMoreButtonDTO?
        ) {
            /**
             * Implements `Serializable` even though the enclosing `TopContentsDTO` does not. The
             * `Undefined` entry takes the place of a kind that none of the other three subclasses
             * models.
             */
            sealed class Content: Serializable {
                data class Magazine(val content: MagazineElementsDTO): Content()
                data class Press(val content: PressElementsDTO): Content()
                object Undefined: Content()
                data class Youtube(val content: YoutubeContentElementsDTO): Content()
            }
        }

        data class LoginContents(
            val title: String,
            @Json(name = "button_title") val buttonTitle: String,
            val catalyst: CatalystTrackActionDTO?
        )

        /**
         * The base class declares nullable, loosely typed properties, with `catalyst` defaulting
         * to `null`. `Normal` and `Event` override `image` as non-null and narrow `contents` to
         * `PickupContentsDTO.Normal` or `PickupContentsDTO.Event`, so code that matches on the
         * subclass gets the narrower types.
         */
        sealed class PickupItem(
            open val image: ImageDTO?,
            open val contents: PickupContentsDTO?,
            open val catalyst: CatalystTrackActionDTO? = null
        ) {

            data class Normal(
                override val image: ImageDTO,
                override val contents: PickupContentsDTO.Normal,
                override val catalyst: CatalystTrackActionDTO?,
            ): PickupItem(image, contents, catalyst)

            data class Event(
                override val image: ImageDTO,
                override val contents: PickupContentsDTO.Event,
                override val catalyst: CatalystTrackActionDTO?,
            ): PickupItem(image, contents, catalyst)

            /**
             * Although it is nested here, this is not a `PickupItem`. It implements
             * `PickupContentsDTO.Event` and identifies an event's target by kind and numeric id.
             */
            data class Id(
                val type: Type,
                val id: Int
            ): PickupContentsDTO.Event {
                /**
                 * Target kinds for `Id`, mapped from the JSON strings `"topic"`, `"store"` and
                 * `"item"`.
                 */
                enum class Type {
                    @Json(name = "topic") TOPIC,
                    @Json(name = "store") STORE,
                    @Json(name = "item") ITEM,
                }
            }

            /**
             * The other `PickupContentsDTO.Event` variant in this file, which points at a raw URL
             * string instead of a typed id.
             */
            data class Url(
                val url: String
            ): PickupContentsDTO.Event

        }

        /**
         * `catalyst` is a mutable property that defaults to `null` in the base class. Only
         * `Horoscope` takes it as a constructor parameter, so every other element starts with
         * `null` unless something assigns it later.
         */
        sealed class MainCarouselElement {
            open var catalyst: CatalystTrackActionDTO? = null

            data class Horoscope(
                val dto: HoroscopeDTO,
                override var catalyst: CatalystTrackActionDTO?
            ): MainCarouselElement()

            /**
             * The element that `weatherForecastDTO` returns. `citySetting` is a required flag, not
             * an optional one.
             */
            data class WeatherForecast(
                @Json(name = "weather_forecast") val weatherForecast: WeatherForecastDTO,
                @Json(name = "bottom_text") val bottomText: String,
                @Json(name = "city_setting") val citySetting: Boolean
            ): MainCarouselElement()

            /**
             * Stores its horoscope under the JSON key `"horoscope"`, while `Horoscope` stores its
             * own under `"dto"`.
             */
            data class HoroscopeSetting(
                val horoscope: HoroscopeDTO,
                @Json(name = "bottom_text") val bottomText: String
            ): MainCarouselElement()

            data class CouponsLink(
                val title: String,
                @Json(name = "bottom_text") val bottomText: String
            ): MainCarouselElement()

            /**
             * Exercise card with a calendar and an image. Both mention texts and the tutorial
             * pages are optional.
             */
            data class ExercisesDTO(
                val calendar: Calendar,
                val image: ImageDTO,
                @Json(name = "sub_mention") val subMention: String?,
                @Json(name = "special_mention") val specialMention: String?,
                @Json(name = "tutorial_pages") val tutorialPages: List<ExerciseTutorialDTO>?
            ): MainCarouselElement() {
                /**
                 * Both helpers fall back to an empty string when the mention is missing or `null`,
                 * so display code always receives a non-null `String`.
                 */
                val specialMentionString: String
                    get() = specialMention ?: ""
                val subMentionString: String
                    get() = subMention ?: ""
            }

            /**
             * Fallback carousel element with no data. Because it is a `data object`, its
             * `toString` prints just `Undefined`.
             */
            data object Undefined: MainCarouselElement()
        }

        /**
         * One tappable menu icon: an image, a label, a target URL and optional tracking.
         */
        data class MenuIcon(
            val image: ImageDTO,
            val text: String,
            val url: String,
            val catalyst: CatalystTrackActionDTO?
        )

        data class TopNewItemDTO(
            val text: String
        )

        /**
         * Item list section whose "more" button is optional.
         */
        data class TopItemsDTO(
            val items: List<MallItemElementsDTO>,
            @Json(name = "more_button") val moreButton: MoreButton?
        )

        /**
         * Outfit section that implements `Serializable`, unlike most section payloads in this
         * file.
         */
        data class TopOutfitsDTO(
            val outfits: List<OutfitDTO>,
            @Json(name = "more_button") val moreButton: OutfitsMoreButton?
        ): Serializable

        data class TopYouTubeContentsDTO(
            val contents: List<YoutubeContentElementsDTO>
        )

        /**
         * The grouped press section. It has one title for the section and a list of topic presses.
         */
        data class SummaryPressesDTO(
            val title: String,
            @Json(name = "topic_presses") val topicPresses: List<TopicPress>
        ) {
            /**
             * The `catalyst` here is non-null, unlike the optional tracking field on blocks, menu
             * icons and pickup items.
             */
            data class TopicPress(
                val press: PressElementsDTO,
                val image: ImageDTO,
                val catalyst: CatalystTrackActionDTO
            )
        }

        /**
         * `type` stays a plain `String` and is not mapped to an enum, so any value the server
         * sends is kept unchanged.
         */
        data class MallItemSectionCategoryDTO(
            val title: String,
            val type: String,
            val contents: List<Content>
        ) {
            /**
             * One caption with its first-level categories and featured genres. It implements
             * `Serializable`, while the enclosing DTO does not.
             */
            data class Content(
                @Json(name = "caption_title") val captionTitle: String,
                val category1s: List<Category1>,
                @Json(name = "pickup_genres") val pickupGenres: List<GenreDTO>
            ): Serializable
        }

        /**
         * Payload of a message section: a single required text.
         */
        data class MessageDTO(
            val message: String
        )
    }
}
