/*
 * Carries the access and refresh token pair, read by Moshi from snake_case JSON keys.
 */
package jp.miratia.dto.token

import com.squareup.moshi.Json
import java.io.Serializable

data class RefreshAccessTokenDTO(
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "refresh_token") val refreshToken: String
) : Serializable
