/*
 * Models a promotion modal as one wrapper holding a Content value, whose sealed subclasses each
 * describe one kind of modal with its own image, texts, buttons, tracking state and linked item.
 * Moshi's @Json annotations map properties to snake_case JSON keys, and properties without one use
 * their own name as the key. Three singleton objects carry no data. Three banner classes share
 * LimitedBannerPromotionModalDTO so callers can read their common fields without knowing the
 * concrete kind. Every type declared here implements Serializable.
 */
package jp.miratia.dto.promotionmodal

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.Button
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.magazine.MagazineIndexDTO
import jp.miratia.dto.magazine.MagazineListItemDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO

/**
 * The concrete Content subclass held in content alone decides which kind of modal this is.
 */
data class PromotionModalDTO(
    val content: Content,
) : Serializable {
    /**
     * All subclasses are nested here, so a when over Content can be exhaustive and the compiler
     * flags any branch left out after a new kind is added.
     */
    sealed class Content : Serializable {

        /**
         * The JSON key magazine_group fills magazineIndex. Unlike MagazinePromotionModalDTO,
         * catalyst is nullable here, so readers must handle null. latestReleasedDate is an Int, so
         * the JSON value must be a whole number within Int range.
         */
        data class MagazineIndexPromotionModalDTO(
            @Json(name = "magazine_group")
            val magazineIndex: MagazineIndexDTO,
            val image: ImageDTO,
            @Json(name = "action_button")
            val actionButton: Button,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            @Json(name = "latest_released_date")
            val latestReleasedDate: Int,
            val catalyst: CatalystTrackStateDTO?
        ) : Content()

        data class MagazinePromotionModalDTO(
            val magazine: MagazineListItemDTO,
            val image: ImageDTO,
            @Json(name = "action_button")
            val actionButton: Button,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            @Json(name = "latest_released_date")
            val latestReleasedDate: Int,
            val catalyst: CatalystTrackStateDTO
        ) : Content()

        /**
         * coupons is a List, so it may hold any number of entries, including none. The three
         * nullable texts may be null or absent. The cancel button is a plain Button, while the
         * confirm button uses ConfirmButton.
         */
        data class CouponPromotionModalDTO(
            val coupons: List<CouponDTO>,
            @Json(name = "header_text")
            val headerText: String,
            @Json(name = "supplement_text")
            val supplementText: String?,
            @Json(name = "more_coupon_text")
            val moreCouponText: String?,
            @Json(name = "more_coupon_sub_text")
            val moreCouponSubText: String?,
            @Json(name = "confirm_button")
            val confirmButton: ConfirmButton,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO
        ) : Content() {
            // Pairs the confirm label with a CatalystTrackActionDTO, which the plain Button type
            // used for cancel does not declare here.
            data class ConfirmButton(
                val text: String,
                val catalyst: CatalystTrackActionDTO
            ) : Serializable
        }

        /**
         * Holds a single coupon rather than a list, and catalyst is nullable, unlike in
         * CouponPromotionModalDTO.
         */
        data class MiratiaCouponPromotionModalDTO(
            val coupon: CouponDTO,
            @Json(name = "header_text")
            val headerText: String,
            @Json(name = "supplement_text")
            val supplementText: String?,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO?
        ) : Content()

        /**
         * tutorialPages is nullable, so a missing tutorial_pages key yields null rather than an
         * empty list. type is an unchecked String.
         */
        data class ExercisePromotionModalDTO(
            val image: ImageDTO,
            @Json(name = "action_button")
            val actionButton: Button,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            val type: String,
            @Json(name = "tutorial_pages")
            val tutorialPages: List<ExerciseTutorialDTO>?,
        ) : Content()

        data class WeatherForecastPromotionModalDTO(
            @Json(name = "weather_forecast")
            val weatherForecast: WeatherForecastDTO,
            val image: ImageDTO,
            @Json(name = "action_button")
            val actionButton: Button,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            val type: String,
        ) : Content()

        /**
         * publishedAt stays a raw String, so any parsing or date comparison happens in the caller.
         */
        data class TopicPromotionModalDTO(
            val image: ImageDTO,
            val text: String,
            @Json(name = "action_button")
            val actionButton: Button,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            @Json(name = "published_at")
            val publishedAt: String,
            val topic: TopicDTO,
        ) : Content()

        /**
         * Declares no fields.
         */
        object HoroscopePromotionModalDTO : Content()

        /**
         * Undefined and None both carry no data but are distinct objects, so a when over Content
         * needs a separate branch for each.
         */
        object Undefined : Content()

        object None : Content()

        interface LimitedBannerPromotionModalDTO : Serializable {
            val image: ImageDTO
            val text: String
            val actionButton: Button
            val cancelButton: Button
            val catalyst: CatalystTrackStateDTO
            val startAt: String
            val type: String
        }

        /**
         * Differs from the other two banner classes only in the type of content, here
         * TopicBannerDTO.
         */
        data class TopicBannerPromotionModalDTO(
            override val image: ImageDTO,
            override val text: String,
            @Json(name = "action_button")
            override val actionButton: Button,
            @Json(name = "cancel_button")
            override val cancelButton: Button,
            override val catalyst: CatalystTrackStateDTO,
            @Json(name = "start_at")
            override val startAt: String,
            override val type: String,
            val content: TopicBannerDTO,
        ) : Content(), LimitedBannerPromotionModalDTO

        data class WebViewBannerPromotionModalDTO(
            override val image: ImageDTO,
            override val text: String,
            @Json(name = "action_button")
            override val actionButton: Button,
            @Json(name = "cancel_button")
            override val cancelButton: Button,
            override val catalyst: CatalystTrackStateDTO,
            @Json(name = "start_at")
            override val startAt: String,
            override val type: String,
            val content: WebViewBannerDTO,
        ) : Content(), LimitedBannerPromotionModalDTO

        /**
         * Has the image, text and button fields of the banner classes but no startAt or type, so
         * it does not implement LimitedBannerPromotionModalDTO.
         */
        data class PopupStorePromotionModalDTO(
            val image: ImageDTO,
            val text: String,
            @Json(name = "action_button")
            val actionButton: Button,
            @Json(name = "cancel_button")
            val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            val store: MallStoreDTO,
        ) : Content()

        /**
         * Follows the same layout as the other banner classes, and its content is a
         * MallSearchItemsBannerDTO.
         */
        data class SearchItemsBannerPromotionModalDTO(
            override val image: ImageDTO,
            override val text: String,
            @Json(name = "action_button")
            override val actionButton: Button,
            @Json(name = "cancel_button")
            override val cancelButton: Button,
            override val catalyst: CatalystTrackStateDTO,
            @Json(name = "start_at")
            override val startAt: String,
            override val type: String,
            val content: MallSearchItemsBannerDTO,
        ) : Content(), LimitedBannerPromotionModalDTO
    }
}
