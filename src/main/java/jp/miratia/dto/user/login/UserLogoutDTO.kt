/*
 * Moshi mapping of the logout reply: the same user fields and tokens as the login reply, without
 * its two messages.
 */
package jp.miratia.dto.user.login

import com.squareup.moshi.Json

data class UserLogoutDTO(
    @Json(name = "user_id") val userId: Int,
    @Json(name = "user_rank") val userRank: String?,
    @Json(name = "cart_item_count") val cartItemCount: Int,
    @Json(name = "notification_count") val notificationCount: Int,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String
)
