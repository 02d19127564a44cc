package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.PressDTO
import jp.miratia.dto.press.PressListItemDTO

/**
 * サービスよりDTO
 */
data class PressDetailDTO(
    private val press: Press,
    private val catalyst: CatalystTrackStateDTO
) {
    /**
     * The JSON key "press_parts" maps to pressPart. bookmark is a plain constructor parameter, not
     * a stored property, while medias and sources may be null.
     */
    class Press(
        private val title: String,
        private val icon: String,
        private val catalyst: CatalystTrackActionDTO?,
        @Json(name = "press_parts")
        private val pressPart: List<Part>,
        private val medias: List<MediaDTO.Media>?,
        private val sources: List<DecoratableTextDTO.Source>?,
        bookmark: BookmarkDTO.Bookmark?
    ) : BookmarkStateDTO, PressDTO {

        /**
         * Being sealed, a when over Part is exhaustive, so adding a subtype makes every such when
         * fail to compile until the new type is handled. Only Quote defaults
         * cumulativeCharacterCount to 0 when the field is missing; the other parts require it.
         */
        sealed class Part : Serializable {

            /**
             * プレス企業リンク
             */
            data class PressLink(
                val press: PressListItemDTO,
                val comment: String,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part()

            /**
             * プレス企業担当者のコメント
             */
            data class Quote(
                val body: String,
                @Json(name = "source_text")
                val sourceText: String,
                val url: String,
                val catalyst: CatalystTrackActionDTO?,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int = 0
            ) : Part() {
                /**
                 * 企業のURLが存在するかどうか
                 *
                 * @return Boolean true..存在する/false..存在しない
                 */
                val existsUrl: Boolean get() = url.isNotEmpty()
            }

            /**
             * 監修者のコメント
             */
            data class Supervisor(
                val heading: String,
                val image: SupervisorImage,
                val title: String,
                val name: String,
                val comment: List<DecoratableTextDTO.Normal>,
                @Json(name = "cumulative_character_count")
                val cumulativeCharacterCount: Int
            ) : Part() {

                /**
                 * A null source and an empty string both count as absent in these checks, so
                 * callers can use them without checking source first.
                 */
                data class SupervisorImage(
                    val url: String,
                    @Json(name = "aspect_ratio")
                    val aspectRatio: Float,
                    val source: Source?
                ) {
                    /**
                     * ソースのアライアンス画像が存在するか否か
                     *
                     * @return Boolean true..存在する/false..存在しない
                     */
                    fun existSourceAlliance(): Boolean = !source?.allianceImageUrl.isNullOrEmpty()

                    /**
                     * ソースのテキストが存在するか否か
                     *
                     * @return Boolean true..存在する/false..存在しない
                     */
                    fun existSourceText(): Boolean = !source?.text.isNullOrEmpty()

                    /**
                     * Only url may be null here; text and allianceImageUrl are always present but
                     * may be empty, which is why SupervisorImage tests them for emptiness.
                     */
                    data class Source(
                        val url: String?,
                        val text: String,
                        @Json(name = "alliance_image_url")
                        val allianceImageUrl: String,
                        @Json(name = "alliance_image_height")
                        val allianceImageHeight: Int,
                        @Json(name = "alliance_image_width")
                        val allianceImageWidth: Int,
                        val catalyst: CatalystTrackActionDTO?
                    )
                }
            }
        }
    }
}
