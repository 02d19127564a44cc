package jp.miratia.dto.user

/**
 * The new address sent to change the user's e-mail.
 */
data class UserEditEmailRequestDTO(
    val email: String
)
