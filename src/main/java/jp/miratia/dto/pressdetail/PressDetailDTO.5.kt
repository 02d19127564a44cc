package jp.miratia.dto.pressdetail

import com.squareup.moshi.Json
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.DecoratableTextDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.press.AdditionalInfo
import jp.miratia.dto.press.PressDTO

data class PressDetailDTO(
    val catalyst: CatalystTrackStateDTO,
    val profile: Profile
) {
    /**
     * Every footer kind exposes a title and whether it has anything to show.
     */
    sealed class FooterContent {
        abstract val title: String
        abstract val isContentsEmpty: Boolean

        /**
         * A footer of unknown kind has a blank title and counts as empty.
         */
        object Undefined : FooterContent() {
            override val title = ""
            override val isContentsEmpty = true
        }

        data class Tags(
            override val title: String,
            val contents: List<TagsContent>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()

            enum class TagsContentType {
                // Moshi matches these wire names, not the constant names, and fails parsing on any
                // other value.
                @Json(name = "keywords") KeyWords,
                @Json(name = "brands") Brands
            }

            data class TagsContent(
                val type: TagsContentType,
                val title: String,
                val contents: List<QueryContent>
            )

            /**
             * The catalyst may be null for tags that carry no tracking action.
             */
            data class QueryContent(
                val query: String,
                @Json(name = "tag_title") val tagTitle: String,
                val catalyst: CatalystTrackActionDTO?
            )
        }

        data class SpecialContents(
            override val title: String,
            val contents: List<SpecialContent>
        ) : FooterContent() {
            override val isContentsEmpty: Boolean
                get() = contents.isEmpty()
        }

        data class SliderItems(
            override val title: String,
            val contents: List<PressDetailMallItemsContentDTOWithCatalystTrackAction>?
        ) : FooterContent() {
            // A missing list counts as empty.
            override val isContentsEmpty: Boolean
                get() = contents?.isEmpty() ?: true
        }

        data class Writer(override val title: String) : FooterContent() {
            /**
             * Always false: the setter is private and this class never assigns it, so a writer
             * footer never reports itself as empty.
             */
            override var isContentsEmpty = false
                private set
        }
    }

    /**
     * The image_url key maps onto imageUrl.
     */
    data class InterviewProfile(
        @Json(name = "image_url") val imageUrl: String,
        val name: String,
        val profile: List<DecoratableTextDTO.Normal>
    )

    /**
     * Only id and isBookmarked are visible outside this class; every other field is private and
     * reachable only from inside it.
     */
    data class Press(
        private val advertiserInfo: String,
        private val date: String,
        private val userAvatar: String?,
        private val partsArray: List<Part>,
        private val isAd: Boolean,
        private val userName: String,
        private val showUserNameToPressList: Boolean?,
        private val eyeCatchUrl: String,
        private val coverUrl: String,
        private val coverAspectRatio: Float,
        private val title: String,
        private val pickupImageUrl: String?,
        private val pickupTitle: String,
        private val webUrl: String,
        override val isBookmarked: Boolean,
        private val bookmarksCount: Int,
        private val existMyPocket: Boolean,
        private val ranking: String,
        override val id: Int,
        private val introduction: String,
        private val labelTitle: String,
        private val serializationNo: String?,
        private val totalCharacterCount: Int,
        private val requireItemsRequest: Boolean,
        private val type: PressDTO.PressType,
        private val additionalInfo: AdditionalInfo?,
        private val catalyst: CatalystTrackActionDTO?,
        private val userProfile: String?,
        private val userId: Int?
    ) : BookmarkStateDTO, PressDTO
}
