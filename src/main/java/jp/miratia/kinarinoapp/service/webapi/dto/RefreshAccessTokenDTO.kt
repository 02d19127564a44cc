/*
 * Holds the access and refresh token pair read from the access_token and refresh_token keys.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import com.squareup.moshi.Json
import java.io.Serializable

data class RefreshAccessTokenDTO(
  @Json(name = "access_token") val accessToken: String,
  @Json(name = "refresh_token") val refreshToken: String
) : Serializable
