package jp.miratia.dto.user

import com.squareup.moshi.Json

/**
 * A user made at start-up (POST users.json); its tokens replace the saved ones.
 */
data class UserDTO(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String
)
