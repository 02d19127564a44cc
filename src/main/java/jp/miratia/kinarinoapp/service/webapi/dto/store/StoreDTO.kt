/*
 * Describes the store fields shared by store payloads. It is Java-serializable and exposes
 * bookmark count and state through BookmarkStateDTO.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.store

import java.io.Serializable

import jp.miratia.dto.bookmark.BookmarkStateDTO
import jp.miratia.dto.core.catalyst.CatalystTrackActionDTO
import jp.miratia.dto.coupon.CouponLinkDTO
import jp.miratia.kinarinoapp.service.webapi.dto.NotificationTextLinkDTO

interface StoreDTO : Serializable, BookmarkStateDTO {
    val id: Int
    val name: String
    val description: String
    val openingTerm: String?
    val logoImageUrl: String
    val coverImageUrl: String
    val type: StoreType?
    val coupon: CouponLinkDTO?
    val notificationTextLinks: List<NotificationTextLinkDTO>
    val catalyst: CatalystTrackActionDTO?
    override val bookmarksCount: Int
    override val isBookmarked: Boolean
    /**
     * Nullable, so callers must handle null as well as true and false.
     */
    override val existMyPocket: Boolean?

    val detailDisplayName: String?
}
