package jp.miratia.kinarinoapp.service.webapi.dto.press

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO

/**
 * Moshi binds the snake_case keys "press" and "catalyst_parameters" to these properties.
 */
class PressDetailDTO(
    @Json(name = "press") val press: Press,
    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>
) {

    data class Press(
        override val advertiserInfo: String,
        override val date: String,
        override val userAvatar: String?,
        val partsArray: List<Part>,
        override val isAd: Boolean,
        override val userName: String,
        override val eyeCatchUrl: String,
        override val coverUrl: String,
        override val coverAspectRatio: Float,
        override val title: String,
        override val pickupImageUrl: String?,
        override val pickupTitle: String,
        override val webUrl: String,
        override val isBookmarked: Boolean,
        override val bookmarksCount: Int,
        override val existMyPocket: Boolean,
        override val ranking: String,
        override val id: Int,
        override val introduction: String,
        override val labelTitle: String,
        val totalCharacterCount: Int,
        val requireItemsRequest: Boolean,
        override val type: PressDTO.PressType,
        override val additionalInfo: AdditionalInfo?,
        override val catalyst: CatalystTrackActionDTO?,
        val userProfile: String?,
        val userId: Int?
    ) : PressDTO, BookmarkStateDTO {

        /**
         * Sealed, so a when over parts is exhaustive only once Button and Caption are both
         * handled. Because the class is Serializable, every field value must be serializable too,
         * including the map values.
         */
        sealed class Part : Serializable {

            data class Button(
                val url: String,
                val text: String,
                @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
                @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part()

            data class Caption(
                val id: String,
                val caption: String,
                val size: Size,
                val cumulativeCharacterCount: Int
            ) : Part() {

                enum class Size {
                    /**
                     * Gson reads the JSON values "1", "2" and "3" as Large, Medium and Small; the
                     * constant names themselves are never matched.
                     */
                    @SerializedName("1")
                    Large,
                    @SerializedName("2")
                    Medium,
                    @SerializedName("3")
                    Small
                }

            }

        }

    }
}
