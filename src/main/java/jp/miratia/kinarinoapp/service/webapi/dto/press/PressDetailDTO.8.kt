package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.PressDTO

data class PressDetailDTO(
    @Json(name = "prerequisite")
    private val prerequisite: Appraisable.Prerequisite,
    @Json(name = "catalyst_parameters")
    val catalystParameters: Map<String, Any>,
    @Json(name = "profile")
    val profile: Profile,
) {

    /*
        Press
     */

    data class Press(
        @Json(name = "title")
        private val title: String,
        @Json(name = "update_timestamp")
        private val updateTimestamp: Long,
    ) : PressDTO,
        BookmarkStateDTO {

        override fun getTitle(): String {
            return title
        }

        /**
         * The field is a non-null Long, so this never returns null here; the nullable type comes
         * from the overridden signature.
         */
        override fun getUpdateTimestamp(): Long? {
            return updateTimestamp
        }

        /*
            PressDetailDTO.Press.Part
         */

        sealed class Part : Serializable {
            /**
             * A single shared instance, so all Undefined parts compare equal.
             */
            object Undefined : Part()

            data class Affiliate(
                @Json(name = "image_url")
                private val imageUrl: String,
                @Json(name = "content")
                private val content: Content,
                @Json(name = "cumulative_character_count")
                private val cumulativeCharacterCount: Int,
            ) : Part() {

                sealed class Content {
                    object Undefined : Content()
                }
            }


            data class Supervisor(
                @Json(name = "heading")
                val heading: String,
                @Json(name = "image")
                val image: SupervisorImage,
                @Json(name = "title")
                val title: String,
                @Json(name = "name")
                val name: String,
                @Json(name = "comment")
                val comment: List<DecoratableTextDTO.Normal>,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int,
            ) : Part() {

                data class SupervisorImage(
                    val url: String,
                    @Json(name = "aspect_ratio") val aspectRatio: Float,
                    val source: Source?,
                ) {
                    /**
                     * False both when source is null and when its allianceImageUrl is empty; the
                     * safe call makes the chain nullable, and isNullOrEmpty treats null as empty.
                     */
                    fun existSourceAlliance(): Boolean = source?.allianceImageUrl.isNullOrEmpty().not()

                    /**
                     * Same rule as existSourceAlliance, applied to the source text.
                     */
                    fun existSourceText(): Boolean = source?.text.isNullOrEmpty().not()

                    data class Source(
                        val url: String?,
                        val text: String,
                        @Json(name = "alliance_image_url") val allianceImageUrl: String,
                        @Json(name = "alliance_image_height") val allianceImageHeight: Int,
                        @Json(name = "alliance_image_width") val allianceImageWidth: Int,
                        @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                    )
                }
            }
        }
    }

    /*
        PressDetailDTO.Profile
     */

    data class Profile(
        @Json(name = "interview")
        private val interview: InterviewProfile,
        @Json(name = "sub")
        private val sub: SubProfile,
    ) : Serializable

    data class InterviewProfile(
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "profile")
        val profile: List<DecoratableTextDTO.Normal>,
    )

    data class SubProfile(
        @Json(name = "image_url")
        val imageUrl: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "name_suffix")
        val nameSuffix: String,
        @Json(name = "introduction")
        val introduction: List<DecoratableTextDTO.Normal>,
        @Json(name = "links")
        val links: List<Link>,
    ) {

        /**
         * Keys are "text", "url" and "catalyst"; only catalyst may be absent or null.
         */
        data class Link(
            val text: String,
            val url: String,
            val catalyst: CatalystTrackActionDTO?,
        )
    }

}
