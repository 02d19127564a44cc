/*
 * Holds one magazine entry from the web API as an immutable data class, with Moshi @Json names
 * mapping snake_case JSON keys to camelCase properties. The bookmark count and flags override
 * BookmarkStateDTO, so code typed against that interface reads them directly. The nested
 * MagazineType enum turns the wire values "normal" and "salon" into entries and builds a display
 * label for each.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.magazine

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.salon.SalonMagazineAdditionalInfo

import com.google.gson.annotations.SerializedName

/**
 * マガジンを表すDTOモデルクラス.
 */
data class MagazineListItemDTO(

    val id: Int,
    val title: String,
    @Json(name = "user_name")
    val userName: String,
    @Json(name = "eye_catch_image_url")
    val eyeCatchImageUrl: String,
    @Json(name = "pickup_image_url")
    val pickupImageUrl: String,
    @Json(name = "bookmarks_count")
    override val bookmarksCount: Int,
    @Json(name = "is_bookmarked")
    override val isBookmarked: Boolean,
    @Json(name = "exist_my_pocket")
    override val existMyPocket: Boolean?,
    @Json(name = "is_ad")
    val isAd: Boolean,

    /** 連想配列表現 */
    @Json(name = "catalyst_parameters")
    val catalystParameters: Map<String, Any>,

    /**
     * ラベルタイトル.
     */
    @Json(name = "label_title")
    val labelTitle: String,

    /**
     * ランキング.
     */
    val ranking: String,

    /**
     * シェア時テキスト.
     */
    @Json(name = "share_text")
    val shareText: String,

    val type: MagazineType,

    @Json(name = "additional_info")
    val additionalInfo: SalonMagazineAdditionalInfo?,

    val catalyst: CatalystTrackActionDTO?
) : BookmarkStateDTO, Serializable {

    /**
     * The entries use PascalCase names, and this suppression silences the lint warning about that
     * naming.
     */
    @Suppress("EnumEntryName")
    enum class MagazineType {
        /**
         * Both annotations map the same lowercase wire value, so parsing works whether Moshi or
         * Gson reads the JSON.
         */
        @Json(name = "normal")
        @SerializedName("normal")
        Normal,

        @Json(name = "salon")
        @SerializedName("salon")
        Salon;

        /**
         * Appends "マガジン" to a prefix chosen per entry, so Normal yields "キナリノマガジン" and Salon
         * yields "サロンマガジン". The when is exhaustive, so adding an entry fails to compile until it
         * gets a prefix.
         */
        val contentTypeName: String
            get() = "${when (this) {
                Normal -> "キナリノ"
                Salon -> "サロン"
            }}マガジン"
    }
}
