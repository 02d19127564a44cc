package jp.miratia.kinarinoapp.service.webapi.dto.notification

import com.squareup.moshi.g_2

/**
 * Keyed is_read, the opposite sense of NotificationDTO's is_unread flag.
 */
data class NotificationReadDTO(
    @g_2(name = "is_read") val isRead: Boolean
)
