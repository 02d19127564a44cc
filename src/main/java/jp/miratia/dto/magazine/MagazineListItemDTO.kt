/*
 * Holds one magazine list entry that Moshi reads from snake_case JSON keys. It exposes its
 * bookmark count and flags through the BookmarkStateDTO overrides, so bookmark code can handle it
 * like other bookmarkable items. Serializable lets instances be written with java.io
 * serialization.
 */
package jp.miratia.dto.magazine

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

data class MagazineListItemDTO(
    val id: Int,
    val title: String,
    @Json(name = "user_name") val userName: String,
    @Json(name = "eye_catch_image_url") val eyeCatchImageUrl: String,
    @Json(name = "pickup_image_url") val pickupImageUrl: String,
    @Json(name = "bookmarks_count") override val bookmarksCount: Int,
    @Json(name = "is_bookmarked") override val isBookmarked: Boolean,
    @Json(name = "exist_my_pocket") override val existMyPocket: Boolean?,
    @Json(name = "is_ad") val isAd: Boolean,
    @Json(name = "catalyst_parameters") val catalystParameters: Map<String, Any>,
    @Json(name = "label_title") val labelTitle: String,
    val ranking: String,
    @Json(name = "share_text") val shareText: String,
    val type: MagazineType,
    @Json(name = "additional_info") val additionalInfo: SalonMagazineAdditionalInfo?,
    val catalyst: CatalystTrackActionDTO?,
) : BookmarkStateDTO, Serializable {
    enum class MagazineType {
        @Json(name = "normal") Normal,
        @Json(name = "salon") Salon;

        val contentTypeName: String
            get() {
                // Builds the label from a prefix chosen per type plus a shared suffix; because the
                // when is exhaustive, a new constant will not compile until it gets its own
                // prefix.
                return when (this) {
                    Normal -> "キナリノ"
                    Salon -> "サロン"
                } + "マガジン"
            }
    }
}
