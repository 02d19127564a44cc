/*
 * Wraps one page of notifications with a count and a last-page flag, fitting the
 * InfiniteScrollingDTO contract.
 */
package jp.miratia.kinarinoapp.service.webapi.dto.notification

import com.squareup.moshi.Json
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class NotificationsDTO(
    val notifications: List<NotificationDTO>,
    @Json(name = "notification_count") val notificationCount: Int,
    @Json(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * True only when this page holds at least one notification; notificationCount isn't consulted.
     */
    override val hasContents: Boolean
        get() = notifications.isNotEmpty()
}
