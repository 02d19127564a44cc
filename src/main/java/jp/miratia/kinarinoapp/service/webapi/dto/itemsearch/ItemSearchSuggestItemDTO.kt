/*
 * Describes one search-suggestion entry: display text, a result kind and a TransitionInfo payload
 * chosen from a sealed set of store, brand, category, free-word or undefined targets. The payload
 * decides what the keyword property returns, and the subtitle text decides isVisibleSubTitle. Enum
 * constants map to snake_case wire names through Gson, while the store payload's field names come
 * from Moshi Json annotations.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.itemsearch

import com.squareup.moshi.Json

import java.io.Serializable

import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.StoreDTO
import jp.miratia.kinarinoapp.service.webapi.dto.store.StoreType

import com.google.gson.annotations.SerializedName

data class ItemSearchSuggestItemDTO(
    val title: String,
    val subTitle: String,
    val resultType: ResultType,
    val transitionInfo: TransitionInfo,
) : Serializable {

    enum class ResultType {

        /**
         * 店舗
         */
        @SerializedName("store")
        Store,

        /**
         * ブランド
         */
        @SerializedName("brand")
        Brand,

        /**
         * カテゴリ
         */
        @SerializedName("category")
        Category,

        /**
         * フリーワード
         */
        @SerializedName("free_word")
        FreeWord,

        /**
         * 未定義
         */
        @SerializedName("undefined")
        Undefined
    }

    /**
     * Computed once at construction, so a subtitle of only spaces counts as hidden, the same as an
     * empty one.
     */
    val isVisibleSubTitle: Boolean = subTitle.isNotBlank()

    /**
     * Store, Brand and Category suggestions use the title, and FreeWord uses its query: title "A"
     * with FreeWord("a b") gives "a b". Undefined falls to the empty string.
     */
    val keyword: String
        inline get() = when (transitionInfo) {
            is TransitionInfo.Store -> title
            is TransitionInfo.FreeWord -> transitionInfo.query
            is TransitionInfo.Brand -> title
            is TransitionInfo.Category -> title
            else -> ""
        }

    sealed class TransitionInfo {
        object Undefined : TransitionInfo(), Serializable

        /**
         * Implements StoreDTO so a store suggestion can be passed to code that expects a StoreDTO;
         * existMyPocket defaults to false and catalyst to null when omitted.
         */
        data class Store(
            override val type: StoreType,
            override val id: Int,
            override val name: String,
            override val description: String,
            @Json(name = "logo_image_url")
            override val logoImageUrl: String,
            @Json(name = "cover_image_url")
            override val coverImageUrl: String,
            @Json(name = "is_bookmarked")
            override val isBookmarked: Boolean,
            @Json(name = "bookmarks_count")
            override val bookmarksCount: Int,
            @Json(name = "exist_my_pocket")
            override val existMyPocket: Boolean = false,
            @Json(name = "opening_term")
            override val openingTerm: String?,
            override val coupon: CouponLinkDTO?,
            override val detailDisplayName: String?,
            override val catalyst: CatalystTrackActionDTO? = null,
        ) : TransitionInfo(), StoreDTO {
            /**
             * A store suggestion carries no notification links, so this getter always returns an
             * empty list.
             */
            override val notificationTextLinks: List<NotificationTextLinkDTO>
                get() = emptyList()
        }

        data class Brand(
            val key: String,
            val value: String,
        ) : TransitionInfo(), Serializable

        data class Category(
            val key: String,
            val value: String,
        ) : TransitionInfo(), Serializable

        data class FreeWord(
            val query: String,
        ) : TransitionInfo(), Serializable
    }
}
