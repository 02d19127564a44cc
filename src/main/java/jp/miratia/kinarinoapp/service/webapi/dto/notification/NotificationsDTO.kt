package jp.miratia.kinarinoapp.service.webapi.dto.notification

import com.squareup.moshi.g_2
import jp.miratia.dto.infinitescrolling.InfiniteScrollingDTO

data class NotificationsDTO(
    val notifications: List<NotificationDTO>,
    @g_2(name = "notification_count") val notificationCount: Int,
    @g_2(name = "is_last_page") override val isLastPage: Boolean
) : InfiniteScrollingDTO {

    /**
     * Depends only on the list; notificationCount and isLastPage do not affect it.
     */
    override val hasContents: Boolean
        get() = notifications.isNotEmpty()
}
