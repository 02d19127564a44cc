package jp.miratia.dto.storeletter

import com.squareup.moshi.Json
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO

/**
 * Store Letter情報。
 */
data class StoreLetterDTO(
    val id: Int,
    val title: String,
    @Json(name = "store_name")
    val storeName: String,
    @Json(name = "image_url")
    val imageUrl: String,
    @Json(name = "pickup_image")
    val pickupImage: ImageDTO,
    val url: String,
    @Json(name = "published_at")
    val publishedAt: String,
    /** 概要。 */
    val introduction: String?,
    @Json(name = "label_title")
    val labelTitle: String?,
    val catalyst: CatalystTrackActionDTO?
)
