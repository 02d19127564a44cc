/*
 * Models a paged salon response. Moshi maps snake_case keys to properties through the @Json names.
 * Salon holds one issue's media URLs and aspect ratios, and objects lists its sections. Each
 * SalonObject is either a section (a SectionType, a SectionHeader and Content items) or Undefined.
 * For infinite scrolling, isLastPage comes straight from the payload and hasContents depends only
 * on whether objects is empty.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.salon

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.press.PressListItemDTO
import jp.miratia.kinarinoapp.service.webapi.dto.magazine.MagazineListItemDTO
import com.google.gson.annotations.SerializedName

/**
 * The end-of-contents image carries its own aspect ratio, as each image and video in Salon does,
 * so the URL and ratio travel together.
 */
data class SalonDTO(
    val salon: Salon,
    val objects: List<SalonObject>,
    @Json(name = "contents_end_image_url")
    val contentsEndImageUrl: String,
    @Json(name = "contents_end_image_aspect_ratio")
    val contentsEndImageAspectRatio: Float,
    @Json(name = "is_last_page")
    override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * This is true as soon as any object arrives, and Undefined entries count too, so a page
     * holding only Undefined still reports contents.
     */
    override val hasContents: Boolean
        get() = objects.isNotEmpty()

    /**
     * サロンの情報
     */
    data class Salon(
        val id: Int,
        val title: String,
        val issue: String,
        val share_text: String,
        val color: String,
        @Json(name = "color_type")
        val colorType: ColorType,
        @Json(name = "video_url")
        val videoUrl: String,
        @Json(name = "video_aspect_ratio")
        val videoAspectRatio: Float,
        @Json(name = "cover_image_url")
        val coverImageUrl: String,
        @Json(name = "cover_image_aspect_ratio")
        val coverImageAspectRatio: Float,
        @Json(name = "cover_gradation_image_url")
        val coverGradationImageUrl: String,
        @Json(name = "cover_gradation_image_aspect_ratio")
        val coverGradationImageAspectRatio: Float,
        @Json(name = "cover_text_image_url")
        val coverTextImageUrl: String,
        @Json(name = "cover_text_image_aspect_ratio")
        val coverTextImageAspectRatio: Float,
        @Json(name = "description_image_url")
        val descriptionImageUrl: String,
        @Json(name = "description_image_aspect_ratio")
        val descriptionImageAspectRatio: Float,
        @Json(name = "back_number_image_url")
        val backNumberImageUrl: String,
        @Json(name = "back_number_image_aspect_ratio")
        val backNumberImageAspectRatio: Float,
        @Json(name = "released_date")
        val releasedDate: Int
    ) : Serializable

    /**
     * SectionHeader wraps exactly one SectionHeaderContent; None stands for a section with no
     * header.
     */
    class SectionHeader(val content: SectionHeaderContent) {
        sealed class SectionHeaderContent {
            object None: SectionHeaderContent()
            data class Text(val title: String) : SectionHeaderContent()
            data class Image(val imageUrl: String, val imageAspectRatio: Float) : SectionHeaderContent()
            data class Video(val videoUrl: String, val videoAspectRatio: Float) : SectionHeaderContent()
        }
    }

    /**
     * Undefined carries no data and is a separate case from SalonObjectContent.
     */
    sealed class SalonObject {
        data class SalonObjectContent(
            val sectionType: SectionType,
            val sectionHeader: SectionHeader,
            val contents: List<Content>
        ): SalonObject()

        object Undefined : SalonObject()

        /**
         * Every Content case pairs the analytics_parameters map with one payload. SalonTopic and
         * SalonSerialization have the same shape, so only the class tells them apart.
         */
        sealed class Content {
            data class SalonFeature(
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>,
                val magazine: MagazineListItemDTO
            ) : Content()

            data class SalonTopic(
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>,
                val press: PressListItemDTO
            ) : Content()

            data class SalonSerialization(
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>,
                val press: PressListItemDTO
            ) : Content()

            /**
             * Back numbers reuse the Salon model, so a past issue exposes the same fields as the
             * current one.
             */
            data class SalonBackNumber(
                @Json(name = "analytics_parameters")
                val analyticsParameters: Map<String, Any>,
                val salon: Salon
            ) : Content()
        }

        /**
         * The values match the Content cases by name, but nothing in these types stops a section
         * from holding Content of another kind.
         */
        enum class SectionType {
            Features, Topics, Serializations, BackNumbers
        }
    }

    enum class ColorType {
        @Json(name = "light")
        @SerializedName("light")
        Light,
        @Json(name = "dark")
        @SerializedName("dark")
        Dark,
        @Json(name = "white")
        @SerializedName("white")
        White
    }
}
