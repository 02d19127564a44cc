/*
 * Models one decoded page of a salon issue for an infinite-scrolling screen, with the issue's
 * metadata, its sections and an end-of-contents image. Moshi maps snake_case JSON keys onto the
 * properties through @Json names. Each section pairs a SectionType with a SectionHeader and a list
 * of Content items. Content items carry an optional catalyst tracking action, and the page itself
 * carries an optional catalyst tracking state. hasContents and isLastPage together let the
 * scrolling logic tell an empty page from the final one.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO
import jp.miratia.dto.press.PressListItemDTO

data class SalonDTO (
    val salon: Salon,
    val objects: List<SalonObject>,
    @Json(name = "contents_end_image_url") val contentsEndImageUrl: String,
    @Json(name = "contents_end_image_aspect_ratio") val contentsEndImageAspectRatio: Float,
    @Json(name = "is_last_page") override val isLastPage: Boolean,
    val catalyst: CatalystTrackStateDTO?
) : InfiniteScrollingDTO {

    /**
     * True exactly when objects has at least one entry, so a page with no sections but isLastPage
     * false still reports no contents.
     */
    override val hasContents: Boolean
        get() = when {
            objects.isEmpty() -> false
            else -> true
        }

    /**
     * JSON values "light", "dark" and "white" map to these constants, and Moshi's standard enum
     * adapter rejects any other string.
     */
    enum class ColorType {
        @Json(name = "light") Light,
        @Json(name = "dark") Dark,
        @Json(name = "white") White,
    }

    /**
     * Every image or video URL comes with its own aspect ratio. Serializable lets an issue be
     * written with Java serialization.
     */
    data class Salon (
        val id: Int,
        val title: String,
        val issue: String,
        val share_text: String,
        val color: String,
        @Json(name = "color_type") val colorType: ColorType,
        @Json(name = "video_url") val videoUrl: String,
        @Json(name = "video_aspect_ratio") val videoAspectRatio: Float,
        @Json(name = "cover_image_url") val coverImageUrl: String,
        @Json(name = "cover_image_aspect_ratio") val coverImageAspectRatio: Float,
        @Json(name = "cover_gradation_image_url") val coverGradationImageUrl: String,
        @Json(name = "cover_gradation_image_aspect_ratio") val coverGradationImageAspectRatio: Float,
        @Json(name = "cover_text_image_url") val coverTextImageUrl: String,
        @Json(name = "cover_text_image_aspect_ratio") val coverTextImageAspectRatio: Float,
        @Json(name = "description_image_url") val descriptionImageUrl: String,
        @Json(name = "description_image_aspect_ratio") val descriptionImageAspectRatio: Float,
        @Json(name = "back_number_image_url") val backNumberImageUrl: String,
        @Json(name = "back_number_image_aspect_ratio") val backNumberImageAspectRatio: Float,
        @Json(name = "released_date") val releasedDate: Int,
        val catalyst: CatalystTrackActionDTO?
    ) : Serializable

    /**
     * A section of the page, or Undefined when an entry is not a content section.
     */
    sealed class SalonObject {

        enum class SectionType {
            Features, Topics, Serializations, BackNumbers
        }

        sealed class Content {

            abstract val catalyst: CatalystTrackActionDTO?

            data class SalonFeature (
                override val catalyst: CatalystTrackActionDTO?,
                val magazine: MagazineListItemDTO
            ) : Content()

            /**
             * SalonTopic and SalonSerialization both wrap a PressListItemDTO, so only the subtype
             * tells them apart.
             */
            data class SalonTopic (
                override val catalyst: CatalystTrackActionDTO?,
                val press: PressListItemDTO
            ) : Content()

            data class SalonSerialization (
                override val catalyst: CatalystTrackActionDTO?,
                val press: PressListItemDTO
            ) : Content()

            /**
             * A back-number entry nests a full Salon, so it uses the same shape as the current
             * issue.
             */
            data class SalonBackNumber (
                override val catalyst: CatalystTrackActionDTO?,
                val salon: Salon
            ) : Content()
        }

        data class SalonObjectContent (
            val sectionType: SectionType,
            val sectionHeader: SectionHeader,
            val contents: List<Content>
        ) : SalonObject()

        object Undefined : SalonObject()
    }

    class SectionHeader(
        val content: SectionHeaderContent
    ) {
        /**
         * None stands for a section with no header. Image, Text and Video each hold what is needed
         * to draw that kind of header.
         */
        sealed class SectionHeaderContent {

            object None : SectionHeaderContent()

            data class Image(
                val imageUrl: String,
                val imageAspectRatio: Float
            ) : SectionHeaderContent()

            data class Text(
                val title: String
            ) : SectionHeaderContent()

            data class Video(
                val videoUrl: String,
                val videoAspectRatio: Float
            ) : SectionHeaderContent()
        }
    }
}
