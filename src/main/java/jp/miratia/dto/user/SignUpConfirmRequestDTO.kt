package jp.miratia.dto.user

import com.squareup.moshi.Json

/**
 * The sign-up form, sent for checking before the user is made (users/confirm.json).
 */
data class SignUpConfirmRequestDTO(
    val user: User
) {
    data class User(
        @Json(name = "email") val mailAddress: String,
        val password: String,
        @Json(name = "password_confirmation") val passwordConfirmation: String,
        @Json(name = "send_mall_mail_magazine") val isAvailableSendingMailMagazine: Boolean
    )
}
