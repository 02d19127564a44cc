/*
 * Describes the payload of a promotional modal as one wrapper holding a single variant of the
 * sealed Content hierarchy. Most variants pair an image, action and cancel buttons, and a tracking
 * state with one domain object such as a magazine, topic, store, forecast or coupon list. Moshi's
 * @Json annotations map the snake_case keys to camelCase properties, but which subclass gets built
 * is not decided here. Every type implements Serializable, so each nested field type must also be
 * serializable for Java serialization of the whole object to succeed.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.WebViewBannerDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.exercise.ExerciseTutorialDTO
import jp.miratia.dto.itemsearch.MallSearchItemsBannerDTO
import jp.miratia.dto.topic.TopicBannerDTO
import jp.miratia.dto.topic.TopicDTO
import jp.miratia.dto.weatherforecast.WeatherForecastDTO
import jp.miratia.dto.coupon.CouponDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.MallStoreDTO

/**
 * Wrapper whose only job is to hold the chosen content variant.
 */
data class PromotionModalDTO(
    val content: Content
) : Serializable {
    /**
     * Sealed, so a when over Content must cover every variant listed here or add an else branch.
     */
    sealed class Content : Serializable {
        /**
         * Carries no fields, so the subtype alone identifies this modal.
         */
        object HoroscopePromotionModalDTO: Content()

        /**
         * tutorialPages is the only nullable property in the file. With Moshi's Kotlin support, a
         * missing key gives null here, while a missing non-null property fails parsing.
         */
        data class ExercisePromotionModalDTO(
            val image: ImageDTO,
            @Json(name = "action_button") val actionButton: Button,
            @Json(name = "cancel_button") val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,

            val type: String,
            @Json(name = "tutorial_pages") val tutorialPages: List<ExerciseTutorialDTO>?
        ) : Content()

        /**
         * Same image, button and tracking fields as the other variants, plus the magazine entry to
         * show.
         */
        data class MagazinePromotionModalDTO(
            val magazine: MagazineListItemDTO,
            val image: ImageDTO,
            @Json(name = "action_button") val actionButton: Button,
            @Json(name = "cancel_button") val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO
        ) : Content()

        /**
         * publishedAt is kept as a raw String and is never parsed here.
         */
        data class TopicPromotionModalDTO(
            val image: ImageDTO,
            val text: String,
            @Json(name = "action_button") val actionButton: Button,
            @Json(name = "cancel_button") val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            @Json(name = "published_at") val publishedAt: String,
            val topic: TopicDTO
        ) : Content()

        interface LimitedBannerPromotionModalDTO: Serializable {
            val image: ImageDTO
            val text: String
            val actionButton: Button
            val cancelButton: Button
            val catalyst: CatalystTrackStateDTO
            val startAt: String
            val type: String
        }

        /**
         * Banner variant whose content is a TopicBannerDTO.
         */
        data class TopicBannerPromotionModalDTO(
            override val image: ImageDTO,
            override val text: String,
            @Json(name = "action_button") override val actionButton: Button,
            @Json(name = "cancel_button") override val cancelButton: Button,
            override val catalyst: CatalystTrackStateDTO,
            @Json(name = "start_at") override val startAt: String,
            override val type: String,
            val content: TopicBannerDTO
        ) : Content(), LimitedBannerPromotionModalDTO

        /**
         * Banner variant whose content is a WebViewBannerDTO.
         */
        data class WebViewBannerPromotionModalDTO(
            override val image: ImageDTO,
            override val text: String,
            @Json(name = "action_button") override val actionButton: Button,
            @Json(name = "cancel_button") override val cancelButton: Button,
            override val catalyst: CatalystTrackStateDTO,
            @Json(name = "start_at") override val startAt: String,
            override val type: String,
            val content: WebViewBannerDTO
        ) : Content(), LimitedBannerPromotionModalDTO

        /**
         * Banner variant whose content is a MallSearchItemsBannerDTO.
         */
        data class SearchItemsBannerPromotionModalDTO(
            override val image: ImageDTO,
            override val text: String,
            @Json(name = "action_button") override val actionButton: Button,
            @Json(name = "cancel_button") override val cancelButton: Button,
            override val catalyst: CatalystTrackStateDTO,
            @Json(name = "start_at") override val startAt: String,
            override val type: String,
            val content: MallSearchItemsBannerDTO
        ) : Content(), LimitedBannerPromotionModalDTO

        /**
         * Unlike the banner variants, this one has no startAt or type field.
         */
        data class PopupStorePromotionModalDTO(
            val image: ImageDTO,
            val text: String,
            @Json(name = "action_button") val actionButton: Button,
            @Json(name = "cancel_button") val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            val store: MallStoreDTO
        ) : Content()

        /**
         * The JSON key weather_forecast maps to weatherForecast.
         */
        data class WeatherForecastPromotionModalDTO(
            @Json(name = "weather_forecast") val weatherForecast: WeatherForecastDTO,
            val image: ImageDTO,
            @Json(name = "action_button") val actionButton: Button,
            @Json(name = "cancel_button") val cancelButton: Button,
            val catalyst: CatalystTrackStateDTO,
            val type: String
        ) : Content()

        /**
         * Holds a list of coupon items, which may be empty. It has no image or cancel button at
         * this level.
         */
        data class CouponPromotionModalDTO(
            val coupons: List<CouponPromotionModalItem>
        ) : Content() {
            /**
             * Each coupon has its own tracking state and confirm button.
             */
            data class CouponPromotionModalItem(
                val coupon: CouponDTO,
                @Json(name = "confirm_button") val confirmButton: ConfirmButton,
                val catalyst: CatalystTrackStateDTO
            ) : Serializable {
                /**
                 * Same shape as Button but used under the confirm_button key.
                 */
                data class ConfirmButton(
                    val text: String,
                    val catalyst: CatalystTrackActionDTO
                ) : Serializable
            }
        }

        /**
         * Data-less singleton variant.
         */
        object Undefined: Content()
        /**
         * A second data-less singleton, kept distinct from Undefined.
         */
        object None: Content()

        /**
         * Pairs a visible title with the tracking action for a tap. It is shared by every variant
         * that has buttons, except the coupon items.
         */
        data class Button(
            val title: String,
            val catalyst: CatalystTrackActionDTO
        ) : Serializable
    }
}
