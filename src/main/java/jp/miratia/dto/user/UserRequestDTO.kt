/*
 * Holds one string key for a user request, with a default value.
 */
package jp.miratia.dto.user

data class UserRequestDTO(
    val key: String = ""
)
