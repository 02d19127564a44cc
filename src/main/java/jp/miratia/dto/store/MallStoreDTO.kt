/*
 * Holds one store as decoded by Moshi, with each snake_case JSON key mapped to its camelCase
 * property through @Json and several fields given defaults so they may be omitted. It implements
 * StoreDTO. Computed getters below derive display text and visibility flags from the raw fields on
 * each read and keep no state of their own.
 */
package jp.miratia.dto.store

import com.squareup.moshi.Json

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponLinkDTO

/**
 * prCatchCopy wins when present; otherwise the name is followed directly by openingTerm with no
 * separator, so name "Cafe" and openingTerm " pop-up" give "Cafe pop-up". The shop-detail name
 * falls back to the bare name and never adds openingTerm. The bookmark icon shows only when type
 * equals StoreType.Regular, so a null type hides it.
 */
data class MallStoreDTO(
    override val type: StoreType?,
    override val id: Int,
    override val name: String,
    override val description: String,
    @Json(name = "logo_image_url")
    override val logoImageUrl: String,
    @Json(name = "cover_image_url")
    override val coverImageUrl: String,
    @Json(name = "is_bookmarked")
    override val isBookmarked: Boolean = false,
    @Json(name = "bookmarks_count")
    override val bookmarksCount: Int = 0,
    @Json(name = "exist_my_pocket")
    override val existMyPocket: Boolean = false,
    @Json(name = "opening_term")
    override val openingTerm: String?,
    override val coupon: CouponLinkDTO?,
    @Json(name = "notification_text_links")
    override val notificationTextLinks: List<NotificationTextLinkDTO>,
    @Json(name = "detail_display_name")
    override val detailDisplayName: String?,
    override val catalyst: CatalystTrackActionDTO? = null,
    @Json(name = "tile_cover_image")
    override val tileCoverImage: ImageDTO? = null,
    @Json(name = "pr_image")
    override val prImage: ImageDTO? = null,
    @Json(name = "pr_catch_copy")
    override val prCatchCopy: String? = null,
    @Json(name = "is_pr")
    override val isPr: Boolean? = null,
) : StoreDTO {
    /**
     * 店舗名に opening_term を続けたもの（opening_term が null の場合は店舗名のみ）
     */
    private val nameWithOpeningTerm: String
        get() = "$name${openingTerm ?: ""}"

    /**
     * 店舗詳細の表示名
     */
    val nameWithOpeningTermShopDetail: String
        get() = detailDisplayName ?: name

    /**
     * PR表示用キャッチコピーがnullの場合は nameWithOpeningTerm
     */
    val prCatchCopyOrNameWithOpeningTerm: String get() = prCatchCopy ?: nameWithOpeningTerm

    /**
     * ブックマークアイコンを表示するか
     */
    val isDisplayBookmark: Boolean
        get() = type == StoreType.Regular

    /**
     * クーポンを表示するか
     */
    val isDisplayCoupon: Boolean
        get() = coupon != null

    /**
     * opening_term のラベルを表示するか
     */
    val isDisplayOpeningTermLabel: Boolean
        get() = openingTerm != null
}
