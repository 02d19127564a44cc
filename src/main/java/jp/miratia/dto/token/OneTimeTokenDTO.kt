/*
 * Holds the one-time token read from the JSON key one_time_token.
 */
package jp.miratia.dto.token

import com.squareup.moshi.Json
import java.io.Serializable

data class OneTimeTokenDTO(
        @Json(name = "one_time_token") val oneTimeToken: String
) : Serializable
