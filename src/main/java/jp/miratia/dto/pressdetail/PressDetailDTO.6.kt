package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO

/**
 * Wrapper Data Transfer Object
 */
class PressDetailDTO(val catalyst: CatalystTrackStateDTO) {

    /**
     * Press implements both BookmarkStateDTO and PressDTO, so the overridden properties must stay
     * in step with those interfaces. partsArray, totalCharacterCount, requireItemsRequest,
     * userProfile and userId belong to this class alone. As a data class, equals compares every
     * constructor property, partsArray included.
     */
    data class Press(
            override val advertiserInfo: String,
            override val date: String,
            override val userAvatar: String?,
            val partsArray: List<Part>,
            override val isAd: Boolean,
            override val userName: String,
            override val showUserNameToPressList: Boolean?,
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
            override val serializationNo: String?,
            val totalCharacterCount: Int,
            val requireItemsRequest: Boolean,
            override val type: PressDTO.PressType,
            override val additionalInfo: AdditionalInfo?,
            override val catalyst: CatalystTrackActionDTO?,
            val userProfile: String?,
            val userId: Int?
    ) : BookmarkStateDTO, PressDTO {
        /**
         *
         * type に応じて部品を組み立てる sealed class
         */
        sealed class Part : Serializable {
            /**
             * Moshi reads the JSON key cumulative_character_count into cumulativeCharacterCount.
             * The other properties keep their Kotlin names as their JSON keys.
             */
            data class Affiliate(
                    val type: String,
                    val content: Content,
                    @Json(name = "cumulative_character_count") val cumulativeCharacterCount: Int
            ) : Part() {

                sealed class Content {

                }

            }

        }
    }
}
