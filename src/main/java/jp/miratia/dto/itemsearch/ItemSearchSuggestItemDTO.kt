/*
 * Models one item-search suggestion decoded from JSON through Moshi's @Json names: a title, a
 * subtitle, a result type, and a sealed transition payload. Store payloads implement StoreDTO and
 * can be copied into a MallStoreDTO. Brand and Category payloads carry key/value pairs, and
 * FreeWord carries a query. The keyword property returns the title for Store, Brand and Category,
 * the query for FreeWord, and an empty string otherwise. The subtitle counts as visible only when
 * it has non-whitespace text.
 */
package jp.miratia.dto.itemsearch

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponLinkDTO
import jp.miratia.dto.store.MallStoreDTO
import jp.miratia.dto.store.StoreDTO
import jp.miratia.dto.store.StoreType

/**
 * 商品検索のサジェスト候補
 *
 * @property title サジェスト候補のタイトル
 * @property subTitle サブタイトル
 * @property resultType 結果タイプ
 * @property transitionInfo 結果タイプに応じた遷移情報
 */
data class ItemSearchSuggestItemDTO(
    val title: String,
    val subTitle: String,
    val resultType: ResultType,
    val transitionInfo: TransitionInfo
) : Serializable {
    /**
     * Each constant maps to a lowercase snake_case JSON string, so "free_word" decodes to
     * FreeWord.
     */
    enum class ResultType {
        @Json(name = "store")
        Store,
        @Json(name = "brand")
        Brand,
        @Json(name = "category")
        Category,
        @Json(name = "free_word")
        FreeWord,
        @Json(name = "undefined")
        Undefined
    }

    /**
     * Subclass names mirror the ResultType constants, but keyword branches on the payload's
     * subclass, not on resultType.
     */
    sealed class TransitionInfo {
        /**
         * A field-less singleton, so keyword falls to its else branch and yields an empty string.
         */
        object Undefined : TransitionInfo(), Serializable

        data class Store(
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
            @Json(name = "detail_display_name")
            override val detailDisplayName: String?,
            override val catalyst: CatalystTrackActionDTO?,
            @Json(name = "tile_cover_image")
            override val tileCoverImage: ImageDTO?,
            @Json(name = "pr_image")
            override val prImage: ImageDTO?,
            @Json(name = "pr_catch_copy")
            override val prCatchCopy: String?,
            @Json(name = "is_pr")
            override val isPr: Boolean?
        ) : TransitionInfo(), StoreDTO {
            /**
             * Not a constructor parameter, so it is never decoded; every access builds a fresh
             * empty list to satisfy StoreDTO.
             */
            override val notificationTextLinks: List<NotificationTextLinkDTO>
                get() = listOf()

            /**
             * Copies each field by name, including the always-empty notificationTextLinks, so a
             * field added to MallStoreDTO or StoreDTO must also be wired here.
             */
            fun toMallStoreDTO(): MallStoreDTO {
                return MallStoreDTO(
                    type = type,
                    id = id,
                    name = name,
                    description = description,
                    logoImageUrl = logoImageUrl,
                    coverImageUrl = coverImageUrl,
                    isBookmarked = isBookmarked,
                    bookmarksCount = bookmarksCount,
                    existMyPocket = existMyPocket,
                    openingTerm = openingTerm,
                    coupon = coupon,
                    notificationTextLinks = notificationTextLinks,
                    detailDisplayName = detailDisplayName,
                    catalyst = catalyst,
                    tileCoverImage = tileCoverImage,
                    prImage = prImage,
                    prCatchCopy = prCatchCopy,
                    isPr = isPr
                )
            }
        }

        /**
         * Same shape as Category; only the subclass tells the two apart.
         */
        data class Brand(
            val key: String,
            val value: String
        ) : TransitionInfo(), Serializable

        data class Category(
            val key: String,
            val value: String
        ) : TransitionInfo(), Serializable

        /**
         * The query, not the suggestion title, becomes the keyword for this payload.
         */
        data class FreeWord(
            val query: String
        ) : TransitionInfo(), Serializable
    }

    /**
     * 補足タイトルを表示するか
     */
    val isVisibleSubTitle: Boolean = subTitle.isNotBlank()

    /**
     * キーワード検索へ遷移されるキーワード
     */
    val keyword: String
        get() = when (transitionInfo) {
            is TransitionInfo.Store,
            is TransitionInfo.Brand,
            is TransitionInfo.Category -> title
            is TransitionInfo.FreeWord -> transitionInfo.query
            else -> ""
        }
}
