/*
 * Moshi mapping of the login reply, carrying both an error and a complete message alongside user
 * counters and tokens.
 */
package jp.miratia.dto.user.login

import com.squareup.moshi.Json

data class UserLoginResponseDTO(
    @Json(name = "error_message") val errorMessage: String,
    @Json(name = "complete_message") val completeMessage: String,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "user_rank") val userRank: String?,
    @Json(name = "cart_item_count") val cartItemCount: Int,
    @Json(name = "notification_count") val notificationCount: Int,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String
)
