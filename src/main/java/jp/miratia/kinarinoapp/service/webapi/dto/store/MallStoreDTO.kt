/*
 * Describes one mall store as a StoreDTO, with Moshi @Json annotations mapping snake_case JSON
 * keys onto the properties and defaults filling bookmark state when those keys are absent. The
 * display helpers derive names and visibility flags from nullable fields: openingTerm is appended
 * to name or shown as a label, detailDisplayName replaces name on the detail screen, and coupon or
 * type control whether their UI appears. Two factories build instances without Moshi: createFrom
 * reads query parameters from a Uri and parses nested JSON with Gson, while initialize copies a
 * search-suggestion transition info field by field.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import android.net.Uri
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponLinkDTO
import jp.miratia.kinarinoapp.extension.getParam
import jp.miratia.kinarinoapp.extension.getRequiredParam
import jp.miratia.kinarinoapp.service.gson.GsonHolder
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.itemsearch.ItemSearchSuggestItemDTO

/**
 * ストア情報のDTO
 *
 * @param type ストアのタイプ
 * @param id ストアのid
 * @param name ストア名
 * @param description ストアの説明
 * @param logoImageUrl ストアのロゴ画像
 * @param coverImageUrl ストアのカバー画像
 * @param isBookmarked ブックマークされているかどうか
 * @param bookmarksCount ブックマーク数
 * @param existMyPocket マイポケットに存在するかどうか
 * @param openingTerm 開催期間
 */
@Suppress("MagicNumber")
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
) : StoreDTO {

    /**
     * 「開催期間」を付けて返す
     */
    fun getNameWithOpeningTerm(): String = "$name${openingTerm ?: ""}"

    /**
     * ショップ詳細画面用の表示名を取得する
     *
     * @return 表示名。detail_display_nameがあればそれを、無ければnameを返す。
     */
    fun getNameWithOpeningTermShopDetail(): String = detailDisplayName ?: name

    /**
     * ブックマークを表示するかどうか
     *
     * @return 通常のショップの場合はtrueを返す
     */
    fun isDisplayBookmark(): Boolean = type == StoreType.Regular

    /**
     * クーポンを表示するかどうか
     *
     * @return couponが存在するときに表示する
     */
    fun isDisplayCoupon(): Boolean = coupon != null

    /**
     * 開催期間ラベルを表示するかどうか
     *
     * @return opening_termが設定されているときに表示する
     */
    fun isDisplayOpeningTermLabel(): Boolean = openingTerm != null

    companion object {

        /**
         * Returns null when id is missing or not an integer, or when name, description,
         * logo_image_url or cover_image_url is missing, and every other field falls back to a
         * default. For example, id=abc makes toIntOrNull return null, so the whole store is
         * rejected.
         */
        @Suppress("LongMethod")
        fun createFrom(url: Uri): MallStoreDTO? {
            val id = url.getParam(key = "id")
                ?.toIntOrNull() ?: return null
            val name = url.getParam(key = "name") ?: return null
            val description = url.getParam(key = "description") ?: return null
            val logoImageUrl = url.getParam(key = "logo_image_url") ?: return null
            val coverImageUrl = url.getParam(key = "cover_image_url") ?: return null
            // String.toBoolean is true only for "true" in any letter case, so is_bookmarked=1 or
            // yes gives false.
            val isBookmarked = url.getParam(key = "is_bookmarked")?.toBoolean() ?: false
            // A non-numeric value such as bookmarks_count=many also falls back to 0 instead of
            // rejecting the store.
            val bookmarksCount =
                url.getParam(key = "bookmarks_count")?.toIntOrNull() ?: 0
            // Both stay null when absent, which makes getNameWithOpeningTermShopDetail fall back
            // to name and hides the opening-term label.
            val detailDisplayName = url.getParam(key = "detail_display_name")
            val openingTerm = url.getParam(key = "opening_term")
            var coupon: CouponLinkDTO? = null
            // Parsing is tried only when the raw coupon query key exists. Any exception from the
            // lookup or from Gson leaves coupon null, so a malformed coupon only hides the coupon
            // instead of failing the store.
            if (url.getQueryParameter("coupon") != null) {
                coupon = try {
                    GsonHolder.gson.fromJson(
                        url.getRequiredParam(key = "coupon").toString(),
                        CouponLinkDTO::class.java,
                    )
                } catch (e: Exception) {
                    null
                }
            }
            // There is no presence check here: a missing or malformed notification_text_links
            // value throws inside the try and becomes an empty list.
            val transitionInfoNotificationTextLinks = try {
                val arrayString = url.getRequiredParam(key = "notification_text_links")
                // The anonymous TypeToken keeps the List element type, which a plain class literal
                // would lose to erasure.
                GsonHolder.gson.fromJson<List<NotificationTextLinkDTO>>(
                    arrayString.toString(),
                    object :
                        TypeToken<List<NotificationTextLinkDTO>>() {}.type,
                )
            } catch (e: Exception) {
                listOf()
            }

            // type is always null on this path, so isDisplayBookmark returns false for stores
            // built from a Uri. existMyPocket is forced to false, and catalyst keeps its null
            // default.
            return MallStoreDTO(
                type = null,
                id = id,
                name = name,
                description = description,
                logoImageUrl = logoImageUrl,
                coverImageUrl = coverImageUrl,
                isBookmarked = isBookmarked,
                bookmarksCount = bookmarksCount,
                existMyPocket = false,
                openingTerm = openingTerm,
                coupon = coupon,
                notificationTextLinks = transitionInfoNotificationTextLinks,
                detailDisplayName = detailDisplayName,
            )
        }

        /**
         * 初期化
         *
         * @param transitionInfo ストア情報
         * @return ストア
         */
        fun initialize(
            transitionInfo: ItemSearchSuggestItemDTO.TransitionInfo.Store,
        ): MallStoreDTO {
            // Unlike createFrom, type and existMyPocket come from transitionInfo, so bookmark
            // display follows its type. catalyst is not passed and stays null.
            return MallStoreDTO(
                type = transitionInfo.type,
                id = transitionInfo.id,
                name = transitionInfo.name,
                description = transitionInfo.description,
                logoImageUrl = transitionInfo.logoImageUrl,
                coverImageUrl = transitionInfo.coverImageUrl,
                isBookmarked = transitionInfo.isBookmarked,
                bookmarksCount = transitionInfo.bookmarksCount,
                existMyPocket = transitionInfo.existMyPocket,
                openingTerm = transitionInfo.openingTerm,
                coupon = transitionInfo.coupon,
                notificationTextLinks = transitionInfo.notificationTextLinks,
                detailDisplayName = transitionInfo.detailDisplayName,
            )
        }
    }
}
