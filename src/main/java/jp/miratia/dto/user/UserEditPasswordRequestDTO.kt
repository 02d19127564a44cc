package jp.miratia.dto.user

/**
 * password is the current one; the property names are the JSON keys.
 */
@Suppress("ConstructorParameterNaming")
data class UserEditPasswordRequestDTO(
    val password: String,
    val new_password: String,
    val new_password_confirmation: String
)
