package jp.miratia.dto.user

/**
 * The device's push token, registered for the user.
 */
data class UserEditTokenDTO(
    val token: String
)
