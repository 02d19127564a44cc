/*
 * One page of notification contents for infinite scrolling, plus a total count, a last-page flag
 * and optional catalyst state.
 */
package jp.miratia.dto.notification

import com.squareup.moshi.Json
import jp.miratia.dto.core.catalyst.CatalystTrackStateDTO
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class NotificationsDTO(
  val notifications: List<NotificationContentDTO>,
  @Json(name = "notification_count")
  val notificationCount: Int,
  @Json(name = "is_last_page")
  override val isLastPage: Boolean,
  val catalyst: CatalystTrackStateDTO?,
) : InfiniteScrollingDTO {
  /**
   * Derived from this page's list, not from notificationCount, so an empty page reports false
   * whatever the count.
   */
  override val hasContents: Boolean
    get() = notifications.isNotEmpty()
}
