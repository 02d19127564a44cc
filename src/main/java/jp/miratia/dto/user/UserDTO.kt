package jp.miratia.dto.user

import com.squareup.moshi.Json

/**
 * A user made at start-up (POST users.json); its tokens replace the saved ones.
 */
data class UserDTO(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "user_id") val userId: Int? = null,
    @Json(name = "user_rank") val userRank: String? = null,
    @Json(name = "install_id") val installId: Int? = null,
    @Json(name = "ab_test_parameters") val abTestParameters: Map<String, Any>? = null,
)
