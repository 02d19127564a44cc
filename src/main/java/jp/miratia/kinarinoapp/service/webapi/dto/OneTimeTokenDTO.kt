/*
 * Holds the one-time token read from the one_time_token JSON key.
 */
package jp.miratia.kinarinoapp.service.webapi.dto

import com.squareup.moshi.Json
import java.io.Serializable

data class OneTimeTokenDTO (
  @Json(name = "one_time_token") val oneTimeToken: String
) : Serializable
