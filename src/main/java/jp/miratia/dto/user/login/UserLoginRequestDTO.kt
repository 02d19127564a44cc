/*
 * Login credentials; every field defaults to empty, so callers set only the fields they use.
 */
package jp.miratia.dto.user.login

data class UserLoginRequestDTO(
    val email: String = "",
    val password: String = "",
    val provider: String = "",
    val uid: String = "",
)
