/*
 * Declares the read-only properties every store type shares, on top of the bookmark state it
 * inherits, and makes implementations Java-serializable.
 */
package jp.miratia.dto.store

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.ImageDTO
import jp.miratia.dto.core.NotificationTextLinkDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.core.coupon.CouponLinkDTO

/**
 * 店舗エンティティの共通項目群
 */
interface StoreDTO : Serializable, BookmarkStateDTO {
    val id: Int
    /**
     * Nullable, so a store may carry no tracking action.
     */
    val catalyst: CatalystTrackActionDTO?
    val type: StoreType?
    val name: String
    val detailDisplayName: String?
    val logoImageUrl: String
    /**
     * A plain URL string, while the tile cover and PR images use ImageDTO and may be null.
     */
    val coverImageUrl: String
    val tileCoverImage: ImageDTO?
    val prImage: ImageDTO?
    val openingTerm: String?
    val isPr: Boolean?
    val prCatchCopy: String?
    val description: String
    /**
     * Null when the store has no coupon link.
     */
    val coupon: CouponLinkDTO?
    val notificationTextLinks: List<NotificationTextLinkDTO>?
}
