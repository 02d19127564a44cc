/*
 * Topic post mapped from JSON that also serves as a PickupContentsDTO.Normal entry. Its pickup
 * text is copied from displayTitle once at construction, and displayTitle prefers a non-blank
 * pickupTitle over title.
 */
package jp.miratia.dto.topic

import com.squareup.moshi.Json
import java.io.Serializable
import jp.miratia.dto.core.PickupContentsDTO

data class TopicDTO(
        val id: Int,
        val date: String, // 投稿日
        val description: String, // メイン説明文
        @Json(name = "image_url") val imageUrl: String, // 画像URL
        @Json(name = "image_width") val imageWidth: Float, // 画像横幅
        @Json(name = "image_height") val imageHeight: Float, // 画像縦幅
        val title: String, // タイトル
        @Json(name = "pickup_title") val pickupTitle: String?, // TODAY画面における表示タイトル
        @Json(name = "is_ad") val isAd: Boolean = false,
        @Json(name = "advertiser_name") val advertiserName: String?
) : Serializable, PickupContentsDTO.Normal {

    // ピックアップ時の表面文字列
    override val pickupText: String = displayTitle
    // ピックアップ時の広告画像表示
    override val showPickupAdImage: Boolean = isAd

    // TODAY画面等でのタイトル表示に用いるタイトル
    val displayTitle: String
        get() {
            // Whitespace-only counts as blank, so " " falls back to title. The isNullOrBlank
            // contract lets the later return smart-cast pickupTitle to String.
            if (pickupTitle.isNullOrBlank()) {
                return title
            }
            return pickupTitle
        }
}
