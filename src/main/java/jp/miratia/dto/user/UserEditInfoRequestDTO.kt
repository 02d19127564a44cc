package jp.miratia.dto.user

import com.squareup.moshi.Json

/**
 * Whether the user takes the mall mail magazine, under the key UserInfoDTO reads it from.
 */
data class UserEditInfoRequestDTO(
    @Json(name = "send_mall_mail_magazine") val permit: Boolean
)
